package com.net.common.manager

import com.net.common.MyApplication
import com.net.common.ext.navigation
import com.net.common.ui.web.WebActivity
import com.zalrotia.qrabbit.ARouterTestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RouterManagerTest {

    @Test
    fun aRouteStringOpensItsScreenThroughARouterWithItsExtras() {
        val app = RuntimeEnvironment.getApplication() as MyApplication
        ARouterTestSupport.seedRouteCache(app)
        app.init()

        "qrabbit://app/WebActivity?url=https%3A%2F%2Fh5.test%2Fpage%3Fa%3D1&dialogId=d1&fullScreen=true".navigation()

        val started = shadowOf(app).nextStartedActivity
        assertEquals(WebActivity::class.java.name, started.component?.className)
        assertEquals("https://h5.test/page?a=1", started.getStringExtra("url"))
        assertEquals("d1", started.getStringExtra("dialogId"))
        assertEquals(true, started.getBooleanExtra("fullScreen", false))

        "/app/NoSuchScreen".navigation()
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
