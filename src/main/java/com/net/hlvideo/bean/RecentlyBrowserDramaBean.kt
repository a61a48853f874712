package com.net.hlvideo.bean

/**
 * The last drama the user watched (/api/userVideo/getVideoHistoryLast), for the "continue watching" popup.
 * videoId 0 or null = none; countDown is the seconds the popup stays.
 */
class RecentlyBrowserDramaBean {
    var videoId: Int? = null
    var videoSourceCode: String? = null
    var videoImg: String? = null
    var videoTitle: String? = null
    var videoCurrentEpisode: String? = null
    var videoType: String? = null
    /**
     * The popup's seconds arrive as a string and need converting before use.
     */
    var countDown: String? = null
}
