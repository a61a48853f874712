package com.net.common

import android.os.Looper
import com.cyvozo.manager.XThemeManger
import com.net.common.manager.DataStoreManager
import com.net.common.manager.NetServiceManager
import com.net.common.manager.PushManager
import com.net.hlvideo.drama.DramaManager
import com.xy.common.base.XBaseConfig
import com.zalrotia.pay.PayManager
import com.zalrotia.xadv2.XAdManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MyApplicationTest {

    @Test
    fun startsBareUntilThePrivacyRuleIsAgreedThenSetsUpThemeAdsPushAndPay() {
        val app = RuntimeEnvironment.getApplication() as MyApplication
        assertSame(app, MyApplication.instance)
        assertTrue(XBaseConfig.errorHandle is ErrorHandler)
        assertEquals("qrabbit", XBaseConfig.appKey)
        assertFalse(DataStoreManager.isAgreeFirstRule)
        assertNull(XThemeManger.api)
        assertNull(XAdManager.adConfig)
        assertFalse(PushManager.initialized)
        assertNull(PayManager.domain)

        // The next start, once the rule was agreed.
        DataStoreManager.isAgreeFirstRule = true
        app.onCreate()
        shadowOf(Looper.getMainLooper()).idle()

        assertNotNull(XThemeManger.api)
        assertEquals("YOUR_AD_APP_ID", XAdManager.adConfig?.appAdId)
        assertTrue(XAdManager.isInitSuccess)
        assertTrue(DramaManager.initialized)
        assertTrue(PushManager.initialized)
        assertEquals(NetServiceManager.domain, PayManager.domain)
    }
}
