package com.xy.common.device

import android.annotation.SuppressLint
import android.content.res.Resources
import android.os.Build
import android.provider.Settings
import com.xy.common.dataStore.CacheStore
import java.util.UUID

/**
 * The device's description for reports and request headers. Identifiers that need privileged
 * permissions (IMEI, MEID, ESN, IMSI, MAC, OAID) are not readable by apps and stay empty.
 */
object DeviceInfo {
    /**
     * Null Build fields become empty strings, so headers never carry null.
     */
    val osVersion: String get() = Build.VERSION.RELEASE ?: ""
    val model: String get() = Build.MODEL ?: ""
    val brand: String get() = Build.BRAND ?: ""
    val manufacturer: String get() = Build.MANUFACTURER ?: ""
    val os = "android"
    val userAgent: String get() = System.getProperty("http.agent") ?: ""
    /**
     * Read on every access, so width and height swap when the screen rotates.
     */
    val screenWidth get() = Resources.getSystem().displayMetrics.widthPixels
    val screenHeight get() = Resources.getSystem().displayMetrics.heightPixels
    val serial = ""
    val imei = ""
    val oaid = ""
    val mac = ""
    val meid = ""
    val esn = ""
    val imsi = ""

    @get:SuppressLint("HardwareIds")
    val androidId: String
        get() = Settings.Secure.getString(CacheStore.context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    /** The Android id, or a random id made once and kept in the "XyCache" store. */
    val deviceId: String
        get() = androidId.ifBlank {
            val sp = CacheStore.getCacheStoreWithKey("XyCache").sp
            // The first call with a blank Android id makes and stores the UUID. Later calls read
            // the same value back.
            sp.getString("deviceId", null) ?: UUID.randomUUID().toString().also { sp.edit().putString("deviceId", it).apply() }
        }

    /** Call form of [deviceId]. */
    @JvmName("deviceIdCall")
    fun getDeviceId() = deviceId
}
