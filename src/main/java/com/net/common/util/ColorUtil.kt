package com.net.common.util

import android.graphics.Color

object ColorUtil {

    /** [color] ("#RRGGBB" or "#AARRGGBB") as a colour int; [default] when it is missing or unreadable. */
    fun parseColor(color: String?, default: String): Int = try {
        // A null, blank or unreadable colour throws, and falls back to [default].
        Color.parseColor(color?.trim())
    } catch (e: Exception) {
        // [default] must parse: an exception here is not caught.
        Color.parseColor(default)
    }
}
