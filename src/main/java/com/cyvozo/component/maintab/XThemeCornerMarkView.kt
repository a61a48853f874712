package com.cyvozo.component.maintab

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.cyvozo.bean.XThemeCornerMarkListBean
import com.xy.xframework.extensions.dpToPx

/**
 * A tab's corner mark: the server's mark text, shown until the tab is tapped once.
 */
class XThemeCornerMarkView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    private var data: XThemeCornerMarkListBean? = null

    /** Marks already tapped (by text), so a re-bound tab does not show them again. */
    private val clicked = mutableSetOf<String>()

    init {
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 9f)
        setPadding(4.dpToPx(), 0, 4.dpToPx(), 0)
        background = GradientDrawable().apply {
            setColor(Color.parseColor("#F83F19"))
            cornerRadius = 8.dpToPx().toFloat()
        }
        visibility = GONE
    }

    fun setCornerMarkData(bean: XThemeCornerMarkListBean) {
        data = bean
        val mark = bean.kkCornerResourceVo
        text = mark.orEmpty()
        // Hidden when blank or already tapped.
        visibility = if (mark.isNullOrBlank() || mark in clicked) GONE else VISIBLE
    }

    /** The tab was tapped: its mark has been seen. */
    fun clickCornerMark() {
        // Blank marks are not recorded; the view hides either way.
        data?.kkCornerResourceVo?.takeIf { it.isNotBlank() }?.let { clicked += it }
        visibility = GONE
    }
}
