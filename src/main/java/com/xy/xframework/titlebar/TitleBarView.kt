/*
 * A title bar FrameLayout holding one back-button ImageView at its start edge. Assigning
 * titleBarBuilder paints the bar's background colour and the back icon, and setLeftClickListener
 * routes the button's clicks to a lambda.
 */
package com.xy.xframework.titlebar

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import com.xy.xframework.extensions.dpToPx

/** The screen's title bar: its background and back button come from [titleBarBuilder]. */
class TitleBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val backView = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER }

    init {
        addView(backView, LayoutParams(44.dpToPx(), LayoutParams.MATCH_PARENT, Gravity.START or Gravity.CENTER_VERTICAL))
    }

    var titleBarBuilder: TitleBarBuilder? = null
        set(value) {
            field = value
            // A null builder is stored, but the colour and icon already applied stay on screen.
            value ?: return
            setBackgroundColor(value.backgroundColor)
            backView.setImageDrawable(value.backIcon)
        }

    fun setLeftClickListener(listener: () -> Unit) = backView.setOnClickListener { listener() }
}
