package com.zalrotia.qrabbit

import android.os.Looper
import com.cyvozo.manager.XThemeManger
import com.net.common.MyApplication
import com.net.common.manager.DataStoreManager
import com.net.common.manager.NetServiceManager
import com.net.common.manager.PushManager
import com.net.hlvideo.drama.DramaManager
import com.xy.common.base.XBaseConfig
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
 * the privacy rule is agreed, and prints that.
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
        val app = RuntimeEnvironment.getApplication() as MyApplication
        report("first start, privacy rule not agreed")
        DataStoreManager.isAgreeFirstRule = true
        app.onCreate()
        shadowOf(Looper.getMainLooper()).idle()
        report("next start, privacy rule agreed")
    }
}
