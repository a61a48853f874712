package com.net.hlvideo.bean

/**
 * A drama as the app's server gives it (api/userVideo/videoDetailsV4, api/video/recommendList,
 * list items of api/video/categoryVideoList).
 * Nothing in the tree reads it: the fields are a guess, named as in the favourite/history beans.
 */
class DramaApiBean {
    var videoId: String? = null
    var videoSourceCode: String? = null
    var videoTitle: String? = null
    var videoImg: String? = null
    var videoType: String? = null
    var videoTotal: String? = null
    var videoCurrentEpisode: String? = null
    var leftLabelImg: String? = null
    var rightLabelImg: String? = null
}
