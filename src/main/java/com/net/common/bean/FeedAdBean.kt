/*
 * Holds one optional XFeedAd, null until assigned.
 */
package com.net.common.bean

import com.zalrotia.xadv2.XFeedAd

class FeedAdBean {
    /**
     * 信息流广告
     */
    var feedAd: XFeedAd? = null
}
