/*
 * Tests what MyApplication's start sets up under Robolectric, which creates the app before each
 * test. Without the privacy rule agreed, only the base config is set; a second onCreate after
 * agreeing brings up theme, ads, dramas, push and pay. It also checks that logs reach files under
 * the cache folder and that each secondary process gets its own WebView data directory suffix.
 */
package com.net.common

import android.app.ActivityManager
import android.os.Looper
import android.os.Process
import com.cyvozo.manager.XThemeManger
import com.net.common.manager.DataStoreManager
import com.net.common.manager.NetServiceManager
import com.net.common.manager.PushManager
import com.net.hlvideo.drama.DramaManager
import com.xy.common.base.XBaseConfig
import com.xy.common.monitor.WatchLog
import com.zalrotia.pay.PayManager
import com.zalrotia.xadv2.XAdManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MyApplicationTest {

    @Test
    fun startsBareUntilThePrivacyRuleIsAgreedThenSetsUpThemeAdsPushAndPay() {
        val app = RuntimeEnvironment.getApplication() as MyApplication
        assertSame(app, MyApplication.instance)
        assertTrue(XBaseConfig.errorHandle is ErrorHandler)
        assertEquals("qrabbit", XBaseConfig.appKey)
        // Preferences are fresh, so the rule is not yet agreed and the managers below stay unset.
        assertFalse(DataStoreManager.isAgreeFirstRule)
        assertNull(XThemeManger.api)
        assertNull(XAdManager.adConfig)
        assertFalse(PushManager.initialized)
        assertNull(PayManager.domain)

        // The next start, once the rule was agreed.
        DataStoreManager.isAgreeFirstRule = true
        // A second onCreate on the same instance stands for the next start; the idle call runs the
        // work it posted to the main looper.
        app.onCreate()
        shadowOf(Looper.getMainLooper()).idle()

        assertNotNull(XThemeManger.api)
        assertEquals("YOUR_AD_APP_ID", XAdManager.adConfig?.appAdId)
        assertTrue(XAdManager.isInitSuccess)
        assertTrue(DramaManager.initialized)
        assertTrue(PushManager.initialized)
        assertEquals(NetServiceManager.domain, PayManager.domain)
    }

    @Test
    fun logsAreKeptInTheLogFolderWithConsoleOutputOff() {
        val app = RuntimeEnvironment.getApplication() as MyApplication
        assertFalse(XBaseConfig.isWatchLog)
        WatchLog.info("XLogTest", "kept on disk")
        val folder = File(app.cacheDir, "xLogV2")
        // The write may land later, so this polls every 10 ms for up to 5 s; orEmpty covers the
        // case where the folder does not exist yet.
        val end = System.currentTimeMillis() + 5_000
        while (folder.listFiles().orEmpty().none { it.readText().contains("kept on disk") }) {
            if (System.currentTimeMillis() > end) fail("no log file in $folder")
            Thread.sleep(10)
        }
    }

    @Test
    fun eachSecondaryProcessGetsItsOwnWebViewDataDirectory() {
        val app = RuntimeEnvironment.getApplication() as MyApplication
        // Each pass sets the running processes to one entry with this pid, so the app sees its
        // process name as the package name plus the suffix.
        val suffixes = listOf(":push", ":remote").map { name ->
            shadowOf(app.getSystemService(ActivityManager::class.java))
                .setProcesses(listOf(ActivityManager.RunningAppProcessInfo(app.packageName + name, Process.myPid(), null)))
            app.isInitWebView = true
            app.initWebView(app)
            // The suffix is read from the hidden WebViewFactory getter through reflection.
            ReflectionHelpers.callStaticMethod<String>(Class.forName("android.webkit.WebViewFactory"), "getDataDirectorySuffix")
        }
        assertEquals(listOf(app.packageName + ":push", app.packageName + ":remote"), suffixes)
    }
}
