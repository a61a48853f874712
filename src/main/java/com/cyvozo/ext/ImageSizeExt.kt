package com.cyvozo.ext

import android.widget.ImageView

/**
 * The [width, height] an image url names: "w_<n>" and "h_<n>" parameters (an image service's
 * resize form, e.g. "?x-oss-process=image/resize,w_702,h_128") or a "<w>x<h>" in the address
 * (e.g. "banner_702x128.png"); [0, 0] when it names none.
 */
fun String?.decodeArray(): IntArray {
    val url = this ?: return intArrayOf(0, 0)
    // The lookbehind stops a match inside a longer word, e.g. "view_12" is not read as w_12.
    val width = Regex("(?<![A-Za-z0-9])w_(\\d+)").find(url)?.groupValues?.get(1)?.toIntOrNull()
    val height = Regex("(?<![A-Za-z0-9])h_(\\d+)").find(url)?.groupValues?.get(1)?.toIntOrNull()
    // Both parameters are needed; one alone falls through to the "<w>x<h>" form.
    if (width != null && height != null) return intArrayOf(width, height)
    // The last match wins, so a size in the file name beats one earlier in the path. '*' and 'X'
    // also separate.
    val size = Regex("(?<!\\d)(\\d+)[xX*](\\d+)(?!\\d)").findAll(url).lastOrNull()
        ?: return intArrayOf(0, 0)
    // Digits too long for Int read as 0.
    return intArrayOf(size.groupValues[1].toIntOrNull() ?: 0, size.groupValues[2].toIntOrNull() ?: 0)
}

/**
 * Sizes this image view from the size its [url] names (see [decodeArray]), read as dp and times
 * [scale]; a url naming no size leaves the view's size as it is.
 */
fun ImageView.setUrlWidthHeight(url: String?, scale: Float = 1f) {
    val (width, height) = url.decodeArray().let { it[0] to it[1] }
    if (width <= 0 || height <= 0) return
    val density = resources.displayMetrics.density
    // With no layout params yet, nothing is set.
    val params = layoutParams ?: return
    // Rounded to the nearest px, e.g. 702 × 0.5 × density 3 = 1053.
    params.width = (width * scale * density + 0.5f).toInt()
    params.height = (height * scale * density + 0.5f).toInt()
    layoutParams = params
}
