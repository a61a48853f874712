/*
 * Sends a one-time install tracking request with app and device fields to a tracking endpoint.
 * postTrackInstall checks and sets a persisted flag synchronously, then launches the request on
 * GlobalScope through safeLaunch with a timeout. It reports the elapsed milliseconds since launch
 * to the success, timeout or failure callback, matching whichever safeLaunch handler runs.
 */
package com.xy.trackInstall

import androidx.annotation.Keep
import com.xy.common.base.XBaseConfig
import com.xy.common.dataStore.CacheStore
import com.xy.common.device.DeviceInfo
import com.xy.common.ext.debugLog
import com.xy.network.NetworkManager
import com.xy.xframework.extensions.safeLaunch
import com.xy.trackInstall.api.TrackInstallApi
import com.xy.trackInstall.bean.TResponse
import com.xy.trackInstall.bean.TrackInstallBean
import kotlinx.coroutines.GlobalScope

@Keep
object TrackInstallManager {

    /**
     * 安装埋点
     */
    fun postTrackInstall(
        extendMap: Map<String, Any?>? = null,
        time: Long = 1500,
        success: (Long, TResponse<TrackInstallBean>?) -> Unit = { _, _ -> },
        timeOut: (Long) -> Unit = { },
        fail: (Long) -> Unit = { },
    ) {
        val cache by lazy { CacheStore.getCacheStoreWithKey("XyCache") }
        val key = "InstallUploadedFix"
        val install = cache.readBool(key)
        if (install) return
        // The flag is written before the request starts, so a request that fails or times out is
        // not sent again on later calls, and none of the callbacks run once the flag is set.
        cache.write(key, true)
        // Assigned inside the coroutine block and read in onSuccess, which hands it to the caller
        // together with the elapsed time.
        var result: TResponse<TrackInstallBean>? = null
        val startTime = System.currentTimeMillis()
        // time, 1500 by default, is passed to safeLaunch as its timeout value.
        GlobalScope.safeLaunch(
            block = {
                val map = mutableMapOf<String, Any?>().apply {
                    val config = XBaseConfig
                    this["app_key"] = config.appKey ?: ""
                    this["is_return"] = 1
                    val device = DeviceInfo
                    this["device_id"] = device.deviceId
                    this["user_agent"] = device.userAgent
                    this["brand"] = device.brand
                    this["app_version"] = config.appVersion
                    this["channel"] = config.appChannel ?: ""
                    this["manufacturer"] = device.manufacturer
                    this["model"] = device.model
                    this["os"] = device.os
                    this["os_version"] = device.osVersion
                    this["screen_height"] = device.screenHeight
                    this["screen_width"] = device.screenWidth
                    this["serial"] = device.serial
                    this["android_id"] = device.androidId
                    this["imei"] = device.imei
                    this["oaid"] = device.oaid
                    this["mac"] = device.mac
                    this["meid"] = device.meid
                    this["esn"] = device.esn
                    this["imsi"] = device.imsi
                    // Caller entries are added last, so they override any default field with the
                    // same key; for example, passing channel replaces config.appChannel.
                    extendMap?.let { putAll(it) }
                }
                val baseUrl = if (XBaseConfig.isDev) {
                    "http://localdev.tracking.example"
                } else {
                    "https://tracking.example"
                }
                val api =
                    NetworkManager.buildWithBaseUrl(baseUrl, "XTrack").createService(
                        TrackInstallApi::class.java,
                    )
                result = api.trackInstall(map)
                debugLog("如果返回码是204，那么表示上传成功")
            },
            timeOut = time,
            onSuccess = {
                success(System.currentTimeMillis() - startTime, result)
            },
            onTimeOut = {
                timeOut(System.currentTimeMillis() - startTime)
            },
            onException = {
                fail(System.currentTimeMillis() - startTime)
            },
        )
    }
}
