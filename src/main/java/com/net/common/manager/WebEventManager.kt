/*
 * Bridges an H5 page to native features: the page sends a WebEvent (event id, data string, page
 * uuid, activity and fragment), and receiveWebData picks a handler by id. A few ids are answered
 * at once with a string: the appInfo JSON, the two install checks and the notification flag. Every
 * other handled id returns null; its work runs in a new Main-dispatcher coroutine or through a bus
 * post, and any reply goes back as JavaScript via postH5 or payResult. The object keeps one piece
 * of shared state, memberBackData: a "memberBack" event must come before "paySuccessByWeb", or
 * that event does nothing. The init block also tracks failed or cancelled auth results for as long
 * as the process lives.
 */
package com.net.common.manager

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.TypeReference
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zalrotia.pay.ISimplePayListener
import com.zalrotia.pay.PayAuthListener
import com.zalrotia.pay.PayManager
import com.zalrotia.pay.PayParams
import com.net.common.MyApplication
import com.net.common.ad.AdManager
import com.net.common.base.MBBaseActivity
import com.net.common.bean.AdResult
import com.net.common.bean.PushNotifyBean
import com.net.common.ext.LiveEventBusKey
import com.net.common.ext.getInt
import com.net.common.ext.navigation
import com.net.common.share.ShareListener
import com.net.common.ui.main.MainActivity
import com.net.common.ui.web.WebActivity
import com.net.common.util.ShareUtil
import com.net.common.util.TrackUtil
import com.net.common.util.WechatUtil
import com.umeng.socialize.bean.SHARE_MEDIA
import com.cyvozo.ext.launchMainCatch
import com.cyvozo.store.XThemeDataStoreManager
import com.xy.analytics.sdk.AnalysisManager
import com.xy.common.base.XBaseConfig
import com.xy.common.device.DeviceInfo
import com.xy.common.ext.debugLog
import com.xy.common.ext.isJson
import com.xy.common.ext.toJsonObjectOrNull
import com.xy.common.ext.toJsonString
import com.xy.xframework.bean.AuthResult
import com.xy.xframework.bean.AuthState
import com.xy.xframework.bean.WebEvent
import com.xy.xframework.extensions.launchCatch
import com.xy.xframework.extensions.pxToDp
import com.xy.xframework.lifecycle.ActivityManager
import com.xy.xframework.statusBar.StatusBarUtil
import e.m.a.o
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

object WebEventManager {

    /**
     * Written by "memberBack" and read by "paySuccessByWeb", both inside Main-dispatcher
     * coroutines. A non-null value allows one PayManager.paySuccess call, and that call clears it,
     * so each memberBack unlocks at most one payment success.
     */
    var memberBackData: String? = null

    /**
     * Runs once, on first use of the object. observeForever has no lifecycle owner, so the
     * observer is never removed. Only AUTH_CANCEL and AUTH_FAIL reach TrackUtil; every other state
     * is ignored.
     */
    init {
        LiveEventBus.get("PayAuthLiveData", AuthResult::class.java).observeForever { result ->
            val authState = result.authState
            if (authState == AuthState.AUTH_CANCEL || authState == AuthState.AUTH_FAIL) {
                TrackUtil.authFail(result)
            }
        }
    }

