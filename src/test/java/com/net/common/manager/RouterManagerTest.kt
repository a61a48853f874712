/*
 * Drives route strings through the navigation extension and reads the started intents from
 * Robolectric shadows. App routes, with the qrabbit scheme or a bare /app path, open screens
 * through ARouter with query parameters as extras and honour the clearTop, finishActivity and
 * requiredLogin flags. The web, androidActionUri and android hosts start system intents. The event
 * host posts to LiveEventBus or sends requests whose answers come back through the navigation
 * callback.
 */
package com.net.common.manager

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import appserver.AppServer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.net.common.MyApplication
import com.net.common.ext.LiveEventBusKey
import com.net.common.ext.navigation
import com.net.common.ui.login.LoginActivity
import com.net.common.ui.web.WebActivity
import com.zalrotia.qrabbit.ARouterTestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RouterManagerTest {

    private val app get() = RuntimeEnvironment.getApplication() as MyApplication

    private fun startRouter() {
        // Prepares app routes: the route cache is seeded for this app before app.init runs.
        ARouterTestSupport.seedRouteCache(app)
        app.init()
    }

    /**
     * A bare current screen; the intents that routes start are read from its shadow.
     */
    private fun screen() = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /**
     * Drains the main looper every 10 ms until done or until 5 s pass; on timeout it returns
     * quietly and the next assert fails.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun aRouteStringOpensItsScreenThroughARouterWithItsExtras() {
        startRouter()
        val current = screen()

        "qrabbit://app/WebActivity?url=https%3A%2F%2Fh5.test%2Fpage%3Fa%3D1&dialogId=d1&fullScreen=true".navigation()

        // The url parameter arrives decoded once, and fullScreen=true becomes a boolean extra.
        val started = shadowOf(current).nextStartedActivity
        assertEquals(WebActivity::class.java.name, started.component?.className)
        assertEquals("https://h5.test/page?a=1", started.getStringExtra("url"))
        assertEquals("d1", started.getStringExtra("dialogId"))
        assertEquals(true, started.getBooleanExtra("fullScreen", false))

        "/app/NoSuchScreen".navigation()
        // An unknown path starts nothing and does not throw.
        assertNull(shadowOf(current).nextStartedActivity)
    }

    @Test
    fun appRouteFlagsFinishClearTopAndAskForLogin() {
        startRouter()
        val current = screen()

        "/app/WebActivity?url=x&clearTop=1&finishActivity=true".navigation()
        val started = shadowOf(current).nextStartedActivity
        assertEquals(WebActivity::class.java.name, started.component?.className)
        // clearTop=1 becomes FLAG_ACTIVITY_CLEAR_TOP, and finishActivity is used up rather than
        // passed on, finishing the current screen.
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
        assertFalse(started.hasExtra("finishActivity"))
        assertTrue(current.isFinishing)

        // A guest has no bound account: the route goes to login with itself as routerUrl.
        val other = screen()
        "/app/WebActivity?url=y&requiredLogin=true".navigation()
        val login = shadowOf(other).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, login.component?.className)
        // The bare /app route is handed to login in its qrabbit form.
        assertEquals("qrabbit://app/WebActivity?url=y&requiredLogin=true", login.getStringExtra("routerUrl"))
    }

    @Test
    fun otherHostsOpenTheBrowserAnActionOrTheSettingsAndPostEvents() {
        // These hosts work without startRouter.
        val current = screen()

        "qrabbit://web?url=https%3A%2F%2Fexample.org%2Fa".navigation()
        val browser = shadowOf(current).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals(Uri.parse("https://example.org/a"), browser.data)

        "qrabbit://androidActionUri?action=android.intent.action.DIAL&uri=tel%3A10086&from=mine".navigation()
        // Action and uri come from the query, and other parameters such as from become extras.
        val dial = shadowOf(current).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals(Uri.parse("tel:10086"), dial.data)
        assertEquals("mine", dial.getStringExtra("from"))

        "qrabbit://android?action=android.settings.APP_NOTIFICATION_SETTINGS".navigation()
        val settings = shadowOf(current).nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.action)
        // The app's own package is added as EXTRA_APP_PACKAGE.
        assertEquals(app.packageName, settings.getStringExtra(Settings.EXTRA_APP_PACKAGE))

        var tab: String? = null
        LiveEventBus.get(LiveEventBusKey.SCROLL_TO_DRAMA_LIST_TAB, String::class.java).observeForever { tab = it }
        "qrabbit://event/switchDramaListTab?dramaTabId=7".navigation()
        // Delivery is posted, so this waits; the dramaTabId 7 arrives as the string "7".
        idleUntil { tab != null }
        assertEquals("7", tab)

        var answer: Pair<Boolean, Any?>? = null
        "https://not-a-route".navigation { ok, data -> answer = ok to data }
        // A string that is not a route reports false and an error message instead of throwing.
        assertEquals(false to "路由跳转协议错误", answer)
    }

    @Test
    fun requestEventsAndAdRoutesGoToTheServer() {
        val server = AppServer.start()
        try {
            // Points requests at the local server before any are made.
            DataStoreManager.customDomain = server.url
            screen()

            var get: Pair<Boolean, Any?>? = null
            "qrabbit://event/requestByGet?url=api%2Ftest%2Fecho&q=1".navigation { ok, data -> get = ok to data }
            idleUntil { get != null }
            assertEquals(true, get!!.first)
            // The echo returns the sent parameters, with q as the string "1".
            assertTrue(get!!.second.toString().contains("\"q\":\"1\""))

            var post: Pair<Boolean, Any?>? = null
            "qrabbit://event/requestByPost?url=api%2Ftest%2Fecho&p=2".navigation { ok, data -> post = ok to data }
            idleUntil { post != null }
            assertTrue(post.toString(), post!!.first && post!!.second.toString().contains("POST"))

            // The reward ad asks the server for an order, the ad SDK fills nothing, and the user is told.
            app.initAd()
            "qrabbit://app/playRewardAd?bizParams=b&bizAdType=unlock&loadingType=1".navigation()
            idleUntil { ShadowToast.getLatestToast() != null }
            // The reward route first asks the server for an order; when no ad is filled, a toast
            // tells the user.
            assertTrue(server.requests.any { it.endsWith("api/order/orderPre") })
            assertNotNull(ShadowToast.getTextOfLatestToast())
        } finally {
            server.stop()
        }
    }
}
