package com.net.hlvideo.bean

/** A page of dramas (api/video/categoryVideoList, api/video/searchList). list: a guess by analogy with the other list beans. */
class DramaApiListBean {
    /**
     * Null, not empty, when the answer has no list.
     */
    var list: MutableList<DramaApiBean>? = null
}
