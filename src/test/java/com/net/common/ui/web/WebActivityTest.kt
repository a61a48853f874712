package com.net.common.ui.web

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import androidx.fragment.app.FragmentActivity
import appserver.AppServer
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.jeremyliao.liveeventbus.LiveEventBus
import com.net.common.MyApplication
import com.net.common.bean.UserInfo
import com.net.common.ext.navigation
import com.net.common.manager.DataStoreManager
import com.net.common.manager.UserManager
import com.net.common.manager.WebEventManager
import com.net.common.ui.main.MainActivity
import com.xy.analytics.sdk.AnalysisManager
import com.xy.xframework.bean.AuthResult
import com.xy.common.device.DeviceInfo
import com.xy.xframework.web.WebViewJS
import com.zalrotia.pay.PayManager
import com.zalrotia.qrabbit.ARouterTestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWebView
import java.net.URL
import java.net.URLEncoder
import java.time.Duration

/**
 * The H5 screen against the stand-in server: WebActivity opened by the router loads a server page
 * with the common parameters, and the page's bridge (`jsObj`, as the page finds it on its web
 * view) reaches WebEventManager; what the app answers or evaluates back into the page is read
 * from the web view.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [WebActivityTest.PageWebView::class])
class WebActivityTest {

    /** The system web view under X5 (no X5 core here): keeps every script the app evaluates into the page. */
    @Implements(android.webkit.WebView::class)
    class PageWebView : ShadowWebView() {
        @Implementation
        public override fun evaluateJavascript(script: String?, callback: ValueCallback<String>?) {
            // The base shadow still runs first; the script is then kept, with null stored as "".
            super.evaluateJavascript(script, callback)
            received += script ?: ""
        }
    }

    companion object {
        // One server for the class: NetServiceManager keeps the domain of its first use in this JVM.
        val server: AppServer by lazy { AppServer.start() }
        /**
         * The list is cleared in openThePage, so each test sees only its own scripts.
         */
        val received: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())
    }

    private val app get() = RuntimeEnvironment.getApplication() as MyApplication
    private lateinit var activity: WebActivity
    private lateinit var bridge: WebViewJS
    private lateinit var token: String

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            idle()
            if (done()) return
            // On timeout the message lists every script and request, which is what a failing wait
            // needs for diagnosis.
            if (System.currentTimeMillis() > end) fail("timed out waiting: $what; page got $received, server got ${server.requests}")
            Thread.sleep(10)
        }
    }

    @Before
    fun openThePage() {
        // This points the app at the local server before any request is made.
        DataStoreManager.customDomain = server.url
        // The business start needs the privacy rule agreed.
        DataStoreManager.isAgreeFirstRule = true
        // The device's guest account as the server's start-up answer gives it.
        val user = server.state.reportDevice(DeviceInfo.getDeviceId(), null)
        UserManager.updateUserInfo(JSON.parseObject(user.info().toJSONString(), UserInfo::class.java))
        token = user.token
        ARouterTestSupport.seedRouteCache(app)
        app.init()
        // The list is cleared after init, so scripts from earlier setup or tests are not counted.
        received.clear()

        // The page is opened from a screen of the app, as a user would (the router starts it from the
        // current screen).
        Robolectric.buildActivity(FragmentActivity::class.java).setup()
        ("qrabbit://app/WebActivity?url=" + URLEncoder.encode(server.page("bridge.html"), "UTF-8")).navigation()
        // The router's start is recorded on the application's shadow and read back here to build
        // the real screen.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(WebActivity::class.java.name, intent.component?.className)
        activity = Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()
        idle()
        // The bridge object is taken from the interface registered on the web view under "jsObj".
        bridge = shadowOf(pageView()).getJavascriptInterface("jsObj") as WebViewJS
    }

    private fun pageView() = activity.webFragment!!.mWebView!!.view as android.webkit.WebView

    /** Sends one event as the page does (`jsObj.postMessage`) and returns the app's answer. */
    private fun send(eventId: String, data: String? = null): String? = bridge.postMessage(eventId, data).also { idle() }

    /** The arguments of each call of the page's function [name], as the app evaluated them. */
    private fun calls(name: String): List<String> = received.toList()
        .filter { it.startsWith("javascript:$name(") }
        .map { it.removePrefix("javascript:$name(").removeSuffix(")") }

    /** A JSON argument the app quoted for the page ('{...}'). */
    private fun json(argument: String): Map<String, Any?> = JSON.parseObject(argument.trim('\'')).innerMap

    /** payResult('state',"json",'uuid') as (state, json, uuid); the json comes as a JS string literal. */
    private fun payResult(arguments: String): Triple<String, Map<String, Any?>, String> {
        // State and uuid are single-quoted, and msg is a double-quoted JS literal matched greedily
        // so inner quotes survive. For example, 'PayFail',"{\"tradeNo\":\"T-1\"}",'u1' gives
        // PayFail, {"tradeNo":"T-1"} and u1.
        val (state, msg, uuid) = Regex("^'(.*?)',(\".*\"),'(.*)'$").find(arguments)!!.destructured
        // JSON.parse on the literal unescapes it into JSON text, which json() then reads.
        return Triple(state, json(JSON.parse(msg) as String), uuid)
    }

    private fun uuid() = activity.webFragment!!.uuid

    @Test
    fun opensTheServerPageWithTheCommonParameters() {
        val loaded = Uri.parse(shadowOf(pageView()).lastLoadedUrl)
        // The query is stripped so only the page address is compared; the common parameters are
        // checked one by one below.
        assertEquals(server.page("bridge.html"), loaded.buildUpon().clearQuery().build().toString())
        assertEquals("qrabbit", loaded.getQueryParameter("appKey"))
        assertEquals("official", loaded.getQueryParameter("channel"))
        assertEquals("1.0.0", loaded.getQueryParameter("appVersion"))
        assertEquals(token, loaded.getQueryParameter("token"))
        // The server serves the page behind that url: the bridge page.
        assertTrue(URL(loaded.toString()).readText().contains("jsObj.postMessage"))
        // The page is told it shows.
        assertTrue(received.contains("javascript:AppOnShow()"))
    }

    @Test
    fun infoRouterToastDialogTabUserAndCloseEvents() {
        val info = JSON.parseObject(send("appInfo"))
        assertEquals("qrabbit", info.getString("appKey"))
        assertEquals(uuid(), info.getString("webId"))
        assertEquals("WebActivity", info.getString("clientCurrentPage"))
        assertEquals(token, info.getString("uaToken"))
        assertEquals(UserManager.userID, info.getString("uaUserId"))

        // eventData is a JSON string nested inside the JSON, and the recorded props come from that
        // inner object. postPointInfo answers nothing.
        assertNull(send("postPointInfo", """{"eventName":"h5_click","eventData":"{\"btn\":\"buy\"}"}"""))
        val (event, props) = AnalysisManager.getInstance().events.last()
        assertEquals("h5_click", event)
        assertEquals("buy", props!!.getString("btn"))

        send("toast", "hello from H5")
        assertEquals("hello from H5", ShadowToast.getTextOfLatestToast())

        send("openLoadDialog")
        assertTrue(activity.loadingDialog!!.isShowing)
        send("closeLoadDialog")
        assertNull(activity.loadingDialog)

        var tabShown: String? = null
        LiveEventBus.get("isShowMainTab", String::class.java).observeForever { tabShown = it }
        send("isShowMainTab", "0")
        assertEquals("0", tabShown)

        // The user's state changes on the server; the page asks for a refresh.
        server.state.grantMember(UserManager.userID, 30)
        send("refreshUserInfo")
        // The refresh goes over the network, so the test waits for the new member state.
        waitUntil("the user refreshed") { UserManager.isVipMember() }

        // memberBack keeps the page's data until the page reports the payment.
        send("memberBack", "{\"discount\":1}")
        assertEquals("{\"discount\":1}", WebEventManager.memberBackData)
        send("paySuccessByWeb")
        assertNull(WebEventManager.memberBackData)

        // refreshData refreshes an MB screen only; the web screen itself is none.
        val before = server.requests.size
        send("refreshData")
        assertEquals(before, server.requests.size)

        send("routerPath", "qrabbit://app/WebActivity?url=" + URLEncoder.encode(server.page("help.html"), "UTF-8"))
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(WebActivity::class.java.name, opened.component?.className)
        assertEquals(server.page("help.html"), opened.getStringExtra("url"))

        send("closeActivity")
        assertTrue(activity.isFinishing)
    }

    @Test
    fun routesFromAScreenOverThePageRefreshThePageAndPlayAnInsertAd() {
        // A screen opened from the page asks the page under it to load another address.
        send("routerPath", "qrabbit://app/WebActivity?url=" + URLEncoder.encode(server.page("help.html"), "UTF-8"))
        // The top screen is built from the started intent so it is the current one;
        // refreshWebActivity then reaches the page under it.
        val top = Robolectric.buildActivity(WebActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        ("qrabbit://app/refreshWebActivity?url=" + URLEncoder.encode(server.page("index.html"), "UTF-8")).navigation()
        idle()
        // The address is loaded exactly as given, with no common parameters appended, unlike the
        // first load.
        assertEquals(server.page("index.html"), shadowOf(pageView()).lastLoadedUrl)

        // The insert ad is asked of the ad layer under its code; with no fill nothing shows and the screen stays.
        app.initAd()
        "qrabbit://app/playInsertAd?adId=102100005&adName=close".navigation()
        waitUntil("the insert ad asked for") {
            AnalysisManager.getInstance().events.any { it.first == "ad_request" && it.second?.getString("adId") == "102100005" }
        }
        // With no fill nothing shows, so the top screen is not closed.
        assertFalse(top.isFinishing)
    }

    @Test
    fun payAuthShareAndAdAnswersFromTheStandIns() {
        val uuid = uuid()
        send("pay", """{"webViewUuid":"$uuid","outTradeNo":"T-1"}""")
        // No paid trade number was set, so the pay call fails with errCode 1001.
        assertEquals(listOf(Triple("PayFail", mapOf("tradeNo" to "T-1", "errCode" to "1001", "payFail" to "支付调起失败"), uuid)),
            calls("payResult").map(::payResult))

        send("authWx", """{"bindType":"bindWx"}""")
        send("authAli", """{"bindType":"bindAli","authInfo":"app_id=1"}""")
        assertEquals(listOf(
            Triple("authCallBack", mapOf("errCode" to "1009", "errMsg" to "未安装微信或者微信版本过低"), uuid),
            Triple("authCallBack", mapOf("errCode" to "1010", "errMsg" to "未安装支付宝客户端"), uuid)),
            calls("payResult").drop(1).map(::payResult))

        send("share", """{"platformType":"1","shareType":"2","webUrl":"${server.page("index.html")}","title":"t","description":"d","styleType":"1"}""")
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast())

        send("playRewardAd")
        // Before initAd the reward ad answers at once with the error message.
        assertEquals(listOf("'{\"msg\":\"获取广告异常，请稍后再试\"}'"), calls("adVerifyResult"))
        app.initAd() // as the business start does once the privacy rule is agreed
        send("playRewardAd", """{"bizParams":"{\"scene\":\"h5\"}","bizAdType":"1","loadingType":"1"}""")
        waitUntil("the ad answer") { calls("adVerifyResult").size == 2 }
        // The server made the order; the ad SDK had no ad, so nothing was shown and no reward came.
        assertEquals(mapOf("msg" to "获取广告异常，请稍后再试"), json(JSON.parse(calls("adVerifyResult")[1]) as String))
        val order = server.state.orders.values.last()
        assertEquals("{\"scene\":\"h5\"}", order.bizParams)
        // The server holds the order, but it is marked neither shown nor completed.
        assertFalse(order.shown || order.completed)
    }

    @Test
    fun aPaymentReachesThePageAndBringsTheServersPushNoticesWhichOpenTheMainScreen() {
        // Only a test's own call makes the pay stand-in report a payment.
        PayManager.testNextPaidTradeNo = "T-2"
        send("pay", """{"webViewUuid":"${uuid()}","outTradeNo":"T-2"}""")
        assertEquals(listOf(Triple("PaySuccess", mapOf<String, Any?>("tradeNo" to "T-2"), uuid())), calls("payResult").map(::payResult))

        // The server's push notices (two dramas the user has not watched) become notifications, 2 s apart.
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        waitUntil("the first push notice") { notifications.size() == 1 }
        // Advancing the clock 2 s lets the delayed second notice post.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        waitUntil("the push notices") { notifications.size() == 2 }
        // Notices are sorted by title because their posting order is not asserted.
        val shown = notifications.allNotifications.sortedBy { it.extras.getCharSequence(Notification.EXTRA_TITLE).toString() }
        assertEquals(listOf("总裁归来" to "都市题材短剧《总裁归来》。", "总裁归来2" to "古装题材短剧《总裁归来2》。"),
            shown.map { it.extras.getCharSequence(Notification.EXTRA_TITLE).toString() to it.extras.getCharSequence(Notification.EXTRA_TEXT).toString() })
        assertTrue("GET api/video/getPushNoticeVideoData" in server.requests)
        // On the app's one channel, under its own name.
        assertEquals("后台运行", (app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            .getNotificationChannel(shown[0].channelId).name)
        // A tap opens the main screen with the notice's link.
        shown[1].contentIntent.send()
        val tapped = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, tapped.component?.className)
        assertEquals("qrabbit://app/DramaDetailActivity?dramaId=102&sourceType=API", tapped.getStringExtra("url"))
    }

    @Test
    fun aSecondaryPageOpensTheAskedUrlOnAWebScreen() {
        send("secondaryPage", """{"url":"${server.page("help.html")}","title":"帮助"}""")
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(WebActivity::class.java.name, opened.component?.className)
        assertEquals(server.page("help.html"), opened.getStringExtra("url"))
        assertEquals("帮助", opened.getStringExtra("title"))
    }

    @Test
    fun anAuthOrPayMessageWithQuotesReachesThePageIntact() {
        // The message holds both quote kinds: ' would end a single-quoted argument and " a
        // double-quoted one, and both must round-trip.
        val message = "it's \"ok\""
        activity.webFragment!!.authResult(uuid(), "AuthFail", AuthResult().apply { authMsg = message })
        activity.webFragment!!.payResult("authCallBack", uuid(), JSONObject().apply { put("errMsg", message) }.toJSONString())
        idle()
        assertEquals(message, JSON.parseObject(JSON.parse(calls("authResult").single()) as String).getString("authMsg"))
        assertEquals(mapOf("errMsg" to message), payResult(calls("payResult").single()).second)
    }

    @Test
    fun cameraOrMicrophoneIsGrantedToThePagesOwnOriginOnly() {
        // This local request records whether it was granted or denied.
        class Request(private val origin: String) : PermissionRequest() {
            var granted: Array<String>? = null
            var denied = false
            override fun getOrigin(): Uri = Uri.parse(origin)
            override fun getResources() = arrayOf(RESOURCE_VIDEO_CAPTURE, RESOURCE_AUDIO_CAPTURE)
            override fun grant(resources: Array<String>?) { granted = resources }
            override fun deny() { denied = true }
        }
        val chrome = shadowOf(pageView()).webChromeClient
        // The page's own origin is server.url, and any other origin must be denied.
        val own = Request(server.url)
        val foreign = Request("https://example.com/")
        chrome.onPermissionRequest(own)
        chrome.onPermissionRequest(foreign)
        assertEquals(listOf(PermissionRequest.RESOURCE_VIDEO_CAPTURE, PermissionRequest.RESOURCE_AUDIO_CAPTURE), own.granted?.toList())
        assertFalse(own.denied)
        assertNull(foreign.granted)
        assertTrue(foreign.denied)
    }

    @Test
    fun notificationAndInstalledAppChecksAndAnUnknownEvent() {
        // Both answer "false" because neither app is installed here.
        assertEquals("false", send("isAliPayInstalled"))
        assertEquals("false", send("isWeChatInstalled"))

        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        assertEquals("true", send("notificationsEnabled"))
        notifications.setNotificationsEnabled(false)
        assertEquals("false", send("notificationsEnabled"))
        // Asking while notifications are disabled also opens the app's notification settings.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(activity).nextStartedActivity.action)

        send("checkNotification", """{"checkNotifyPosition":"mine"}""")
        // At "mine" the app reports the state and that permission is needed, without asking
        // itself.
        assertEquals(listOf(mapOf("notifyEnableFlag" to false, "requestPermission" to true)), calls("checkNoticeResult").map(::json))

        // Before a payment the app asks once for the permission; the user allows it and comes back.
        send("checkNotification", """{"checkNotifyPosition":"beforePay"}""")
        assertEquals(WebActivity.NOTIFY_PERMISSION_CODE, shadowOf(activity).lastRequestedPermission.requestCode)
        notifications.setNotificationsEnabled(true)
        // The answer is sent when window focus returns, so the empty result arrays do not decide
        // it.
        activity.onRequestPermissionsResult(WebActivity.NOTIFY_PERMISSION_CODE, arrayOf(), intArrayOf())
        activity.onWindowFocusChanged(false)
        activity.onWindowFocusChanged(true)
        idle()
        assertEquals(mapOf("notifyEnableFlag" to true, "requestPermission" to false), json(calls("checkNoticeResult").last()))
        // The flag records that the app already asked before a payment.
        assertTrue(DataStoreManager.requestNotifyBefore)

        send("noSuchEvent", "x")
        // An unknown event is answered through appNoSupport with its name and the version, and the
        // screen stays open.
        assertEquals(listOf("\"noSuchEvent\",'1.0.0'"), calls("appNoSupport"))
        assertFalse(activity.isFinishing)
    }
}
