package com.net.common.manager

import com.cyvozo.store.XThemeDataStoreManager
import com.xy.track.ui.IActivityPoint
import com.xy.xframework.lifecycle.ActivityManager

/** The app's identity towards its server and the install tracking. */
object AppManager {

    private const val APP_KEY = "qrabbit"
    /**
     * Used whenever the custom channel is blank, not only when it was never set.
     */
    private const val DEFAULT_CHANNEL = "official"

    /** The channel this package was published in; a developer setting may replace it. */
    fun getChannel(): String = DataStoreManager.customChannel.ifBlank { DEFAULT_CHANNEL }

    /** The channel the install was attributed to, else the package's channel. */
    fun getTrackChannel(): String =
        DataStoreManager.customTrackChannel.ifBlank { XThemeDataStoreManager.getTrackChannel() ?: getChannel() }

    /**
     * Tracking uploads go to the API domain, including a custom one.
     */
    fun getTrackUploadAddress(): String = NetServiceManager.domain

    fun getAppKey(): String = APP_KEY

    fun getAppSecret(): String = ""

    /** The page code of the screen on top. */
    fun getActivityPageCode(): String? = (ActivityManager.currentActivity as? IActivityPoint)?.getPageCode()
}
