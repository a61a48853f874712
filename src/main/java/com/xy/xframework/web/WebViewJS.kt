package com.xy.xframework.web

import android.app.Activity
import android.webkit.JavascriptInterface
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.jeremyliao.liveeventbus.LiveEventBus
import com.xy.common.ext.debugLog
import com.xy.xframework.base.XBaseApplication
import com.xy.xframework.bean.WebEvent

/**
 * The page's bridge, `jsObj.postMessage(eventId, data)`: page-control events (reload, back, close,
 * second page, messages to another page) are handled here, every other event goes to the app's
 * `XBaseApplication.webEvent`, whose answer is returned to the page.
 */
class WebViewJS(
    private val activity: Activity?,
    private val fragment: WebBaseFragment,
    private val uuid: String?,
    private val uiChangeEvent: WebViewUIChangeEvent,
) {
    /**
     * Runs on a web view background thread, which is why every event uses postValue rather than
     * setValue.
     */
    @JavascriptInterface
    fun postMessage(eventId: String?, data: String?): String? {
        // Logs the full payload of every message.
        debugLog("webId = $uuid, eventId = $eventId, data = $data", "WebViewJS")
        // A blank reload URL becomes null, which reloads the current page. Missing or non-numeric
        // interceptBack data becomes 0. A null eventId falls to the app's webEvent.
        when (eventId) {
            "reloadH5" -> uiChangeEvent.reloadH5Event.postValue(data?.ifBlank { null })
            "goBack" -> uiChangeEvent.goBackEvent.postValue(null)
            "interceptBack" -> uiChangeEvent.interceptBackEvent.postValue(data?.toIntOrNull() ?: 0)
            "closeWeb" -> uiChangeEvent.closeWeb.postValue(null)
            "secondaryPage" -> uiChangeEvent.secondaryPage.postValue(
                JSON.parseObject(data, object : TypeReference<Map<String, String?>>() {})
            )
            "webBridge" -> LiveEventBus.get("WebBridge", WebBridge::class.java).post(JSON.parseObject(data, WebBridge::class.java))
            else -> return (XBaseApplication.application as? XBaseApplication)
                ?.webEvent(WebEvent(eventId, data, uuid, activity, fragment))
        }
        // Page-control events answer null; only the app's webEvent answers with a value.
        return null
    }

    /** Asks the app ("isWeChatInstalled" event, answered as JSON true/false). */
    fun isWeChatInstalled() = postMessage("isWeChatInstalled", null) == "true"
}
