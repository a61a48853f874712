package com.cyvozo.store

import com.alibaba.fastjson.TypeReference
import com.cyvozo.base.XThemeBaseActivity
import com.cyvozo.bean.XThemeTabBean
import com.xy.common.dataStore.DataStoreTools
import com.xy.xframework.lifecycle.ActivityManager

/**
 * Persisted state of the theme layer: start-up results (tab list, global config, install tracking)
 * and the per-page extend params that routes carry on.
 */
object XThemeDataStoreManager {

    /**
     * Plain values and JSON values live in two separately named stores.
     */
    private fun <T> property(defaultValue: T, key: String? = null) =
        DataStoreTools.MMKVCommonProperty(defaultValue, key, "XThemeStore")

    private fun <T> jsonProperty(typeReference: TypeReference<T>, defaultValue: T, key: String? = null) =
        DataStoreTools.MMKVJsonProperty(typeReference, defaultValue, key, "XThemeJsonStore")

    /** The server's global config, as the JSON text it came in. */
    var globalConfig by property("")

    /** The bottom tabs from the start-up tab list. */
    var mainTabList by jsonProperty(object : TypeReference<List<XThemeTabBean>?>() {}, null)

    /**
     * Renamed getters keep the JVM from clashing with getTrackInstallResult() and
     * getTrackChannel() below.
     */
    @get:JvmName("trackInstallResultValue")
    var trackInstallResult by property("")
    @get:JvmName("trackChannelValue")
    var trackChannel by property("")
    var trackSuccess by property(false)
    var trackAdPlatform by property("")
    var trackAdvertiserId by property("")
    var trackAdCampaignId by property("")
    var trackAdCreativeId by property("")

    /** Credentials handed over from an H5 login, kept for the web pages to read. */
    @set:JvmName("clipDataValue")
    var clipData by property("")

    /**
     * The stored default "" reads as null.
     */
    fun getTrackChannel(): String? = trackChannel.ifEmpty { null }

    fun getTrackInstallResult(): String? = trackInstallResult.ifEmpty { null }

    /**
     * clipData's setter is named clipDataValue so this setClipData(String) does not clash with it.
     */
    fun setClipData(data: String) {
        clipData = data
    }

    /**
     * Memory only, unlike the rest: lost when the process ends. Writing null keeps the key with no
     * value.
     */
    private val extendParams = mutableMapOf<String, String?>()

    fun writeExtendParam(tag: String, extendParam: String?) {
        extendParams[tag] = extendParam
    }

    fun removeExtendParam(tag: String) {
        extendParams.remove(tag)
    }

    /** The extend param written by the activity on top, if any. */
    fun readCurrentActivityExtendParam(): String? {
        val activity = ActivityManager.currentActivity ?: return null
        // The key is the XThemeBaseActivity TAG, else the class's simple name; writers must use
        // the same key.
        return extendParams[(activity as? XThemeBaseActivity<*, *>)?.TAG ?: activity.javaClass.simpleName]
    }
}
