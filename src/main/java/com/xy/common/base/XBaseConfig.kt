package com.xy.common.base

import android.app.Application

/**
 * Hook for the server's error codes; the app's handler answers true when it dealt with [code].
 */
interface IErrorHandle {
    fun handle(code: Int, msg: String?): Boolean
}

/**
 * Framework-wide settings: the app fills them in `XBaseApplication.initBaseConfig`, the framework
 * layers (logging, networking, tracking) read them.
 */
object XBaseConfig {
    /**
     * Every flag stays off and every string stays null until the app sets them.
     */
    var dev = false
    var watchMonitor = false
    var watchLog = false
    var watchRequestLog = false
    var watchAnalysisLog = false
    var autoTrackCrashEvent = false
    var enableProxy = false
    var appChannel: String? = null
    var trackChannel: String? = null
    var trackUploadAddress: String? = null
    var appKey: String? = null
    var appPackage: String? = null
    var appVersion: String? = null
    var abExp: String? = null
    var abIsol: String? = null
    var errorHandle: IErrorHandle? = null

    /**
     * These getters read the vars on every access, so values set after startup are seen.
     */
    val isDev get() = dev
    val isWatchLog get() = watchLog

    /** Call form of [isDev]. */
    @JvmName("isDevCall")
    fun isDev() = dev

    /** Fills the package name and version name from the installed package. */
    fun initBaseData(application: Application) {
        appPackage = application.packageName
        // This looks up the app's own package, so the package is always found. versionName may be
        // null, which leaves appVersion null.
        appVersion = application.packageManager.getPackageInfo(application.packageName, 0).versionName
    }
}
