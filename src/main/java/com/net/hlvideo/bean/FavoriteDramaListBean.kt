/*
 * Describes one favorited video as nullable strings, and implements XThemeListShowItem through
 * isShow and itemPosition, which start at false and 0.
 */
package com.net.hlvideo.bean

import com.cyvozo.bean.XThemeListShowItem

class FavoriteDramaListBean: XThemeListShowItem {
    var createTime: String? = null
    var episodeBonus: String? = null
    var id: String? = null
    var userId: String? = null
    var videoBonus: String? = null
    var videoCurrentEpisode: String? = null
    var videoHadBuyEpisode: String? = null
    /**
     * Ids and counts such as videoId and videoTotal are strings, so callers must parse them.
     */
    var videoId: String? = null
    var videoImg: String? = null
    var leftLabelImg: String? = null
    var rightLabelImg: String? = null
    var videoSourceCode: String? = null
    var videoTitle: String? = null
    var videoTotal: String? = null
    var videoType: String? = null
    var videoLocalId: String? = null
    override var isShow: Boolean = false
    override var itemPosition = 0
    /**
     * Declared without override, so this selection flag belongs to this class and not to
     * XThemeListShowItem.
     */
    var userSelected = false
}
