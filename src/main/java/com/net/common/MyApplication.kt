/*
 * Sets up the app process: base config, title bar styling and, once the first-use rule has been
 * agreed, the theme, ad, push and payment SDKs. initBusiness is the fuller start path: it also
 * requests ad config, waits for the install tracking result, calls the start-up API and, from its
 * reply, updates the user, performs the start jump and loads the tab list before calling the
 * caller's callback with "business". listenerSecondSplash watches foreground and background
 * changes and keeps appState and inBackgroundTime between them. After the app has been in the
 * background for a configured number of seconds, it routes to a second splash ad page.
 */
package com.net.common

import android.util.Log
import android.widget.FrameLayout

import com.alibaba.fastjson.JSON
import com.zalrotia.pay.PayManager
import com.zalrotia.qrabbit.R
import com.zalrotia.xadv2.XAdManager
import com.zalrotia.xadv2.bean.AdConfig
import com.net.common.ad.SecondSplashAdActivity
import com.net.common.bean.StartUpBean
import com.net.common.ext.LiveEventBusKey
import com.net.common.ext.getBoolean
import com.net.common.ext.navigation
import com.net.common.ext.pageRouter
import com.net.common.manager.AppManager
import com.net.common.manager.DataStoreManager
import com.net.common.manager.NetServiceManager
import com.net.common.manager.PrepareLoadManager
import com.net.common.manager.PushManager
import com.net.common.manager.UserManager
import com.net.common.manager.WebEventManager
import com.net.common.network.HeadInterceptor
import com.net.common.network.RetryInterceptor
import com.net.common.ui.main.MainActivity
import com.net.common.ui.splash.SplashActivity
import com.net.common.util.TimeUtil
import com.net.common.util.WechatUtil
import com.net.common.video.jzvd.JZMediaAliyun
import com.net.hlvideo.ui.drama.detail.DramaDetailActivity
import com.cyvozo.base.XThemeApplication
import com.cyvozo.manager.XThemeManger
import com.cyvozo.manager.XThemePreLoadManager
import com.cyvozo.store.XThemeDataStoreManager
import com.xy.analytics.sdk.AnalysisManager
import com.xy.common.base.XBaseConfig
import com.xy.common.ext.debugLog
import com.xy.trackInstall.ABTestManager
import com.xy.xframework.base.XBaseApplication
import com.xy.xframework.bean.WebEvent
import com.xy.xframework.lifecycle.ActivityManager
import com.xy.xframework.lifecycle.ActivityStateType
import com.xy.xframework.titlebar.GlobalTitleBarProvider

import com.net.hlvideo.drama.DramaManager

import e.m.a.o
import e.u.a.j.d_2

import java.io.File

import okhttp3.Interceptor

class MyApplication : XThemeApplication() {

    /**
     * Starts as FOREGROUND, so the observer ignores foreground events until a BACKGROUND event has
     * changed it; this is why inBackgroundTime is always set before it is read.
     */
    var appState: ActivityStateType = ActivityStateType.FOREGROUND
    /**
     * Wall-clock milliseconds recorded on the last switch to background; 0 until then.
     */
    var inBackgroundTime: Long = 0

    init {
        setRefreshHeaderType(1)
    }

    companion object {
        /**
         * Assigned in onCreate; reading it earlier throws, as with any unset lateinit property.
         */
        lateinit var instance: MyApplication
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
    }
    
    override fun preInit() {
        super.preInit()
        GlobalTitleBarProvider.titleBarBuilder
            .setStatusBarColor(R.color.white)
            .setBackIcon(R.drawable.ic_back_black)
            .setTitleTextColor(R.color.color_333333)
            .setBackgroundColor(R.color.white)
            .setTitleGravity(1)
            .setTitleTextBold(true)
        
        // Theme, ad, push and payment setup waits for this stored consent flag; without it only
        // the title bar and the call below run.
        if (DataStoreManager.isAgreeFirstRule){
            initTheme()
            initAd()
            PushManager.init(this)
            PayManager.initPay(NetServiceManager.domain,
                HeadInterceptor(), PreInitPayCallback())
        }
        o.c(this, null, d_2())
    }

