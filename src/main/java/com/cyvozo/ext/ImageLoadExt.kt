package com.cyvozo.ext

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/** Loads the image at [url] into this view, cropped to fill it, with corners of [radius] px when given. */
fun ImageView.loadImage(url: String?, radius: Int = 0) {
    val request = Glide.with(this).load(url)
    if (radius > 0) request.transform(CenterCrop(), RoundedCorners(radius)).into(this)
    else request.transform(CenterCrop()).into(this)
}

/** Clips this view (and what it holds) to a rectangle with corners of [radius] px. */
fun View.setRoundCorner(radius: Float) {
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(0, 0, view.width, view.height, radius)
        }
    }
    clipToOutline = true
}

/**
 * Sizes this view to the image size that [url] names (see [decodeArray]) times [scale], so a label
 * takes its place before its image has loaded; an url that names no size leaves the view as it is.
 */
fun ImageView.setUrlWidthHeight(url: String?, scale: Float = 1f) {
    val size = url.decodeArray()
    if (size[0] <= 0 || size[1] <= 0) return
    val params = layoutParams ?: return
    params.width = (size[0] * scale).toInt()
    params.height = (size[1] * scale).toInt()
    layoutParams = params
}
