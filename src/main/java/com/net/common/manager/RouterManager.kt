package com.net.common.manager

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toUri
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.net.common.MyApplication
import com.net.common.ad.AdManager
import com.net.common.ext.LiveEventBusKey
import com.net.common.ext.debugLog
import com.net.common.ext.getString
import com.net.common.ext.isNull
import com.net.common.ext.navigation
import com.net.common.ext.request
import com.net.common.ext.withParams
import com.net.common.network.Request
import com.net.common.ui.main.MainActivity
import com.net.common.ui.web.WebActivity
import com.cyvozo.base.XThemeBaseActivity
import com.cyvozo.base.XThemeBaseDialogFragment
import com.cyvozo.store.XThemeDataStoreManager
import com.xy.xframework.extensions.openBrowser
import com.xy.xframework.lifecycle.ActivityManager
import java.net.URLDecoder

object RouterManager {
    /**
     * Set after the scheme check and before the host is inspected, so it also holds routes whose
     * host matches no branch or whose handling throws.
     */
    var currentRouter = ""
    const val ROUTER_SCHEME = "qrabbit:/"
    /**
     * Each host constant is compared with uri.host in routerPare.
     */
    private const val ROUTER_HOST_WEB = "web"
    private const val ROUTER_HOST_EVENT = "event"
    private const val ROUTER_HOST_APP = "app"
    private const val ROUTER_HOST_ANDROID = "android"
    private const val ROUTER_HOST_URI = "androidActionUri"

    private const val EVENT_SWITCH_DRAMA_LIST_TAB = "/switchDramaListTab"
    private const val EVENT_REQUEST_GET         = "/requestByGet"
    private const val EVENT_REQUEST_POST        = "/requestByPost"

    const val ROUTER_MAIN = "/app/MainActivity"
    const val ROUTER_WEB = "/app/WebActivity"
    const val ROUTER_WEB_NATIVE = "/app/WebNativeActivity"
    const val ROUTER_WEB_DIALOG = "/app/WebDialog"
    const val ROUTER_DEVELOP_TOOL = "/app/DevelopToolActivity"
    const val ROUTER_SETTING = "/app/SettingActivity"
    const val ROUTER_ABOUT_US = "/app/AboutUsActivity"
    const val ROUTER_DELETE_ACCOUNT = "/app/DeleteAccountActivity"
    const val ROUTER_DRAMA_DETAIL = "/app/DramaDetailActivity"
    const val ROUTER_DRAMA_DETAIL_PAGE = "/app/DramaDetailPageActivity"
    const val ROUTER_LOGIN = "/app/LoginActivity"
    const val ROUTER_RECENTLY = "/app/RecentlyWatchActivity"
    const val ROUTER_SPLASH = "/app/SplashActivity"
    const val ROUTER_TEST = "/app/TestActivity"
    const val ROUTER_ARTICLE_DETAIL = "/app/ReviewArticleDetailActivity"
    const val ROUTER_HINT_SHOW = "/app/ShowHintContentActivity"
    const val ROUTER_SECOND_SPLASH_AD = "/app/SecondSplashAdActivity"
    const val ROUTER_SEARCH = "/app/SearchActivity"
    const val ROUTER_VEST_IDIOM_MAIN = "/app/VestIdiomMainActivity"
    const val ROUTER_VEST_IDIOM_MARK = "/app/VestIdiomMarkActivity"
    const val ROUTER_VEST_IDIOM_SEARCH = "/app/VestIdiomSearchActivity"
    const val ROUTER_VEST_IDIOM_DETAIL = "/app/VestIdiomDetailActivity"
    const val ROUTER_VEST_RIDDLE = "/app/VestRiddleActivity"
    const val ROUTER_TELEPROMPTER = "/app/TeleprompterActivity"
    const val ROUTER_PLAY_REWARD_AD = "/app/playRewardAd"
    /**
     * After an app navigation that does not yield a dialog fragment, this holds the page code of
     * the activity that was current when navigating, or null if that activity is not an
     * XThemeBaseActivity.
     */
    var lastPageCode: String? = null

    /**
     * Reparses the route and switches on its path. Unknown paths do nothing and never invoke the
     * callback.
     */
    private fun handleRouterEvent(routerStr: String, callback: ((Boolean, Any?) -> Unit)? = null) {
        val uri = routerStr.toUri()
        when (uri.path) {
            EVENT_SWITCH_DRAMA_LIST_TAB -> {
                val dramaTabId = uri.getQueryParameter("dramaTabId")
                // Only a present tab id is posted on the bus key, as the raw query string.
                if (!dramaTabId.isNull()) {
                    getString(LiveEventBusKey.SCROLL_TO_DRAMA_LIST_TAB).post(dramaTabId)
                }
            }

            // GET or POST is chosen by whether the path contains "Get": "/requestByGet" uses
            // getRequest and "/requestByPost" uses postRequest.
            EVENT_REQUEST_GET, EVENT_REQUEST_POST -> {
                val url = uri.getQueryParameter("url")
                // A missing or blank url sends nothing and leaves the callback uncalled.
                if (!url.isNullOrBlank()) {
                    val params = hashMapOf<String, Any>()
                    // Every other query parameter is forwarded as a string, e.g.
                    // "?url=a&id=5&page=2" gives {id="5", page="2"}, and a key without a value
                    // maps to "".
                    uri.queryParameterNames?.forEach {
                        if (it != "url") {
                            params[it] = uri.getQueryParameter(it) ?: ""
                        }
                    }
                    val request =
                        if (uri.path?.contains("Get") == true) Request.getRequest<Any>(url, params) else Request.postRequest<Any>(
                            url,
                            params
                        )
                    // A success passes the response to callback(true, it), and a failure passes
                    // its toString() to callback(false, …).
                    request.request(true, null, {
                        callback?.invoke(true, it)
                    }, {
                        callback?.invoke(false, it.toString())
                    })
                }
            }
        }
    }

