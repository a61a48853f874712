package com.cyvozo.ext

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/** Clips this view (and what it holds) to a rectangle with corners of [radius] px. */
fun View.setRoundCorner(radius: Float) {
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            // Read on each outline query, so the shape follows the view's current size;
            // clipToOutline makes it clip drawing, not just shape the shadow.
            outline.setRoundRect(0, 0, view.width, view.height, radius)
        }
    }
    clipToOutline = true
}
