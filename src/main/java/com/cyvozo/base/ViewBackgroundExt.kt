package com.cyvozo.base

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Loads the image at [url] as this view's background. A blank url, or an image that fails to load,
 * leaves the background the view has.
 */
fun View.loadBgDrawable(url: String?) {
    if (url.isNullOrBlank()) return
    // Glide.with(this) ties the load to the view's screen, so the request stops when that screen
    // is destroyed.
    Glide.with(this).load(url).into(object : CustomViewTarget<View, Drawable>(this) {
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            view.background = resource
        }

        // Left empty, so a failed load keeps the background the view already had.
        override fun onLoadFailed(errorDrawable: Drawable?) {}

        override fun onResourceCleared(placeholder: Drawable?) {}
    })
}
