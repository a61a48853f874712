package com.net.common.bean

/**
 * Hot words of the search box (/api/videoSearch/searchRecommendConfigData): [list] rotates every
 * [frequency] seconds (null or 0: no rotation).
 */
class SearchTextConfigBean {
    /**
     * In seconds, e.g. 5 shows the next word every 5 s.
     */
    var frequency: Int? = null
    var list: MutableList<String>? = null
}
