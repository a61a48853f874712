package com.net.hlvideo.bean

/** A deep link into another app (JumpAppFragment): drawable icon, name and the link. */
class JumpApp {
    /**
     * A drawable resource id, not an image url.
     */
    var icon: Int? = null
    var name: String? = null
    var url: String? = null
}