    /**
     * 主APP信息
     * 格式 JSON
     */
    private fun appInfo(webEvent: WebEvent): String {
        // Built on the calling thread and returned to the page as the direct answer to "appInfo".
        // Every key here is set on every call, whatever the privacy state.
        val jsData = JSONObject()
        jsData["appKey"] = XBaseConfig.appKey
        jsData["webId"] = webEvent.webViewUuid
        jsData["appPackage"] = XBaseConfig.appPackage
        jsData["platform"] = "android"
        jsData["clientSystemVersion"] = DeviceInfo.osVersion
        jsData["appVersion"] = XBaseConfig.appVersion
        jsData["channel"] = AppManager.getTrackChannel()
        jsData["appSecret"] = AppManager.getAppSecret()
        jsData["clientChannel"] = XBaseConfig.appChannel
        jsData["isReleasePackage"] = true

        // A missing AB value becomes an empty string, so the key still appears in the output
        // instead of being a null entry.
        jsData["ab-exp"] = XBaseConfig.abExp ?: ""
        jsData["ab-isol"] = XBaseConfig.abIsol ?: ""
        jsData["mapingFlag"] = if (XThemeDataStoreManager.trackSuccess) "1" else "0"
        jsData["adPlatform"] = XThemeDataStoreManager.trackAdPlatform
        jsData["advertiserId"] = XThemeDataStoreManager.trackAdvertiserId
        jsData["adCampaignId"] = XThemeDataStoreManager.trackAdCampaignId
        jsData["adCreativeId"] = XThemeDataStoreManager.trackAdCreativeId
        jsData["clientCurrentPage"] = AppManager.getActivityPageCode()

        // trackData is added only when event_source is set. It is stored as an org.json text
        // string, not as a nested object, so the page must parse it a second time.
        if (!TrackUtil.event_source.isNullOrBlank()) {
            val trackData = org.json.JSONObject()
            trackData.put("event_source", TrackUtil.event_source)
            trackData.put("resource_id", TrackUtil.resource_id)
            trackData.put("resource_name", TrackUtil.resource_name)
            jsData.put("trackData", trackData.toString())
        }
        // The height is taken from the application context and passed through pxToDp before it
        // reaches the page.
        val statusBarHeight = StatusBarUtil.getStatusBarHeight(MyApplication.instance)
        jsData["statusBarHeight"] = statusBarHeight.pxToDp()

        // Device identifiers, user id and token are sent only after isAgreeFirstRule is true.
        // Until then the four device keys carry a fixed notice text, and uaUserId and uaToken are
        // left out entirely.
        return if (DataStoreManager.isAgreeFirstRule) {
            jsData["deviceId"] = DeviceInfo.getDeviceId()
            jsData["model"] = DeviceInfo.model
            jsData["brand"] = DeviceInfo.brand
            jsData["sysVersion"] = DeviceInfo.osVersion
            jsData["uaUserId"] = UserManager.getUserID()

            // A logged-out user still gets a uaToken key, with the value "anonymous".
            if (UserManager.isLogin()) {
                jsData["uaToken"] = UserManager.getUserToken()
            } else jsData["uaToken"] = "anonymous"

            jsData.toJSONString()
        } else {
            jsData["deviceId"] = "未通过隐私政策"
            jsData["model"] = "未通过隐私政策"
            jsData["brand"] = "未通过隐私政策"
            jsData["sysVersion"] = "未通过隐私政策"

            jsData.toJSONString()
        }
    }

