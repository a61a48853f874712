package com.xy.xframework.swipeback

import android.content.Context
import android.widget.FrameLayout

/** Stand-in for SwipeBackLayout (not served): keeps the edge setting only. */
class SwipeBackLayout(context: Context) : FrameLayout(context) {
    var edgeFlags = 0
        private set

    fun setEdgeTrackingEnabled(edgeFlags: Int) {
        this.edgeFlags = edgeFlags
    }
}
