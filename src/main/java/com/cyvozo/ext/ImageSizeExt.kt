package com.cyvozo.ext

/**
 * The [width, height] an image url names: "w_<n>" and "h_<n>" parameters (an image service's
 * resize form, e.g. "?x-oss-process=image/resize,w_702,h_128") or a "<w>x<h>" in the address
 * (e.g. "banner_702x128.png"); [0, 0] when it names none.
 */
fun String?.decodeArray(): IntArray {
    val url = this ?: return intArrayOf(0, 0)
    val width = Regex("(?<![A-Za-z0-9])w_(\\d+)").find(url)?.groupValues?.get(1)?.toIntOrNull()
    val height = Regex("(?<![A-Za-z0-9])h_(\\d+)").find(url)?.groupValues?.get(1)?.toIntOrNull()
    if (width != null && height != null) return intArrayOf(width, height)
    val size = Regex("(?<!\\d)(\\d+)[xX*](\\d+)(?!\\d)").findAll(url).lastOrNull()
        ?: return intArrayOf(0, 0)
    return intArrayOf(size.groupValues[1].toIntOrNull() ?: 0, size.groupValues[2].toIntOrNull() ?: 0)
}
