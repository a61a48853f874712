package com.net.hlvideo.bean

/**
 * The first block of the "triple" drama list: the first drama large, the rest in a grid
 * (DramaListMultipleBinderFirst). The placeholders add 10dp / 8dp of space.
 */
class DramaListMultipleFirstBean {
    var listMultipleFirst: List<DramaBean> = listOf()
    /**
     * Both false by default: no extra space unless one is set.
     */
    var showPlaceHolder10dp: Boolean = false
    var showPlaceHolder8dp: Boolean = false
}
