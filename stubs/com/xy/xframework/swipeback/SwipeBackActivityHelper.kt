package com.xy.xframework.swipeback

import android.app.Activity

/**
 * Stand-in for SwipeBackLayout's SwipeBackActivityHelper (the library is not served): it gives the
 * activity a [SwipeBackLayout] that records its settings; no swipe gesture closes the screen.
 */
class SwipeBackActivityHelper(private val activity: Activity) {
    var swipeBackLayout: SwipeBackLayout? = null
        private set

    fun onActivityCreate() {
        swipeBackLayout = SwipeBackLayout(activity)
    }

    /**
     * Empty here; the SwipeBackLayout library's helper attaches the layout to the activity at this
     * point.
     */
    fun onPostCreate() {}
}
