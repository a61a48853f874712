package com.xy.xframework.web

import com.xy.xframework.command.SingleLiveEvent

/** Page requests that [WebViewJS] receives on the bridge thread and [WebBaseFragment] carries out. */
class WebViewUIChangeEvent {
    /** null reloads the page, a URL loads that URL. */
    val reloadH5Event = SingleLiveEvent<String?>()
    /**
     * The value is always null; only the event matters.
     */
    val goBackEvent = SingleLiveEvent<Any?>()
    /** 1 = the page handles the back key itself, else the host does. */
    val interceptBackEvent = SingleLiveEvent<Int>()
    /**
     * The value is always null; only the event matters.
     */
    val closeWeb = SingleLiveEvent<Any?>()
    /** Open a second page: keys "url" and "title". */
    val secondaryPage = SingleLiveEvent<Map<String, String?>>()
}
