package com.net.hlvideo.bean

/**
 * A drama in review mode (/api/zApprove/videoDetail, items of api/zApprove/categoryVideoList).
 * Nothing in the tree reads it: the fields are a guess, named as in DramaBean.
 */
class ReviewDramaDetailBean {
    var id: String? = null
    var title: String? = null
    var coverImage: String? = null
    var desc: String? = null
    var type: String? = null
    /**
     * total is a string here, unlike DramaBean's Int total.
     */
    var total: String? = null
}
