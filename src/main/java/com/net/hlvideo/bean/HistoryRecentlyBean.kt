/*
 * Groups HistoryListBean entries with a listPage number; recentlyBean starts empty, not null.
 */
package com.net.hlvideo.bean

import com.cyvozo.bean.XThemeListShowItem

class HistoryRecentlyBean: XThemeListShowItem {
    var listPage: Int = 0
    override var isShow = false
    override var itemPosition = 0
    var recentlyBean: List<HistoryListBean> = arrayListOf()
}
