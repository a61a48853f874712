package com.net.common.ext

import android.view.View

/** Opens [route] (an app path such as "/app/RecentlyWatchActivity", or a full route) from this view; a view no longer on screen opens nothing. */
fun View.navigation(route: String) {
    // A late click or callback after the view left the window is dropped.
    if (!isAttachedToWindow) return
    route.navigation()
}