    override fun initBaseConfig(config: XBaseConfig) {
        config.apply {
            dev = false
            watchMonitor = false
            watchLog = false
            watchRequestLog = false
            watchAnalysisLog = false
            autoTrackCrashEvent = false
            enableProxy = false
            appChannel = AppManager.getChannel()
            trackChannel = XThemeDataStoreManager.getTrackChannel()
            trackUploadAddress = AppManager.getTrackUploadAddress()
            appKey = AppManager.getAppKey()
            abExp = ABTestManager.getExpId()
            abIsol = ABTestManager.getIsolId()
            errorHandle = ErrorHandler()
        }
    }

    /**
     * Both interceptors go to the theme manager in this order, so header setup comes before retry
     * handling.
     */
    private fun initTheme() {
        val interceptors = mutableListOf<Interceptor>()
        interceptors.add(HeadInterceptor())
        interceptors.add(RetryInterceptor())
        XThemeManger.initTheme(NetServiceManager.domain,
            "qrabbit",interceptors, ThemeInitListener())
    }

    /**
     * Runs the same theme, ad and payment setup as the agreed branch of preInit, plus the steps
     * below. finished is passed down to requestStartUp and startJump and may be null.
     */
    fun initBusiness(finished : ((String) -> Unit)?= null) {
        super.init()
        initTheme()
        PrepareLoadManager.requestAdConfig()
        initAd()
        // The start-up request is sent only after initTrackInstall delivers its result string,
        // which then serves as startJump's first argument.
        initTrackInstall{
            requestStartUp(it,finished)
        }
        WechatUtil.init()
        PayManager.initPay(NetServiceManager.domain,
            HeadInterceptor(), InitBusinessPayCallback())
        JZMediaAliyun.AliyunVideoCachePath = File(cacheDir,"jzAlCache").path
        limitActivityNum()
    }

    private fun limitActivityNum(){
        // simpleName is nullable in Kotlin, so the limit is applied only when the class has a
        // name.
        DramaDetailActivity::class.simpleName?.let { ActivityManager.limitActivityNum(it) }
    }

