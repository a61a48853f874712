package com.cyvozo.ext

import android.app.Activity

/** A click on the screen itself (its window's root view), as a tap the user made. */
fun Activity.performClick() {
    // With no window or decor view, nothing is clicked.
    window?.decorView?.performClick()
}
