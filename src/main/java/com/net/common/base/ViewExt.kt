package com.net.common.base

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View

/**
 * Sets the fill colour ("#RRGGBB") of this view's shape background, keeping its corners; the
 * background is mutated first, so views sharing the same drawable resource are not changed.
 * A background that is not a shape is left as it is.
 */
fun View.replaceShapeSolid(color: String) {
    val shape = background?.mutate() as? GradientDrawable ?: return
    // parseColor throws IllegalArgumentException on text it cannot read, such as an empty string;
    // "#AARRGGBB" is accepted too.
    shape.setColor(Color.parseColor(color))
}
