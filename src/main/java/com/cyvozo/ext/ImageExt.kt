package com.cyvozo.ext

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/** Loads [url] into this view, cropped to fill it, with corners of [radius] px when above 0. */
fun ImageView.loadImage(url: String?, radius: Int = 0) {
    val request = Glide.with(this).load(url)
    // CenterCrop runs first, so corners are rounded on the image already cropped to the view.
    if (radius > 0) request.transform(CenterCrop(), RoundedCorners(radius)).into(this)
    else request.transform(CenterCrop()).into(this)
}
