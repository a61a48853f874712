package com.zalrotia.qrabbit

import android.os.Looper
import appserver.AppServer
import com.alibaba.fastjson.JSON
import com.cyvozo.manager.XThemeManger
import com.cyvozo.store.XThemeDataStoreManager
import com.net.common.MyApplication
import com.net.common.manager.DataStoreManager
import com.net.common.manager.NetServiceManager
import com.net.common.manager.PushManager
import com.net.common.manager.UserManager
import com.net.hlvideo.drama.DramaManager
import com.xy.common.base.XBaseConfig
import com.xy.common.dataStore.CacheStore
import com.zalrotia.pay.PayManager
import com.zalrotia.xadv2.XAdManager
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The program's start under its host (README: `mvn -B test -Dtest=ProgramStart`): Robolectric creates
 * the Application from the manifest; this prints what it set up, then starts it again as it starts once
 * the privacy rule is agreed, against the stand-in app server, and prints that; then it runs the
 * business start (start-up report, tab list, ad slots, global config) and prints what came from the server.
 */
@RunWith(RobolectricTestRunner::class)
class ProgramStart {

    private fun report(title: String) {
        println("== $title")
        println("application      ${MyApplication.instance.javaClass.name}")
        println("rule agreed      ${DataStoreManager.isAgreeFirstRule}")
        println("app key/channel  ${XBaseConfig.appKey} / ${XBaseConfig.appChannel} (track: ${XBaseConfig.trackChannel})")
        println("server           ${NetServiceManager.domain}")
        println("theme api        ${if (XThemeManger.api != null) "ready" else "not set up"}")
        println("ad SDK           ${if (XAdManager.isInitSuccess) "ready, app id ${XAdManager.adConfig?.appAdId}" else "not set up"}")
        println("drama SDK        ${if (DramaManager.initialized) "ready" else "not set up"}")
        println("push             ${if (PushManager.initialized) "ready" else "not set up"}")
        println("pay              ${PayManager.domain ?: "not set up"}")
    }

    @Test
    fun start() {
        val server = AppServer.start()
        try {
            val app = RuntimeEnvironment.getApplication() as MyApplication
            report("first start, privacy rule not agreed")
            DataStoreManager.customDomain = server.url
            DataStoreManager.isAgreeFirstRule = true
            app.onCreate()
            shadowOf(Looper.getMainLooper()).idle()
            report("next start, privacy rule agreed")

            // The install counts as reported: TrackInstallManager's tracking host is fixed in its code.
            CacheStore.getCacheStoreWithKey("XyCache").write("InstallUploadedFix", true)
            val steps = mutableListOf<String>()
            MyApplication.instance.initBusiness { tag -> println(tag); steps += tag }
            val end = System.currentTimeMillis() + 10000
            while (System.currentTimeMillis() < end && ("business" !in steps || XThemeDataStoreManager.globalConfig.isBlank() ||
                    DataStoreManager.adConfig.splashAgain == null)) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
            println("== business start (server requests: ${server.requests.size})")
            println("user id          ${UserManager.userID}")
            println("tabs             ${XThemeDataStoreManager.mainTabList?.map { it.tabName }}")
            println("ad config        ${JSON.toJSONString(DataStoreManager.adConfig)}")
            println("global config    ${XThemeDataStoreManager.globalConfig}")
        } finally {
            server.stop()
        }
    }
}
