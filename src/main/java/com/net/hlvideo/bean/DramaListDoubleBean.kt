package com.net.hlvideo.bean

/** A row of the drama list holding two dramas side by side (DramaListDoubleBinder). */
class DramaListDoubleBean {
    /**
     * Starts empty and mutable, so a row can be filled one drama at a time.
     */
    var listDouble: MutableList<DramaBean> = mutableListOf()
}
