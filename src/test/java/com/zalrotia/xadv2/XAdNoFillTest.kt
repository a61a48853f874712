/*
 * Checks that the ad SDK's callbacks arrive only after the main looper runs, never during the call
 * that starts the work. Initialisation reports success, an insert ad reports that nothing was
 * shown, and a verify ad asks a local HTTP server for an order before ending as "no ad". The two
 * tests share only the pass-through interceptor and the looper-idling helper.
 */
package com.zalrotia.xadv2

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.sun.net.httpserver.HttpServer
import com.zalrotia.xadv2.bean.AdConfig
import okhttp3.Interceptor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress

/** The ad SDK stand-in fills nothing: every load fails later on the main thread, so the app's fallbacks run. */
@RunWith(RobolectricTestRunner::class)
class XAdNoFillTest {

    /**
     * Passes every request on unchanged, so `initAd` gets an interceptor that adds no headers.
     */
    private val noHeaders = Interceptor { it.proceed(it.request()) }

    /**
     * Idles the looper repeatedly for up to five seconds, because a server answer comes from
     * another thread and posts back later. On timeout it returns without failing and leaves the
     * assertions to report the problem.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun initReportsSuccessLaterAndAnInsertAdFailsLater() {
        var init: Boolean? = null
        XAdManager.initAd(RuntimeEnvironment.getApplication(), "http://127.0.0.1:1", noHeaders,
            AdConfig().apply { appAdId = "app" }) { ok, _, _ -> init = ok }
        // Still null: the result is posted to the main looper, so it arrives only on the idle
        // below.
        assertNull(init)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, init)

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var shown: Boolean? = null
        XInsertAd(activity).loadAd("insert-1", object : IInsertAdLoadListener {
            override fun onShow(result: Boolean, adId: String?, ecpmInfo: com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo?) {
                shown = result
            }
        })
        // The failure is also posted, so no result exists until the looper idles.
        assertNull(shown)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, shown)
    }

    @Test
    fun verifyAdAsksTheServerForAnOrderAndEndsWithNoAd() {
        val bodies = mutableListOf<String>()
        // Port 0 lets the system pick a free port, which is read back from `server.address.port`
        // for `initAd`.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/api/order/orderPre") { ex ->
                bodies += ex.requestBody.readBytes().decodeToString()
                // `adType` 1 and `extra` "order-1" are the values the assertions below expect to
                // see again.
                val answer = """{"code":200,"msg":"ok","data":{"adType":1,"adPrimeId":"reward-1","extra":"order-1","uniqueOrderId":"u-1"}}"""
                    .toByteArray()
                ex.responseHeaders.add("Content-Type", "application/json")
                ex.sendResponseHeaders(200, answer.size.toLong())
                ex.responseBody.use { it.write(answer) }
            }
            start()
        }
        try {
            XAdManager.initAd(RuntimeEnvironment.getApplication(), "http://127.0.0.1:${server.address.port}", noHeaders,
                AdConfig())
            val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            var shown: Pair<Int, Boolean>? = null
            val ad = VerifyAd(activity, "user-1").apply {
                adLoadCallback = object : IVerifyAdLoadListener {
                    override fun onShow(adType: Int, result: Boolean, adId: String?, adPrimeName: String?,
                        ecpmInfo: com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo?, errorMsg: String?) {
                        shown = adType to result
                    }
                }
            }
            ad.usePreLoadAdOrRequestAd("""{"dramaId":"7"}""", "unlock")
            // The order request runs off the main thread, so a single idle could run before its
            // answer arrives.
            idleUntil { shown != null }

            // The order went to the server with the business type, and the ad ends as "no ad".
            assertEquals(1 to false, shown)
            // The one order body carries the business type passed as the second argument, here
            // "unlock".
            assertTrue(bodies.single().contains("\"advType\":\"unlock\""))
            assertEquals("order-1", ad.mPreLoadAd?.extra)
        } finally {
            // Stopping the server with no delay frees the port even when an assertion fails.
            server.stop(0)
        }
    }
}
