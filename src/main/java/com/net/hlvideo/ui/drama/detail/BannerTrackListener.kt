/*
 * Forwards banner ad request and return events to TrackUtil under a fixed Banner label.
 */
package com.net.hlvideo.ui.drama.detail

import com.zalrotia.xadv2.ITrackListener
import com.net.common.util.TrackUtil

/**
 * banner 广告追踪监听器
 */
class BannerTrackListener : ITrackListener {
    override fun adRequest(adId: String) {
        TrackUtil.adRequest(adId, "Banner广告")
    }

    /**
     * adCode and adPlatform are dropped.
     */
    override fun adReturn(adId: String?, adCode: String?, adPlatform: String?) {
        TrackUtil.adReturn(adId, "Banner广告")
    }
}
