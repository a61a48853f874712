package com.net.hlvideo.bean

/** An article of the review-mode info tab (/api/zApprove/getRandomList). */
class ReviewInfoArticleListBean {
    var id: String? = null
    var title: String? = null
    var content: String? = null
    /**
     * Every field may be null, so an article may lack any of them.
     */
    var image: String? = null
}
