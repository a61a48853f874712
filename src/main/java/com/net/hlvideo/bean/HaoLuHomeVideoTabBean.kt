package com.net.hlvideo.bean

import com.net.common.view.SlidingTabLayout

/** The drama categories of the home page (/api/video/categorys), one tab each. */
class HaoLuHomeVideoTabBean {
    /**
     * Null when the answer has no categories. DramaListFragment reads it with orEmpty().
     */
    var categoryList: MutableList<Category>? = null

    /**
     * One category tab. styleCode is the list style ("triple", ...); defaultShowFlag 1 selects the tab
     * at start; drawAdFlag is passed on as dramaListShowAd. With video_data_request_mode "10" the list
     * is keyed by thirdKeywords and videoSourceCode, otherwise by id.
     */
    class Category {
        var id: String? = null
        var title: String? = null
        var styleCode: String? = null
        var thirdKeywords: String? = null
        var videoSourceCode: String? = null
        var drawAdFlag: String? = null
        /**
         * Compared with 1. When several categories carry the flag, DramaListFragment selects the
         * last of them.
         */
        var defaultShowFlag: Int? = null

        /** The home page's tab of this category: keyed by its id, showing its title. */
        fun toSlidingTabBean(): SlidingTabLayout.SlidingTabBean = SlidingTabLayout.SlidingTabBean(id, title)
    }
}
