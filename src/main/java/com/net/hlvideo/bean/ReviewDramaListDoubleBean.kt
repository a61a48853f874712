package com.net.hlvideo.bean

/** A row of the review-mode list holding up to two dramas. */
class ReviewDramaListDoubleBean {
    /**
     * Nothing here caps the row at two.
     */
    var listDouble: MutableList<ReviewDramaDetailBean> = mutableListOf()
}