    /**
     * 授权登录  1微信  其它支付宝
     */
    private fun auth(arg: WebEvent, type: Int = 1) {
        // Returns without any reply to the page when there is no activity or no data. Malformed
        // JSON throws out of auth, into the caller's launchCatch.
        if (arg.webActivity == null || arg.mData.isNullOrEmpty()) return

        val jsonObject = JSON.parseObject(arg.mData)

        // The bindType value is logged and passed as the second argument to both providers.
        val trackData = jsonObject.getString("bindType")

        /**
         * 授权回调
         */
        val authListener: PayAuthListener = object : PayAuthListener() {

            // Only non-success outcomes are reported to the page. A success returns early, and a
            // null result is sent as an "authCallBack" with null errCode and errMsg. Errors while
            // replying are printed, not rethrown.
            override fun authCallBack(authResult: AuthResult?) {
                try {
                    authResult?.let {
                        if (it.authState == AuthState.AUTH_SUCCESS) return
                    }
                    val json = JSONObject()
                    if (authResult == null) {
                        json["errCode"] = null
                        json["errMsg"] = null
                    } else {
                        json["errCode"] = authResult.resultStatus
                        json["errMsg"] = authResult.resultMsg
                    }

                    arg.webFragment?.payResult("authCallBack", arg.webViewUuid, json.toJSONString())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // type 1 is WeChat; any other value goes to Alipay, which also reads authInfo from the
        // data. receiveWebData passes 2 for "authAli".
        if (type == 1) {
            debugLog("H5调起微信授权 , trackData = $trackData", "payFail")
            PayManager.startWxSimpleAuth("YOUR_WX_APP_ID", jsonObject.getString("bindType"), authListener)
        } else {
            val authInfo = jsonObject.getString("authInfo")
            debugLog("H5调起阿里授权 , trackData = $trackData，authInfo = $authInfo", "payFail")
            PayManager.startAliSimpleAuth(authInfo, trackData, authListener)
        }
    }

    /**
     * The whole data string is handed to the navigation extension as the route. Any error is
     * printed, so a bad route only fails quietly.
     */
    private fun handleRouter(webEvent: WebEvent) {
        try {
            val mData = webEvent.mData
            if (mData.isNullOrEmpty()) return
            mData.navigation()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 埋点event&props
     */
    private fun handlePoint(webEvent: WebEvent) {
        // Expects data such as {"eventName":"open","eventData":"{\"id\":1}"}. If either field is
        // missing nothing is tracked. eventData must parse as an org.json object, or the exception
        // is printed and the event is dropped.
        val mData = webEvent.mData
        if (mData.isNullOrEmpty()) return

        try {
            val jObject = mData.toJsonObjectOrNull()
            val eventName = jObject?.getString("eventName")
            val eventData = jObject?.getString("eventData")

            if (eventName.isNullOrEmpty() || eventData.isNullOrEmpty()) return

            val jsonObject = org.json.JSONObject(eventData)

            AnalysisManager.getInstance().track(eventName, jsonObject)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 根据URL判断是否安装了支付宝客户端
     */
    private fun isAliPayInstalled(webEvent: WebEvent): Boolean {
        // Reports true only if some installed activity resolves a VIEW intent for this alipays
        // URI. A null webActivity or an exception during resolution gives false.
        val uri = Uri.parse("alipays://platformapi/startApp")
        val intent = Intent(Intent.ACTION_VIEW, uri)

        var componentName: ComponentName? = null

        try {
            componentName = webEvent.webActivity?.let { intent.resolveActivity(it.packageManager) }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return componentName != null
    }

    /**
     * Switches to the Main dispatcher before posting, so the bus post never runs on the bridge's
     * calling thread.
     */
    private fun isShowMainTab(webEvent: WebEvent) {
        CoroutineScope(Dispatchers.Main).launchCatch {
            showMainTab(webEvent)
        }
    }

    /**
     * The returned value is the state read before settings is opened. The page therefore gets
     * false even when the user then turns notifications on, and must ask again to see the change.
     */
    private fun notificationsEnabled(webEvent: WebEvent): Boolean {
        val notificationsEnable =
            NotificationManagerCompat.from(MyApplication.instance).areNotificationsEnabled()

        if (!notificationsEnable) {
            val intent = Intent()
            try {
                // On API 26 and up the extras name the package and the background-running channel;
                // below that, the legacy app_package and app_uid extras are used.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                    intent.putExtra(
                        "android.provider.extra.APP_PACKAGE",
                        MyApplication.instance.packageName
                    )
                    intent.putExtra(
                        "android.provider.extra.CHANNEL_ID",
                        NotificationManager.BACKGROUND_RUNNING_CHANNEL_ID
                    )
                } else {
                    intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                    intent.putExtra("app_package", MyApplication.instance.packageName)
                    intent.putExtra("app_uid", MyApplication.instance.applicationInfo.uid)
                }
                webEvent.webActivity?.startActivity(intent)
            } catch (e: Exception) {
                // Reuses the same Intent, replacing its action and data with the app-details
                // screen. This second start is not guarded: if it throws, receiveWebData prints
                // the exception and the page receives null instead of a flag.
                e.printStackTrace()
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS

                intent.data = Uri.fromParts("package", MyApplication.instance.packageName, null)
                webEvent.webActivity?.startActivity(intent)
            }
        }

        return notificationsEnable
    }

    /**
     * 支付
     */
    private fun pay(webEvent: WebEvent) {
        // Returns quietly when there is no activity, no data, or data that fastjson cannot map to
        // PayParams. In each of these cases PayManager is not called and the page gets no result.
        if (webEvent.webActivity == null || webEvent.mData.isNullOrEmpty()) return
        NotificationManager.getPushNotifyData()

        val bean: PayParams? = try {
            val mData = webEvent.mData
            if (!mData.isNullOrBlank()) {
                JSON.parseObject(mData, object : TypeReference<PayParams>() {})
            } else null
        } catch (e: Exception) {
            null
        }

        if (bean == null) return

        // Maps the three outcomes to the page callbacks "PaySuccess", "PayFail" and "PayCancel".
        // Every reply uses the event's own webViewUuid, not the uuid passed to the listener. Only
        // success also sets needShowPushNotify(true).
        val listener: ISimplePayListener = object : ISimplePayListener() {
            override fun paySuccess(webViewUuid: String?, tradeNo: String?) {
                super.paySuccess(webViewUuid, tradeNo)
                val jsonObject = JSONObject()
                jsonObject["tradeNo"] = tradeNo

                webEvent.webFragment?.payResult("PaySuccess", webEvent.webViewUuid, jsonObject.toJSONString())
                NotificationManager.needShowPushNotify(true)
            }

            override fun payError(
                webUuid: String?,
                tradeNo: String?,
                errCode: String?,
                errMsg: String?,
                throwable: Throwable?
            ) {
                super.payError(webUuid, tradeNo, errCode, errMsg, throwable)

                val jsonObject = JSONObject()
                jsonObject["tradeNo"] = tradeNo
                jsonObject["errCode"] = errCode

                // A JSON error message is nested as an object, anything else as a plain string.
                // For example, errMsg {"code":1} yields payFail:{"code":1}, while errMsg timeout
                // yields payFail:"timeout".
                if (errMsg.isJson()) {
                    jsonObject["payFail"] = JSON.parseObject(errMsg)
                } else {
                    jsonObject["payFail"] = errMsg
                }

                webEvent.webFragment?.payResult("PayFail", webEvent.webViewUuid, jsonObject.toJSONString())
            }

            override fun onPayCancel(
                webUuid: String?,
                tradeNo: String?,
                errCode: String,
                errMsg: String
            ) {
                super.onPayCancel(webUuid, tradeNo, errCode, errMsg)
                val jsonObject = JSONObject()
                jsonObject["tradeNo"] = tradeNo
                jsonObject["errCode"] = errCode
                // Same nesting rule as payError, so the page reads payFail the same way for both
                // failure and cancel.
                if (errMsg.isJson()) {
                    jsonObject["payFail"] = JSON.parseObject(errMsg)
                } else {
                    jsonObject["payFail"] = errMsg
                }

                webEvent.webFragment?.payResult(
                    "PayCancel",
                    webEvent.webViewUuid,
                    jsonObject.toJSONString()
                )
            }
        }

        PayManager.startSimplePay(bean, listener)
    }

    /**
     * 播放 激励广告
     */
    private fun playRewardAd(webEvent: WebEvent) {
        val mData = webEvent.mData

        // With no data the page still gets an adVerifyResult, carrying a fixed message. The JSON
        // is placed inside single quotes without escaping, which only works because that message
        // has no quote characters.
        if (mData.isNullOrEmpty()) {
            val toJsonString = AdResult().apply {
                msg = "获取广告异常，请稍后再试"
            }.toJsonString()
            debugLog("通知H5广告结果，$toJsonString", "adLoad")

            val jsCallName = "adVerifyResult('$toJsonString')"
            webEvent.webFragment?.postH5(jsCallName)
            return
        }

        // The three fields are read as strings and are null when absent. With no current activity,
        // no ad plays and the page never gets adVerifyResult.
        val jsonObject = JSON.parseObject(mData)

        val bizParams = jsonObject.getString("bizParams")
        val bizAdType = jsonObject.getString("bizAdType")
        val loadingType = jsonObject.getString("loadingType")

        ActivityManager.currentActivity?.let { activity ->
            val callback = playRewardAdCallback(webEvent)
            AdManager.playRewardAdForWeb(
                activity,
                bizParams,
                bizAdType,
                loadingType,
                callback
            )
        }
    }

    /**
     * The page hears how its reward ad ended, as playRewardAd's empty-data answer does; the JSON goes
     * as an escaped string literal, as the ad's own message may hold quotes.
     */
    private fun playRewardAdCallback(webEvent: WebEvent): (AdResult) -> Unit = { adResult ->
        webEvent.webFragment?.postH5("adVerifyResult(${JSON.toJSONString(adResult.toJsonString())})")
    }

    /** Shows ("1") or hides ("0") the main screen's bottom tabs. */
    private fun showMainTab(webEvent: WebEvent) {
        // Posts the raw data, null included; the bus subscriber decides what each value means.
        LiveEventBus.get<String>("isShowMainTab").post(webEvent.mData)
    }

    /** The screen under the page fetches its switches again and refreshes. */
    private fun refreshMbActivity(activity: MBBaseActivity<*, *>) {
        // Called on the Main dispatcher by refreshData, using the screen's own page code for the
        // config request.
        activity.viewModel.requestFunctionConfig(activity.getPageCode())
    }

    private fun refreshData(webEvent: WebEvent) {
        // Not null-safe by ?.: a null currentActivity simply fails the is-check, so nothing is
        // refreshed. Activities that are not MBBaseActivity are ignored as well.
        ActivityManager.currentActivity.let {
            if (it is MBBaseActivity<*, *>) {
                CoroutineScope(Dispatchers.Main).launchCatch {
                    refreshMbActivity(it)
                }
            }
        }
    }

    /**
     * 请求通知权限
     */
    private fun requestNotifyPermission(callback: ((notifyEnableFlag: Boolean) -> Unit)?) {
        // If notifications are already on, the callback gets true at once and no prompt is shown.
        // Without a current FragmentActivity the method returns and the callback never runs, so
        // callers' follow-up steps are skipped.
        val notificationsEnabled = NotificationManagerCompat.from(
            MyApplication.instance
        ).areNotificationsEnabled()

        if (notificationsEnabled) {
            callback?.invoke(true)
            return
        }

        val activity = ActivityManager.currentActivity as? FragmentActivity ?: return
        // Runs in the activity's lifecycleScope. If the activity is destroyed before the result
        // arrives, the observer is dropped and the callback is never invoked.
        activity.lifecycleScope.launchMainCatch {
            // On API 33 and up a notification is created before the prompt; below that,
            // PushManager.jumpInvoke runs instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                NotificationManager.createNotification(
                    PushNotifyBean().apply {
                        pushContent = ""
                        pushTitle = "精彩短剧"
                    }
                )
            } else {
                PushManager.jumpInvoke()
            }

            activity.requestPermissions(
                arrayOf(
                    Manifest.permission.POST_NOTIFICATIONS,
                    Manifest.permission.ACCESS_NOTIFICATION_POLICY
                ),
                WebActivity.NOTIFY_PERMISSION_CODE
            )

            // The result is awaited on a bus key rather than on the activity's permission
            // callback, so something must post REQUEST_NOTIFY_PERMISSION_RESULT for this flow to
            // finish.
            getInt(LiveEventBusKey.REQUEST_NOTIFY_PERMISSION_RESULT)
                .observe(activity, object : Observer<Int> {
                    override fun onChanged(value: Int) {
                        // One result answers this request only; a later request observes anew.
                        getInt(LiveEventBusKey.REQUEST_NOTIFY_PERMISSION_RESULT).removeObserver(this)
                        // The posted Int is ignored; the real state is read again, because the
                        // user may have changed it in the system dialog.
                        val enabled = NotificationManagerCompat.from(
                            MyApplication.instance
                        ).areNotificationsEnabled()

                        callback?.invoke(enabled)

                        // Tracked as "1" when enabled and "2" when still disabled.
                        val trackValue = if (enabled) "1" else "2"
                        TrackUtil.permissionRequest(trackValue)
                    }
                })
        }
    }

    /**
     * 分享
     */
    private fun share(webEvent: WebEvent) {
        // Only platformType "1" is handled; any other value does nothing. Missing or malformed
        // data ends in the catch, where it is printed.
        try {
            val jsonObject = JSON.parseObject(webEvent.mData)
            val platformType = jsonObject.getString("platformType")
            if (platformType == "1") {
                val activity = ActivityManager.currentActivity as? FragmentActivity

                // shareType "2" shares to the WeChat timeline; any other value, including none,
                // shares to a chat.
                val shareMedia = if (jsonObject.getString("shareType") == "2") {
                    SHARE_MEDIA.WEIXIN_CIRCLE
                } else {
                    SHARE_MEDIA.WEIXIN
                }

                val webUrl = jsonObject.getString("webUrl")
                val title = jsonObject.getString("title")
                val description = jsonObject.getString("description")
                val image = jsonObject.getString("image")
                var styleType = jsonObject.getString("styleType") // 1网页 2图片 3文本

                // A missing styleType defaults to "1", a web share. A styleType outside 1 to 3
                // matches no branch, so nothing is shared.
                if (styleType.isNullOrBlank()) styleType = "1"

                // With no current FragmentActivity, the share is skipped without any reply to the
                // page.
                activity?.runOnUiThread {
                    val shareListener = ShareListener()
                    when (styleType) {
                        "1" -> {
                            ShareUtil.shareWeb(
                                activity,
                                shareMedia,
                                webUrl,
                                title,
                                description,
                                image,
                                shareListener
                            )
                        }
                        "2" -> {
                            ShareUtil.sharePic(activity, shareMedia, image, shareListener)
                        }
                        "3" -> {
                            ShareUtil.shareText(activity, shareMedia, description, shareListener)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Runs on the bridge's calling thread; only requestNotifyPermission switches to the activity's
     * scope.
     */
    private fun webCheckNotificationEvent(webEvent: WebEvent) {
        val mData = webEvent.mData
        if (mData.isNullOrEmpty()) return

        val checkNotifyPosition = JSON.parseObject(webEvent.mData).getString("checkNotifyPosition")

        // beforePay prompts only once, guarded by requestNotifyBefore. After the first time it
        // returns without any reply, so the page gets checkNoticeResult only on the first request.
        if (checkNotifyPosition == "beforePay") {
            if (DataStoreManager.requestNotifyBefore) return

            requestNotifyPermission { notifyEnableFlag ->
                DataStoreManager.requestNotifyBefore = true

                val map = JSONObject()
                map["notifyEnableFlag"] = notifyEnableFlag
                map["requestPermission"] = !DataStoreManager.requestNotifyBefore

                val jsCallName = "checkNoticeResult('${map.toJsonString()}')"

                webEvent.webFragment?.postH5(jsCallName)
            }
        } else if (checkNotifyPosition == "afterPay") {
            val areNotificationsEnabled = NotificationManagerCompat.from(
                MyApplication.instance
            ).areNotificationsEnabled()
            if (areNotificationsEnabled) return

            if (DataStoreManager.requestNotifyAfter) return

            requestNotifyPermission { notifyEnableFlag ->
                NotificationManager.needShowPushNotify(notifyEnableFlag)
                DataStoreManager.requestNotifyAfter = true
            }
        } else {
            // Any other position, including a missing one, answers at once with the current state.
            // requestPermission is true until a before-pay prompt has finished.
            val notificationsEnabled = NotificationManagerCompat.from(
                MyApplication.instance
            ).areNotificationsEnabled()

            val map = JSONObject()
            map["notifyEnableFlag"] = notificationsEnabled
            map["requestPermission"] = !DataStoreManager.requestNotifyBefore

            val jsCallName = "checkNoticeResult('${map.toJsonString()}')"
            webEvent.webFragment?.postH5(jsCallName)
        }
    }

    /**
     * 接收web回传数据
     */
    fun receiveWebData(webEvent: WebEvent): String? {
        // Only four ids return data directly. Boolean answers go through toJsonString. Every other
        // branch returns null, and its work runs in a new Main-dispatcher scope with no lifecycle,
        // so it can outlive the page. An exception in a direct branch is printed, and the page
        // then gets null.
        try {
            debugLog("mEventId: ${webEvent.mEventId}, mData=${webEvent.mData},currentThread:+${Thread.currentThread()}")

            when (webEvent.mEventId) {
                "appInfo" -> {
                    return appInfo(webEvent)
                }

                "authWx" -> {
                    CoroutineScope(Dispatchers.Main).launchCatch {
                        auth(webEvent)
                    }
                    return null
                }

                "authAli" -> {
                    CoroutineScope(Dispatchers.Main).launchCatch {
                        auth(webEvent, 2)
                    }
                    return null
                }

                "routerPath" -> {
                    CoroutineScope(Dispatchers.Main).launchCatch {
                        handleRouter(webEvent)
                    }
                    return null
                }

                "pay" -> {
                    CoroutineScope(Dispatchers.Main).launchCatch {
                        pay(webEvent)
                    }
                    return null
                }

                "postPointInfo" -> {
                    CoroutineScope(Dispatchers.Main).launchCatch {
                        handlePoint(webEvent)
                    }
                    return null
                }

                "isAliPayInstalled" -> {
                    return isAliPayInstalled(webEvent).toJsonString()
                }

                "playRewardAd" -> {
                    CoroutineScope(Dispatchers.Main).launchCatch {
                        playRewardAd(webEvent)
                    }
                    return null
                }

                "isWeChatInstalled" -> {
                    return WechatUtil.isWeChatInstalled().toJsonString()
                }

                "refreshData" -> {
                    CoroutineScope(Dispatchers.Main).launchCatch {
                        refreshData(webEvent)
                    }
                    return null
                }

                "openLoadDialog" -> {
                    // The loading dialog is switched on ("1") or off ("0") through a bus post, not
                    // directly, so whatever observes webLoadingDialogSwitch does the work.
                    LiveEventBus.get("webLoadingDialogSwitch", String::class.java).post("1")
                    return null
                }

                "closeLoadDialog" -> {
                    LiveEventBus.get("webLoadingDialogSwitch", String::class.java).post("0")
                    return null
                }

                "closeActivity" -> {
                    // Closes whichever activity is on top, which may not be the web screen, and
                    // never closes MainActivity. It runs on the calling thread.
                    val activity = ActivityManager.currentActivity
                    if (activity != null && activity !is MainActivity) {
                        activity.finish()
                    }
                    return null
                }

                "memberBack" -> {
                    // Has no return, so control falls through to the final return null.
                    CoroutineScope(Dispatchers.Main).launchCatch {
                        memberBackData = webEvent.mData
                    }
                }

                "paySuccessByWeb" -> {
                    // Does nothing unless a memberBack was received earlier.
                    CoroutineScope(Dispatchers.Main).launchCatch {
                        if (memberBackData == null) return@launchCatch
                        PayManager.paySuccess()
                        memberBackData = null
                    }
                    return null
                }

                "isShowMainTab" -> {
                    isShowMainTab(webEvent)
                    return null
                }

                "notificationsEnabled" -> return notificationsEnabled(webEvent).toJsonString()

                "share" -> {
                    CoroutineScope(Dispatchers.Main).launchCatch {
                        share(webEvent)
                    }
                    return null
                }

                "checkNotification" -> {
                    // Called directly, not in a coroutine, so its early checks run on the bridge
                    // thread.
                    webCheckNotificationEvent(webEvent)
                    return null
                }

                "refreshUserInfo" -> {
                    UserManager.requestUserInfo()
                    return null
                }

                "toast" -> {
                    CoroutineScope(Dispatchers.Main).launchCatch {
                        o.i(webEvent.mData)
                    }
                    return null
                }

                else -> {
                    // Unknown ids are answered with appNoSupport. The id is escaped as a JSON
                    // string literal, and a null id becomes "null"; the version is single-quoted.
                    // For example, id foo gives appNoSupport("foo",'<appVersion>'). This reply
                    // goes only to a WebActivity, not through webFragment.
                    CoroutineScope(Dispatchers.Main).launchCatch {
                        val eventIdLiteral = JSON.toJSONString("${webEvent.mEventId}")
                        (webEvent.webActivity as? WebActivity)?.postH5("appNoSupport($eventIdLiteral,'${XBaseConfig.appVersion}')")
                    }
                }
            }
        } catch (e: Exception) {
            // Catches only what throws synchronously here. Work inside launched coroutines is left
            // to launchCatch.
            e.printStackTrace()
        }

        return null
    }

}
