package com.net.common.manager

/** Process-wide network state: whether the "signed in on another device" dialog is on screen. */
object NetLaunchManager {
    /**
     * Set by show655Dialog before its dialog is built and cleared by the dialog's button callback.
     */
    var dialog655Showing = false
}
