package com.cyvozo.base

import android.app.Application
import com.alibaba.fastjson.JSON
import com.cyvozo.bean.XThemeOperationBean
import com.cyvozo.bean.XThemeShowcaseBean
import com.cyvozo.ext.launchMainCatch
import com.cyvozo.manager.XThemeManger
import com.xy.xframework.base.XBaseViewModel
import androidx.lifecycle.viewModelScope

/**
 * View model of the theme layer: looks up the operation dialog of a page slot on the server.
 */
open class XThemeBaseViewModel(application: Application) : XBaseViewModel(application) {

    /**
     * Asks the server for the operation dialogs of [pageCode]; the first one at [positionCode] goes to
     * [onLoadSuccess], none (or a failed request) to [onLoadFailed].
     */
    fun showOperationDialog(
        pageCode: String,
        positionCode: String? = "init",
        extendParams: Any? = null,
        businessParams: MutableMap<String, Any?>? = null,
        onLoadSuccess: ((XThemeOperationBean?) -> Unit)? = null,
        onLoadFailed: (() -> Unit)? = null
    ) {
        // Without an api, onLoadFailed runs at once on the caller's thread. `?: Unit` covers a
        // null onLoadFailed.
        val api = XThemeManger.api ?: return onLoadFailed?.invoke() ?: Unit
        viewModelScope.launchMainCatch {
            // A null positionCode is sent as "", but the match below uses null, so only dialogs
            // with no positionCode match.
            val params = mutableMapOf("pageCode" to pageCode, "positionCode" to (positionCode ?: ""))
            extendParams?.let { params["extendParams"] = it.toString() }
            // Sent as one JSON string; an empty map goes as "{}".
            businessParams?.let { params["businessParams"] = JSON.toJSONString(it) }
            // Any exception from the request or from readData counts as no data, and so ends in
            // onLoadFailed.
            val data = try {
                XThemeManger.readData(api.get("api/resourceData/resourceDataIndexShowcase", params))
            } catch (e: Exception) {
                null
            }
            // Only the first dialog whose positionCode equals the one asked for is passed on; the
            // rest are dropped.
            val dialog = data?.let { JSON.parseObject(it, XThemeShowcaseBean::class.java).dialogList }
                ?.firstOrNull { it.positionCode == positionCode }
            if (dialog != null) onLoadSuccess?.invoke(dialog) else onLoadFailed?.invoke()
        }
    }
}
