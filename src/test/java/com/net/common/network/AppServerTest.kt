/*
 * Runs the app's start-up against a local AppServer and checks what it stored. It then sends the
 * app's own requests and checks that the answers follow changes made directly to the server's
 * state. Each step starts async work and waits with idleUntil, which drains the main looper. The
 * server's user record is read back to compare ids, token, membership and diamonds, and the server
 * stops in finally.
 */
package com.net.common.network

import android.net.Uri
import android.os.Looper
import appserver.AppServer
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.TypeReference
import com.cyvozo.base.XThemeBaseViewModel
import com.cyvozo.bean.XThemeOperationBean
import com.cyvozo.store.XThemeDataStoreManager
import com.net.common.MyApplication
import com.net.common.bean.MemberInfoBean
import com.net.common.bean.UserCenterFuncBean
import com.net.common.ext.request
import com.net.common.manager.DataStoreManager
import com.net.common.manager.RouterManager
import com.net.common.manager.UserManager
import com.xy.common.dataStore.CacheStore
import com.xy.common.device.DeviceInfo
import com.xy.network.NetworkManager
import com.xy.network.ext.request
import com.xy.trackInstall.api.TrackInstallApi
import com.xy.trackInstall.bean.TResponse
import com.xy.trackInstall.bean.TrackInstallBean
import com.zalrotia.xadv2.bean.AdInfo
import com.zalrotia.xadv2.bean.GainRewardBean
import com.zalrotia.xadv2.bean.RewardAdVerifyResult
import com.zalrotia.xadv2.net.RequestAd
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.URL
import java.net.URLEncoder

/**
 * The app against the stand-in server: the start-up stores what the server computed for this device, and
 * the app's own requests see the server's state change.
 */
@RunWith(RobolectricTestRunner::class)
class AppServerTest {

    // One server, one test: NetServiceManager.apiService keeps the domain of its first use in this JVM.
    private val server = AppServer.start()

