// Stand-in for the push SDK wrapper (com.xy.push, not served): records init; no push message ever arrives.
package com.net.common.manager

import android.app.Application

object PushManager {
    var initialized = false
        private set

    fun init(application: Application) { initialized = true }

    /** Opens the page of a tapped push message; none is ever pending here. */
    fun jumpInvoke() {}
}
