/*
 * Groups HistoryListBean entries with a listPage number; todayBean is mutable and starts empty,
 * not null.
 */
package com.net.hlvideo.bean

import com.cyvozo.bean.XThemeListShowItem

class HistoryTodayBean : XThemeListShowItem {
    var listPage: Int = 0
    override var isShow = false
    override var itemPosition = 0
    var todayBean: MutableList<HistoryListBean> = arrayListOf()
}
