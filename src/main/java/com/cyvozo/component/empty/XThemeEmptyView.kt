package com.cyvozo.component.empty

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.net.common.databinding.XthemeEmptyViewBinding
import com.xy.xframework.extensions.setSingleClick
import com.zalrotia.qrabbit.R

/**
 * The empty state of a list (layout xtheme_empty_view): a line of text (`xEmptyText`) and a button
 * (`xEmptyRightText`) whose action the page gives with [setRightClickListener]; without one the
 * button is hidden.
 */
class XThemeEmptyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding: XthemeEmptyViewBinding = XthemeEmptyViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // The TypedArray must be recycled once both texts are read.
        val a = context.obtainStyledAttributes(attrs, R.styleable.XThemeEmptyView)
        binding.emptyText.text = a.getString(R.styleable.XThemeEmptyView_xEmptyText)
        binding.rightText.text = a.getString(R.styleable.XThemeEmptyView_xEmptyRightText)
        a.recycle()
        // Hidden even when xEmptyRightText is set; only setRightClickListener shows it.
        binding.rightText.visibility = View.GONE
    }

    /** Shows the button; a tap runs [listener]. */
    fun setRightClickListener(listener: () -> Unit) {
        // Calling this again replaces the earlier listener.
        binding.rightText.visibility = View.VISIBLE
        binding.rightText.setSingleClick { listener() }
    }
}