    /**
     * Drains the main looper every 10 ms for up to 10 s, then fails with the list of requests the
     * server got, which shows where a flow stalled.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("timed out; the server got ${server.requests}", done())
    }

    @Test
    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
    fun theAppStoresAndGetsWhatTheServerComputed() {
        try {
            // Both are set before initBusiness, so its requests go to this server.
            DataStoreManager.customDomain = server.url
            DataStoreManager.isAgreeFirstRule = true
            // The install counts as reported: TrackInstallManager's tracking host is fixed in its code.
            CacheStore.getCacheStoreWithKey("XyCache").write("InstallUploadedFix", true)

            // Start-up: device report -> user, tab list, then ad slots, global config and switches.
            val steps = mutableListOf<String>()
            // initBusiness reports each step's name; the wait below needs "business" among them.
            MyApplication.instance.initBusiness { steps += it }
            // Waits for the last of several results that land independently: ad slots, global
            // config and switches.
            idleUntil {
                "business" in steps && DataStoreManager.adConfig.splashAgain != null &&
                    XThemeDataStoreManager.globalConfig.isNotBlank() &&
                    DataStoreManager.functionSwitchBean.member_entrance_center_page_switch != null
            }
            // This is the user the server made for this device; the app's stored id and token must
            // be the same.
            val user = server.state.userOfDevice(DeviceInfo.deviceId)!!
            assertEquals(user.userId, UserManager.userID)
            assertEquals(user.token, UserManager.getUserToken())
            // Tab names come in the server's order.
            val tabs = XThemeDataStoreManager.mainTabList!!
            assertEquals(listOf("idiom", "riddle", "clock", "bingeWatch", "home", "web", "mine"), tabs.map { it.tabName })
            // The web tab's link carries the page address in its webUrl parameter.
            assertEquals(server.page("index.html"), Uri.parse(tabs.first { it.tabName == "web" }.linkUrl).getQueryParameter("webUrl"))
            assertEquals("102100001", DataStoreManager.adConfig.splashAgain)
            assertEquals(60L, DataStoreManager.getGlobalConfig().app_second_time_show_ad_time)
            assertEquals(1, DataStoreManager.functionSwitchBean.recharge_entrance_center_page_switch)

            // A change on the server reaches the app through UserManager and the member card.
            server.state.grantMember(user.userId, 30)
            var refreshed = false
            // Only the server changed; the app sees the change after requestUserInfo refreshes.
            UserManager.requestUserInfo { refreshed = true }
            idleUntil { refreshed }
            assertTrue(UserManager.isVipMember())
            var card: MemberInfoBean? = null
            Request.myCenterMemberInfo().request(false, success = { card = it })
            idleUntil { card != null }
            assertEquals(1, card!!.memberType)
            // The expiry text comes with its prefix already on.
            assertTrue(card!!.expiryDateText!!.startsWith("会员有效期至"))

            // Switches of a page, and the Mine rows through the app's cache proxy.
            var switches: HashMap<String, Int>? = null
            // Switches are asked for by page name.
            Request.getFunctionConfigInfo("home").request(false, success = { switches = it })
            idleUntil { switches != null }
            assertEquals(1, switches!!["member_entrance_home_page_switch"])
            var rows: List<UserCenterFuncBean>? = null
            // Launched on the main dispatcher, whose work runs when idleUntil drains the looper.
            GlobalScope.launch(Dispatchers.Main) {
                Request.getUserCenterFunc().request(object : TypeReference<List<UserCenterFuncBean>>() {}) { rows = it }
            }
            idleUntil { rows != null }
            assertTrue(rows!!.any { it.title == "绑定手机" })
            // The row's link is an app route with the member page address URL-encoded.
            assertEquals("qrabbit://app/WebActivity?url=" + URLEncoder.encode(server.page("member.html"), "UTF-8"),
                rows!!.first { it.title == "会员中心" }.linkUrl)

            // The page's operation dialog, as the theme layer reads the showcase.
            var dialog: XThemeOperationBean? = null
            // The theme layer's view model asks for the init dialog of page mine; the answer is
            // matched by its uniquenessCode.
            XThemeBaseViewModel(RuntimeEnvironment.getApplication()).showOperationDialog("mine", "init", onLoadSuccess = { dialog = it })
            idleUntil { dialog != null }
            assertEquals("mine-welcome", dialog!!.uniquenessCode)

            // A verify-ad order and its reward.
            var order: AdInfo? = null
            RequestAd.adRequest("{\"scene\":\"mine\"}", null).request { order = it }
            idleUntil { order != null }
            var reward: GainRewardBean? = null
            // The order's extra goes back with the rewardVerify event, which credits the reward on
            // the server.
            RequestAd.adComplete(RewardAdVerifyResult().apply { extra = order!!.extra; eventCode = "rewardVerify" }).request { reward = it }
            idleUntil { reward != null }
            assertEquals("10", reward!!["diamondTotal"])
            // The reward map holds the total as a string, and the server's user record agrees.
            assertEquals(10, user.diamonds)

            // The router's generic request event gets the echo of what it sent.
            var echo: Any? = null
            RouterManager.routerPare("qrabbit://event/requestByGet?url=api/test/echo&q=1") { ok, data -> if (ok) echo = data }
            idleUntil { echo != null }
            // The echo carries the sent params and the userId the server matched to the request.
            assertEquals("1", (echo as JSONObject).getJSONObject("params").getString("q"))
            assertEquals(user.userId, (echo as JSONObject).getString("userId"))
            // Without a map, the generic GET and POST still reach the server, with no parameters.
            var got: Any? = null
            var posted: Any? = null
            // Error and callback write the same variable, so a failure also ends the wait and then
            // fails the method check.
            Request.getRequest<Any>("api/test/echo").request(false, error = { got = it.msg }, callback = { got = it })
            Request.postRequest<Any>("api/test/echo").request(false, error = { posted = it.msg }, callback = { posted = it })
            idleUntil { got != null && posted != null }
            assertEquals("GET", (got as? JSONObject)?.getString("method"))
            assertEquals("POST", (posted as? JSONObject)?.getString("method"))

            // The install report, the bridge page, and an unknown path.
            var install: TResponse<TrackInstallBean>? = null
            GlobalScope.launch(Dispatchers.Main) {
                // A separate service built with this server's url as its base.
                install = NetworkManager.buildWithBaseUrl(server.url, "XTrack").createService(TrackInstallApi::class.java)
                    .trackInstall(mapOf("device_id" to DeviceInfo.deviceId, "channel" to "campaign"))
            }
            idleUntil { install != null }
            assertEquals("campaign-member", install!!.data?.adCampaignId)
            // Reads the bridge page over plain HTTP.
            assertTrue(URL(server.page("bridge.html")).readText().contains("jsObj.postMessage"))
            var failure: String? = null
            Request.getRequest<Any>("api/nothing/here", hashMapOf()).request(false, error = { failure = it.msg })
            idleUntil { failure != null }
            // The error message carries the 404, and the server logged the path.
            assertTrue(failure!!.contains("404") && "GET api/nothing/here" in server.requests)
            // The token still maps to the user after every step.
            assertNotNull(server.state.userByToken(user.token))
        } finally {
            server.stop()
        }
    }
}
