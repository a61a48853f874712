/*
 * Shows a second splash ad and then forwards to an optional route. ARouter injects routerUrl, and
 * initView triggers initAd. initAd either loads an XSplashAd into binding.splashContainer or skips
 * straight to the exit path. It skips when no splashAgain code is configured or the user is a VIP
 * member. The exit path navigates to routerUrl if it is non-blank and then finishes. It runs on a
 * failed show, on ad close, or immediately on skip. Back presses are swallowed, so the page leaves
 * only through that path.
 */
package com.net.commonrabbit.ad

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.bytedance.msdk.api.GMAdEcpmInfo
import com.zalrotia.qrabbit.R
import com.zalrotia.xadqrabbit.ISplashAdLoadListener
import com.zalrotia.xadqrabbit.ITrackListener
import com.zalrotia.xadqrabbit.XSplashAd
import com.net.commonrabbit.base.MBBaseActivity
import com.net.commonrabbit.base.MBBaseViewModel
import com.net.commonrabbit.databinding.ActivitySecondSplashAdBinding
import com.net.commonrabbit.ext.navigation
import com.net.commonrabbit.manager.DataStoreManager
import com.net.commonrabbit.manager.UserManager
import com.net.commonrabbit.util.TrackUtil
import kotlin.jvm.JvmField

@Route(path = "/app/SecondSplashAdActivity")
class SecondSplashAdActivity : MBBaseActivity<ActivitySecondSplashAdBinding, MBBaseViewModel>() {

    // 跳转
    @JvmField @Autowired
    var routerUrl: String? = null


    override fun getLayoutId(): Int {
        return R.layout.activity_second_splash_ad
    }

    override fun fitsSystemWindows(): Boolean {
        return false
    }

    override fun showTitleBar(): Boolean {
        return false
    }



    override fun onBackPressed() {
        // 二次开屏不允许点击返回
    }


    override fun initView() {
        super.initView()
        initAd()
    }


    override fun getPageName(): String {
        return "二次开屏广告页"
    }

    /**
     * 初始化广告
     */
    private fun initAd() {
        val splashAgainCode = DataStoreManager.adConfig.splashAgain
        // Example: a blank splashAgain code, or any code while the user is a VIP member, takes the
        // else branch and leaves at once without requesting an ad.
        if (splashAgainCode.isNullOrBlank().not() &&  !UserManager.isVipMember()) {
            // 加载开屏广告
            XSplashAd(this, isReplace = true, binding.splashContainer).loadAd(
                splashAgainCode,
                object : ISplashAdLoadListener {

                    // Set in onShow and reused by onAdClick, so click events carry the same
                    // platform id. It stays null when onShow delivers no ecpm info.
                    private var mAdPlatform: Int? = null

                    override fun onShow(result: Boolean, codeId: String?, scenesCode: String?, ecpmInfo: GMAdEcpmInfo?) {
                        mAdPlatform =  ecpmInfo?.adNetworkPlatformId
                        val cpm = ecpmInfo?.preEcpm
                        val errMsg = ecpmInfo?.errorMsg
                        if (result) {
                            TrackUtil.adShow(codeId, "开屏广告", scenesCode, cpm, pageName = "二次开屏--开屏广告", adPlatform = mAdPlatform, ecpmInfo = ecpmInfo)
                        } else {
                            // A failed show ends the page here, while onAdClosed ends it after a
                            // shown ad, so both outcomes leave via navigate-then-finish.
                            if (routerUrl != null && routerUrl!!.isNotBlank()) {
                                // 执行完广告后，跳转
                                routerUrl?.navigation()
                            }
                            finish()
                        }
                    }


                    override fun onAdClick(codeId: String?, scenesCode: String?) {
                        TrackUtil.adClick(codeId, "开屏广告", scenesCode, adPlatform = mAdPlatform)
                    }

                    override fun onAdClosed() {
                        if (routerUrl != null && routerUrl!!.isNotBlank()) {
                            // 执行完广告后，跳转
                            routerUrl?.navigation()
                        }
                        finish()
                    }
                },
                object : ITrackListener {
                    // Request and return events use the same splash ad type label as adShow and
                    // adClick, so all four events can be grouped together.
                    override fun adRequest(code: String) {
                        TrackUtil.adRequest(code, "开屏广告")
                    }

                    override fun adReturn(code: String, scenesCode: String?, adNetworkId: Int?) {
                        TrackUtil.adReturn(code, "开屏广告")
                    }

                })
        } else {
            // Skip path: the same navigate-then-finish as the ad callbacks, so the routed page
            // opens whether or not an ad was shown.
            if (routerUrl != null && routerUrl!!.isNotBlank()) {
                // 执行完广告后，跳转
                routerUrl?.navigation()
            }
            finish()
        }

    }

}
