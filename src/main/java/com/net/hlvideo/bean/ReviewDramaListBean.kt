package com.net.hlvideo.bean

/** A page of review-mode dramas (api/zApprove/categoryVideoList). */
class ReviewDramaListBean {
    /**
     * Null, not empty, when the page carries no list.
     */
    var list: MutableList<ReviewDramaDetailBean>? = null
}
