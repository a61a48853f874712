/*
 * Data-binding adapters let layouts set click handling, fake-bold text, strike-through or
 * underline, and visibility through XML attributes. Each adapter acts directly on the bound view's
 * properties or paint.
 */
package com.xy.xframework.base

import android.graphics.Paint
import android.view.View
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.xy.xframework.extensions.setSingleClick

@BindingAdapter(value = ["singleClick"])
fun onSingleClick(
    view: View,
    onListener: View.OnClickListener
) {
    // The bound listener is called through the setSingleClick extension rather than being set as a
    // plain click listener.
    view.setSingleClick { onListener.onClick(it) }
}

@BindingAdapter(value = ["isFakeBoldText"])
fun setFakeBoldText(textView: TextView, isFakeBoldText: Boolean) {
    textView.paint.isFakeBoldText = isFakeBoldText
}

@BindingAdapter(value = ["gone"])
fun setGone(view: View, gone: Boolean) {
    view.visibility = if (gone) {
        View.GONE
    } else {
        View.VISIBLE
    }
}

@BindingAdapter(value = ["invisible"])
fun setInvisible(view: View, invisible: Boolean) {
    // Passing false restores VISIBLE, so it also undoes a GONE set elsewhere.
    view.visibility = if (invisible) {
        View.INVISIBLE
    } else {
        View.VISIBLE
    }
}

@BindingAdapter("lineType")
fun TextView.setLine(lineType: Int) {
    when (lineType) {
        // The line flag is added to the other paint flags, and a lineType other than 1 or 2
        // leaves the paint untouched.
        1 -> this.paint.flags = this.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        2 -> this.paint.flags = this.paint.flags or Paint.UNDERLINE_TEXT_FLAG
    }
}

@BindingAdapter(value = ["visible"])
fun setVisible(view: View, visible: Boolean) {
    // This is the inverse of gone, and hiding uses GONE, which frees the layout space, unlike
    // invisible.
    view.visibility = if (visible) {
        View.VISIBLE
    } else {
        View.GONE
    }
}