    /**
     * Outcomes: an empty string or a wrong scheme calls callback(false, message), and any
     * exception thrown while dispatching is caught and reported the same way. Otherwise the
     * callback is invoked only by the event request paths and by app-host ARouter navigation; the
     * web, androidActionUri and android hosts never call it.
     */
    fun routerPare(routerStr: String, callback: ((Boolean, Any?) -> Unit)? = null) {
        debugLog("路由router = $routerStr")
        try {
            if (routerStr.isNotEmpty()) {
                if (routerStr.startsWith("${ROUTER_SCHEME}/")) {
                    currentRouter = routerStr
                    val uri = routerStr.toUri()
                    when (uri.host) {
                        ROUTER_HOST_WEB -> {
                            val url = uri.getQueryParameter("url")
                            // Without a current activity this returns silently. The url is
                            // URL-decoded before it is handed to the browser.
                            val currentActivity = ActivityManager.getCurrentActivity() ?: return
                            currentActivity.openBrowser(URLDecoder.decode(url))
                        }

                        ROUTER_HOST_EVENT -> {
                            handleRouterEvent(routerStr, callback)
                        }

                        // The ad and UDesk paths are handled before the requiredLogin check, so
                        // they never redirect to login. currentActivity may be null here.
                        ROUTER_HOST_APP -> {
                            val currentActivity = ActivityManager.getCurrentActivity()
                            if (uri.path == "/playRewardAd") {
                                val bizParams = uri.getQueryParameter("bizParams")
                                val bizAdType = uri.getQueryParameter("bizAdType")
                                val loadingType = uri.getQueryParameter("loadingType")
                                (currentActivity as? AppCompatActivity)?.let {
                                    AdManager.playRewardAdForWeb(it, bizParams, bizAdType, loadingType)
                                }
                                return
                            } else if (uri.path == "/playInsertAd") {
                                val adId = uri.getQueryParameter("adId")
                                val adName = uri.getQueryParameter("adName")
                                (currentActivity as? AppCompatActivity)?.let {
                                    AdManager.showInsertAd(it, adId, adName)
                                }
                                return
                            } else if (uri.path == "/UDesk") {
                                uri.getQueryParameter("msg")
                                return
                            }
                            // toBoolean is case-insensitive, so "true" or "TRUE" triggers the
                            // redirect for an unbound user. The full original route is passed to
                            // login as routerUrl, and nothing else runs.
                            val needLoginStr = uri.getQueryParameter("requiredLogin")
                            if (needLoginStr?.toBoolean() == true && !UserManager.isUserBindAccount()) {
                                ROUTER_LOGIN.withParams("routerUrl", routerStr).navigation()
                                return
                            }
                            // Reloads the url only in the activity returned by
                            // ActivityManager.getLastTwo, and only if that is a WebActivity with a
                            // non-empty url.
                            if (uri.path == "/refreshWebActivity") {
                                val activity = ActivityManager.getLastTwo()
                                val url = uri.getQueryParameter("url")
                                if (activity is WebActivity && !url.isNullOrEmpty()) {
                                    activity.loadUrl(url)
                                }
                                return
                            }
                            val appPath = "/${ROUTER_HOST_APP}${uri.path}"
                            val postCard =
                                ARouter.getInstance().build(appPath)
                            // extend_param is always added so the loop visits it even when the
                            // route omits it, which lets the stored value from
                            // XThemeDataStoreManager fill in.
                            val set = uri.queryParameterNames.toHashSet<String>()
                            if (!set.contains("extend_param")) {
                                set.add("extend_param")
                            }
                            var finish = false
                            var fastGoMain = 0
                            var cleanTop = 0
                            // The set always holds at least extend_param here.
                            if (set.isNotEmpty()) {
                                for (key in set) {
                                    // fastGoMain and clearTop equal to "1" set their flags, but
                                    // the keys still fall through and reach the postcard as the
                                    // string "1".
                                    var value = uri.getQueryParameter(key)
                                    if (key == "extend_param" && value == null) {
                                        value = XThemeDataStoreManager.readCurrentActivityExtendParam()
                                    } else if (key == "fastGoMain" && value == "1") {
                                        fastGoMain = 1
                                    } else if (key == "clearTop" && value == "1") {
                                        cleanTop = 1
                                    }
                                    // Blank values are skipped entirely. If decoding throws, the
                                    // value stays as getQueryParameter returned it.
                                    if (!value.isNullOrBlank()) {
                                        try {
                                            value = URLDecoder.decode(value)
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                        debugLog("路由router key = $key , values = $value")
                                        // Only exact "true" or "false" become booleans, and
                                        // finishActivity is consumed, not passed on. E.g.
                                        // "?id=9&isFree=true&finishActivity=true" gives
                                        // withString("id","9"), withBoolean("isFree",true) and
                                        // finish=true.
                                        when (value) {
                                            "true", "false" -> {
                                                if (key == "finishActivity") {
                                                    finish = value.toBoolean()
                                                } else {
                                                    postCard.withBoolean(key, value.toBoolean())
                                                }
                                            }

                                            else -> {
                                                postCard.withString(key, value)
                                            }
                                        }
                                    }
                                }
                            }
                            // Runs before navigation, finishing every tracked activity except the
                            // one whose simple name matches MainActivity.
                            if (fastGoMain == 1) {
                                ActivityManager.finishActivityExcept(MainActivity::class.java.simpleName)
                            }
                            if (cleanTop == 1) {
                                // Adds FLAG_ACTIVITY_CLEAR_TOP to the intent ARouter will build.
                                postCard.withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            }
                            // With a callback, NavCallback reports onArrival as true and onLost as
                            // false, with the postcard as payload. The object navigation returns
                            // is inspected below.
                            val resultValue = if (callback != null) postCard.navigation(
                                currentActivity,
                                object : NavCallback() {
                                    override fun onArrival(postcard: Postcard?) {
                                        callback.invoke(true, postcard)
                                    }

                                    override fun onLost(postcard: Postcard?) {
                                        callback.invoke(false, postcard)
                                    }
                                }
                            ) else postCard.navigation(currentActivity)
                            // The dialog or page-code handling runs only when the source is an
                            // AppCompatActivity.
                            if (currentActivity is AppCompatActivity) {
                                if (resultValue is XThemeBaseDialogFragment<*, *>) {
                                    // A dialog route gets the postcard extras as its arguments, is
                                    // shown on the current activity, and calls callback(true,
                                    // null) through its show callback.
                                    resultValue.arguments = postCard.extras
                                    resultValue.addShowCallback { callback?.invoke(true, null) }
                                    resultValue.show(ActivityManager.getCurrentActivity() as AppCompatActivity)
                                } else {
                                    lastPageCode = (currentActivity as? XThemeBaseActivity<*, *>)?.getPageCode()
                                }
                            }
                            // finishActivity=true closes the source activity, except when it is
                            // MainActivity.
                            if (finish && currentActivity !is MainActivity) {
                                currentActivity?.finish()
                            }
                        }

                        // Builds an intent from the action parameter and an optional data uri,
                        // adding every other parameter as a string extra. E.g.
                        // "?action=A&uri=u&x=1" gives action A, data u and extra x="1".
                        ROUTER_HOST_URI -> {
                            try {
                                val uriAction = uri.getQueryParameter("action")
                                val uriStr = uri.getQueryParameter("uri")
                                val intent = Intent(uriAction)
                                if (!uriStr.isNullOrBlank()) {
                                    intent.data = uriStr.toUri()
                                }
                                uri.queryParameterNames?.forEach {
                                    if (!it.isNullOrBlank() && it != "uri" && it != "action") {
                                        intent.putExtra(it, uri.getQueryParameter(it))
                                    }
                                }
                                ActivityManager.getCurrentActivity()?.startActivity(intent)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                        // Builds a settings intent from the action parameter. On Android O and
                        // later it carries the Settings package and channel-id extras with
                        // BACKGROUND_RUNNING_CHANNEL_ID; below O it carries "app_package" and
                        // "app_uid".
                        ROUTER_HOST_ANDROID -> {
                            val action = uri.getQueryParameter("action")
                            val note = Intent()
                            try {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    note.action = action
                                    note.putExtra(
                                        Settings.EXTRA_APP_PACKAGE,
                                        MyApplication.instance.packageName
                                    )
                                    note.putExtra(
                                        Settings.EXTRA_CHANNEL_ID,
                                        NotificationManager.BACKGROUND_RUNNING_CHANNEL_ID
                                    )
                                } else {
                                    note.action = action
                                    note.putExtra(
                                        "app_package",
                                        MyApplication.instance.packageName
                                    )
                                    note.putExtra(
                                        "app_uid",
                                        MyApplication.instance.applicationInfo.uid
                                    )
                                }

                                ActivityManager.getCurrentActivity()?.startActivity(note)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                note.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                note.data = Uri.fromParts("package", MyApplication.instance.packageName, null)
                                ActivityManager.getCurrentActivity()?.startActivity(note)
                            }
                        }
                    }
                } else {
                    debugLog("请使用正规跳转协议")
                    callback?.invoke(false, "路由跳转协议错误")
                }
            } else {
                debugLog("路由配置有问题：路由为空")
                callback?.invoke(false, "路由为空")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            callback?.invoke(false, e.message)
            debugLog("路由配置有问题: ${e.message}")
        }
    }

}
