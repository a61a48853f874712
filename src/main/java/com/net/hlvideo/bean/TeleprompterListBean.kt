package com.net.hlvideo.bean

/** A saved teleprompter hint (DataStoreManager.hintHistoryData). */
class TeleprompterListBean {
    /**
     * Either field may be null in a saved hint.
     */
    var hintTitle: String? = null
    var hintContent: String? = null
}
