/*
 * Describes one watched video as nullable strings, and implements XThemeListShowItem through
 * isShow and itemPosition, which start at false and 0; HistoryTodayBean and HistoryRecentlyBean
 * group these entries.
 */
package com.net.hlvideo.bean

import com.cyvozo.bean.XThemeListShowItem

class HistoryListBean: XThemeListShowItem {
    var userId: String? = null
    var updatedAt: String? = null
    /**
     * Held as a string like every field here, so the playback position must be parsed first.
     */
    var videoCurrentTime: String? = null
    var videoId: String? = null
    var videoType: String? = null
    var videoImg: String? = null
    var videoTitle: String? = null
    var videoSourceCode: String? = null
    var videoCurrentEpisode: String? = null
    var videoTotal: String? = null
    var videoBonus: String? = null
    var episodeBonus: String? = null
    var videoHadBuyEpisode: String? = null
    var videoStatus: String? = null
    var videoTotalBuyEpisode: String? = null
    var videoUnlockEpisode: String ? = null
    override var isShow = false
    override var itemPosition = 0
}
