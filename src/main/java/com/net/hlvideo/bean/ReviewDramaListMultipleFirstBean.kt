package com.net.hlvideo.bean

/** The first block (up to 9 dramas) of the "triple" review-mode list. */
class ReviewDramaListMultipleFirstBean {
    /**
     * Nothing here caps the block at 9.
     */
    var listMultipleFirst: List<ReviewDramaDetailBean> = listOf()
}
