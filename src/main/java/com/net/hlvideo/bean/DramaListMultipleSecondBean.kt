package com.net.hlvideo.bean

/** A later block of the "triple" drama list: the first drama large, the rest in a grid (DramaListMultipleBinderSecond). */
class DramaListMultipleSecondBean {
    /**
     * Empty by default. The list is read-only, so a new block needs a new list.
     */
    var listMultipleSecond: List<DramaBean> = listOf()
}
