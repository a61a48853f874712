/*
 * Wraps a nullable read-only list of HistoryListBean entries; callers must handle null.
 */
package com.net.hlvideo.bean

class HistoryBean {
    var list: List<HistoryListBean>? = null
}
