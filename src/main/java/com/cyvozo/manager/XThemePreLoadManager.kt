package com.cyvozo.manager

import com.alibaba.fastjson.JSON
import com.cyvozo.bean.XThemeTabBean
import com.cyvozo.ext.launchMainCatch
import com.cyvozo.store.XThemeDataStoreManager
import com.xy.common.base.XBaseConfig
import com.xy.common.device.DeviceInfo
import kotlinx.coroutines.GlobalScope

/** Told the start jump that the server chose for this start (JSON list of jumps, or null). */
interface XThemeStartJumpListener {
    fun onStartJump(success: Boolean, data: String?)
}

/**
 * The start-up requests: device report, start jump and the bottom tab list.
 */
object XThemePreLoadManager {

    /** When the start-up sequence began (ms), 0 until set. */
    var currentTime: Long = 0
        private set

    fun setCurrentTime(time: Long) {
        // 0 means now; any other value is kept as given.
        currentTime = if (time == 0L) System.currentTimeMillis() else time
    }

    private fun call(block: suspend (XThemeApi) -> String?, callback: (Boolean, String?) -> Unit) {
        // Without an api the callback is told false at once, on the caller's thread.
        val api = XThemeManger.api ?: return callback(false, null)
        // GlobalScope, so the request is not cancelled with any screen; the callback runs on the
        // main thread.
        GlobalScope.launchMainCatch {
            // A thrown request counts as failure, the same as null data.
            val data = try {
                block(api)
            } catch (e: Exception) {
                null
            }
            // success is exactly "data is not null".
            callback(data != null, data)
        }
    }

    /** Reports the device; the answer is the start-up data (user, register time) as JSON. */
    fun requestStartUp(callback: (Boolean, String?) -> Unit) {
        val body = mapOf(
            "deviceId" to DeviceInfo.deviceId, "model" to DeviceInfo.model, "brand" to DeviceInfo.brand,
            "osVersion" to DeviceInfo.osVersion, "appVersion" to XBaseConfig.appVersion,
            "channel" to XBaseConfig.appChannel
        )
        call({ XThemeManger.readData(it.post("api/appDevice/deviceReportV2", body)) }, callback)
    }

    fun startJump(isFirst: String, trackInstallResult: String?, listener: XThemeStartJumpListener) {
        // isFirst is sent as text; a null trackInstallResult goes as a null extra.
        val body = mapOf("extra" to trackInstallResult, "pageCode" to "splashPage", "firstFlag" to isFirst)
        call({ XThemeManger.readData(it.post("api/appDevice/attributeBizV2", body)) }) { success, data ->
            listener.onStartJump(success, data)
        }
    }

    /** Loads the bottom tabs and stores them as [XThemeDataStoreManager.mainTabList]. */
    fun requestTabList(callback: (Boolean, Any?) -> Unit) {
        call({ XThemeManger.readData(it.get("api/resourceData/footerNavigationData")) }) { success, data ->
            val tabs = data?.let { JSON.parseArray(it, XThemeTabBean::class.java) }
            // Only a parsed list replaces the stored one; a failed request keeps the old tabs.
            if (tabs != null) XThemeDataStoreManager.mainTabList = tabs
            callback(success, tabs)
        }
    }
}
