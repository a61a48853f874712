/*
 * Provides a base Application that, in attachBaseContext, pins display density to the device's
 * stable value and, on API 28+, gives WebView in non-main processes its own data directory and
 * checks its lock file. onCreate initializes CacheStore, publishes the static application
 * reference, lets the subclass fill XBaseConfig and then runs preInit. onCreate does not call
 * init, which sets up network watching and the X5 web core.
 */
package com.xy.xframework.base

import android.annotation.TargetApi
import android.app.Application
import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.webkit.WebView
import com.tencent.smtt.sdk.QbSdk
import com.xy.common.base.XBaseConfig
import com.xy.common.dataStore.CacheStore
import com.xy.common.ext.debugLog
import com.xy.common.monitor.WatchManager
import com.xy.network.NetworkManager
import com.xy.xframework.bean.WebEvent
import com.xy.xframework.extensions.getCurrentProcessName
import com.xy.xframework.lifecycle.ActivityManager
import e.h.a.o
import java.io.File
import java.io.RandomAccessFile
import java.nio.channels.FileLock

abstract class XBaseApplication : Application() {

    companion object {
        /**
         * Set in onCreate; reading it earlier throws for an uninitialized lateinit property.
         */
        lateinit var application: Application
    }

    abstract fun webEvent(webEvent: WebEvent): String?

    override fun onCreate() {
        super.onCreate()
        // Runs before initBaseConfig and preInit, so both can use the cache store.
        CacheStore.init(this)
        application = this
        initBaseConfig(XBaseConfig)
        preInit()
    }

    @TargetApi(Build.VERSION_CODES.P)
    open fun tryLockOrRecreateFile(context: Context, suffix: String) {
        // With suffix "_com.app:push" the path is
        // dataDir/app_webview_com.app:push/webview_data.lock.
        val webDataLock = File(context.dataDir.absolutePath + "/app_webview" + suffix + "/webview_data.lock")
        if (webDataLock.exists()) {
            try {
                RandomAccessFile(webDataLock, "rw").use {
                    // If the lock is held in this process tryLock throws, and if another program
                    // holds it the null result fails the non-null declaration; either way the
                    // catch below deletes and recreates the file.
                    val lock: FileLock = it.channel.tryLock()
                    lock.close()
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                // The file is recreated only when the delete succeeded.
                createFile(webDataLock, if (webDataLock.exists()) webDataLock.delete() else false)
            }
        }
    }

    open fun createFile(file: File, deleted: Boolean) {
        if (deleted) {
            try {
                if (!file.exists()) {
                    file.createNewFile()
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Set to false once a suffix is applied, because WebView accepts only one data directory
     * suffix per process, set before any WebView is used.
     */
    var isInitWebView = true

    @Synchronized
    open fun initWebView(base: Context) {
        if (isInitWebView) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                try {
                    val packageName = base.packageName
                    // Reads baseContext, which attachBaseContext has already set by calling super
                    // before this method.
                    val processName = getCurrentProcessName(baseContext)
                    debugLog("packageName = $packageName", "initWebView")
                    // The main process, whose name equals the package, keeps the default WebView
                    // directory; any other process, such as "com.app:push", gets its name as
                    // suffix.
                    if (processName != packageName) {
                        isInitWebView = false
                        WebView.setDataDirectorySuffix(processName ?: packageName)
                        tryLockOrRecreateFile(base, "_${processName ?: packageName}")
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun attachBaseContext(base: Context?) {
        try {
            var context = base
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                if (base != null) {
                    //显示密度固定为设备默认值
                    val displayMetrics = base.resources.displayMetrics
                    val configuration = base.resources.configuration
                    // DENSITY_DEVICE_STABLE ignores the user's display-size setting, so layouts
                    // keep the device's default density.
                    if (displayMetrics.densityDpi != DisplayMetrics.DENSITY_DEVICE_STABLE) {
                        configuration.densityDpi = DisplayMetrics.DENSITY_DEVICE_STABLE
                    }
                    // The returned context carries the overridden density and is what
                    // super.attachBaseContext receives.
                    context = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        base.createConfigurationContext(configuration)
                    } else {
                        base.resources.updateConfiguration(
                            configuration,
                            base.resources.displayMetrics
                        )
                        base
                    }
                }
            }
            // Must run before initWebView, which reads baseContext.
            super.attachBaseContext(context)
            if (base != null) {
                initWebView(base)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    open fun init() {
        NetworkManager.initNetWatch(this)
        initTbsSettingsForX5()
    }

    private fun initTbsSettingsForX5() {
        val map = HashMap<String, Any>()
        // Passed to QbSdk.initTbsSettings before initX5Environment starts loading the core.
        map["use_speedy_classloader"] = true
        map["use_dexloader_service"] = true
        QbSdk.initTbsSettings(map)

        // Both callbacks only log; on failure the core falls back to the system WebView.
        QbSdk.initX5Environment(this, object : QbSdk.PreInitCallback {

            override fun onCoreInitFinished() {
                debugLog("x5內核初始化 : onCoreInitFinished", "XFramework")
            }

            //x5内核初始化完成的回调，为true表示x5内核加载成功，否则表示x5内核加载失败，会自动切换到系统内核。
            override fun onViewInitFinished(isX5Core: Boolean) {
                debugLog("x5內核初始化完成的回调 is $isX5Core : 为true表示x5内核加载成功，否则表示x5内核加载失败，会自动切换到系统内核", "XFramework")
            }
        })
    }

    open fun preInit() {
        // Base data is initialized first, before the watch and activity-tracking setup that
        // follows.
        XBaseConfig.initBaseData(this)
        o.b(this)
        WatchManager.initWatch(this, XBaseConfig.isWatchLog)
        ActivityManager.init(this)
    }

    /**
     * Called from onCreate after CacheStore and the static application are set, and before
     * preInit.
     */
    abstract fun initBaseConfig(config: XBaseConfig)

}
