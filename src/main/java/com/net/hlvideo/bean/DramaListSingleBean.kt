package com.net.hlvideo.bean

/** A block of the drama list with one drama per row (DramaListSingleBinder). */
class DramaListSingleBean {
    /**
     * Empty by default. The list is read-only, so a new block needs a new list.
     */
    var listSingle: List<DramaBean> = listOf()
}
