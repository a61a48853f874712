package com.cyvozo.component.maintab

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.cyvozo.bean.XThemeTabBean
import com.xy.xframework.extensions.dpToPx

/**
 * One look of a bottom tab (the tab bar keeps an unselected and a selected one per tab): the tab's
 * icon over its title.
 */
class XThemeMainTabItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    val iconView = ImageView(context).apply { scaleType = ImageView.ScaleType.FIT_CENTER }
    val titleView = TextView(context).apply {
        gravity = Gravity.CENTER
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
        maxLines = 1
    }

    private var dark = false
    private var selected = false

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
        // The icon keeps a fixed 24dp box whatever the image size.
        addView(iconView, LayoutParams(24.dpToPx(), 24.dpToPx()))
        addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply { topMargin = 2.dpToPx() })
    }

    /** Light text on a dark bar, dark text on a light one. */
    fun setTheme(darkTheme: Boolean) {
        dark = darkTheme
        updateColor()
    }

    /** Shows [tab] in its [selected] or unselected look. */
    fun loadImage(selected: Boolean, tab: XThemeTabBean) {
        this.selected = selected
        // tabName is used only when tabTitle is null; an empty tabTitle stays empty.
        titleView.text = tab.tabTitle ?: tab.tabName.orEmpty()
        val icon = if (selected) tab.tabSelectIcon ?: tab.tabIcon else tab.tabIcon
        // A blank icon clears the image, so a view bound again does not keep the icon of the tab
        // before.
        if (icon.isNullOrBlank()) {
            iconView.setImageDrawable(null)
        } else {
            Glide.with(iconView).load(icon).into(iconView)
        }
        // Recoloured on every bind, since the selected state decides the colour.
        updateColor()
    }

    private fun updateColor() {
        titleView.setTextColor(
            when {
                // Selected wins over the theme: a selected tab has the same colour on dark and
                // light bars.
                selected -> Color.parseColor("#FF3B00")
                dark -> Color.parseColor("#CCFFFFFF")
                else -> Color.parseColor("#666666")
            }
        )
    }
}