    /**
     * Does nothing unless the request succeeds with non-null data. An exception in parsing or in
     * any later step is printed, and the steps after it are skipped.
     */
    private fun requestStartUp(trackInstall: String, finished : ((String) -> Unit)?= null) {
        XThemePreLoadManager.setCurrentTime(0)
        XThemePreLoadManager.requestStartUp { isSuccess, data ->
            if (isSuccess && data != null){
                try {
                    val startUpBean = JSON.parseObject(data, StartUpBean::class.java)
                    // A registerTime of 0 is treated as absent, so the first-time analytics
                    // property is set only for a real value.
                    if (startUpBean.registerTime != 0L) {
                        AnalysisManager.getInstance().updateParamForAnalytics(
                            "\$first_time_app",
                            TimeUtil.getDefault(startUpBean.registerTime)
                        )
                    }
                    UserManager.updateUserInfo(startUpBean.user)

                    startJump(trackInstall,finished)
                    // finished gets "business" only after the tab list reply, whatever that
                    // reply's values are, and PrepareLoadManager.prepare follows it.
                    XThemePreLoadManager.requestTabList {_, _ ->
                        finished?.invoke("business")
                        PrepareLoadManager.prepare()
                    }
                    AnalysisManager.getInstance().updateUserId(UserManager.userID)
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Combines the given string with the stored track install result; StartJumpCallback receives
     * finished.
     */
    fun startJump(isFirst: String, finished: ((String) -> Unit)? = null) {
        XThemePreLoadManager.startJump(isFirst,
            XThemeDataStoreManager.getTrackInstallResult(),
            StartJumpCallback(finished))
    }

    fun initAd(){
        val adConfig = AdConfig().apply {
            appAdId = "YOUR_AD_APP_ID"
            timeOut = 10000
            splashDefaultAdnType = 1
            splashDefaultAdnAppID = "YOUR_AD_APP_ID"
            splashDefaultAdnAdId = "YOUR_SPLASH_AD_ID"
            splashAgainDefaultAdnType = 1
            splashAgainDefaultAdnAppID = "YOUR_AD_APP_ID"
            splashAgainDefaultAdnAdId = "YOUR_SPLASH_AGAIN_AD_ID"
        }
        // The AD_INIT_FINISH event is posted with true on both success and failure, so listeners
        // learn that init ended, not how it went. DramaManager is set up only on success.
        val finished : (Boolean,Int?,String?)-> Unit = { isSuccess,code,msg->
            debugLog("广告初始化完成,发送通知",accessTag = "adLoad")
            getBoolean(LiveEventBusKey.AD_INIT_FINISH).post(true)
            if (isSuccess) {
                DramaManager.init(XBaseApplication.application)
            } else {
                o.i("AdSDK 初始化失败 code = $code, msg = $msg")
            }
        }

        XAdManager.initAd(this,NetServiceManager.domain,
            HeadInterceptor(),adConfig,null,finished)
    }


    override fun webEvent(webEvent: WebEvent): String? {
        //接收H5的事件
        return WebEventManager.receiveWebData(webEvent)
    }

    fun listenerSecondSplash(){
        // With no second-splash config, no observer is registered at all.
        val splashAgain = DataStoreManager.adConfig.splashAgain
        if (splashAgain.isNullOrBlank()){
            return
        }
        ActivityManager.observeForever {
            it ?: return@observeForever
            when(it) {
                ActivityStateType.FOREGROUND -> {
                    // Acts only on a real change from background to foreground; repeated
                    // FOREGROUND events are ignored.
                    if (appState != it) {
                        appState = it
                        // Given in seconds: a null or 0 value turns the second splash off.
                        val diff: Long? = DataStoreManager.getGlobalConfig().app_second_time_show_ad_time
                        val currentActivity = ActivityManager.getCurrentActivity()
                        val payFrameLayout = currentActivity?.findViewById<FrameLayout>(R.id.pay_frame_layout)

                        // Skipped while a payment overlay is shown, or when the current page is
                        // already a splash page. Example: with diff 30, going to background at
                        // 1,000,000 ms and returning at 1,045,000 ms gives 45,000 ≥ 30,000, so the
                        // ad page opens.
                        if (payFrameLayout == null
                            && currentActivity !is SecondSplashAdActivity
                            && currentActivity !is SplashActivity
                            && diff != null
                            && diff != 0L
                            && System.currentTimeMillis() - inBackgroundTime >= diff * 1000) {

                            // The main page may hold a pending route. When it does, that route
                            // goes to the ad page as routerUrl.
                            val mainActivity = ActivityManager.getActivity("MainActivity") as? MainActivity
                            if (mainActivity != null) {
                                when {
                                    mainActivity.holderUrl.isNullOrBlank() -> {
                                        "/app/SecondSplashAdActivity".navigation()
                                    }
                                    else -> {
                                        val params = mutableMapOf<String, Any?>("routerUrl" to mainActivity.holderUrl)
                                        // Cleared so the pending route is handed over only once.
                                        mainActivity.holderUrl = null
                                        "/app/SecondSplashAdActivity".pageRouter(params).navigation()
                                    }
                                }

                            } else {
                                "/app/SecondSplashAdActivity".navigation()
                            }
                            debugLog("进入二次开屏广告", accessTag = "adLoad")
                        } else {
                            debugLog("不满足进入二次开屏广告条件", accessTag = "adLoad")
                        }

                    }
                }
                // Records the time only on the change into background, so repeated BACKGROUND
                // events do not reset the timer.
                ActivityStateType.BACKGROUND -> {
                    if (appState != it) {
                        Log.d("SecondSplashAD1","进入后台")
                        appState = it
                        inBackgroundTime = System.currentTimeMillis()
                    }
                }
                else -> {}
            }
        }
    }

}
