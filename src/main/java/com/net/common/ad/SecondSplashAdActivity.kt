/*
 * Shows a second splash ad, then leaves the page, first navigating to routerUrl when it is not
 * blank. initView calls initAd. initAd skips the ad when no code id is configured or the user is a
 * VIP; otherwise it loads an XSplashAd into the binding's container. Skipping, closing the ad and
 * a failed show all navigate the same way and then finish. The load listener keeps the platform
 * name from onShow so click tracking can report it, and a separate track listener reports requests
 * and returns.
 */
package com.net.common.ad

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import com.zalrotia.xadv2.ISplashAdLoadListener
import com.zalrotia.xadv2.ITrackListener
import com.zalrotia.xadv2.XSplashAd
import com.net.common.base.MBBaseActivity
import com.net.common.base.MBBaseViewModel
import com.net.common.databinding.ActivitySecondSplashAdBinding
import com.net.common.ext.navigation
import com.net.common.manager.DataStoreManager
import com.net.common.manager.UserManager
import com.net.common.util.TrackUtil
import kotlin.jvm.JvmField

@Route(path = "/app/SecondSplashAdActivity")
class SecondSplashAdActivity : MBBaseActivity<ActivitySecondSplashAdBinding,MBBaseViewModel>() {

    /**
     * Route opened after the ad flow ends; when null or blank the page just finishes.
     */
    @JvmField
    @Autowired
    var routerUrl: String? = null

    override fun getLayoutId(): Int = com.zalrotia.qrabbit.R.layout.activity_second_splash_ad

    private fun initAd() {
        var codeId = DataStoreManager.adConfig.splashAgain

        // A missing or blank code id, or a VIP user, skips loading entirely and takes the same
        // navigate-then-finish exit that the ad callbacks use.
        if (codeId.isNullOrBlank() || UserManager.isVipMember()){
            if (!routerUrl.isNullOrBlank()){
                routerUrl?.navigation()
            }
            finish()
            return
        }

        XSplashAd(this, true, binding.adContainer).loadAd(codeId, object : ISplashAdLoadListener{

            // Set in onShow from the ecpm info so onAdClick can report the serving platform; it
            // stays null if a click arrives before onShow.
            var mAdPlatform: String? = null

            override fun onAdClick(adId: String?, codeBits: String?) {
                TrackUtil.adClick(adId = adId, adContent = "开屏广告", codeBits = codeBits, platForm = mAdPlatform)
            }

            override fun onAdClosed() {
                if (routerUrl.isNullOrBlank().not()){
                    routerUrl?.navigation()
                }
                finish()
            }

            override fun onShow(result: Boolean, adId: String?, ecpmInfo: MediationAdEcpmInfo?) {
                val platformName = ecpmInfo?.sdkName
                mAdPlatform = platformName
                val ecpmStr = ecpmInfo?.ecpm
                val errorMsg = ecpmInfo?.errorMsg
                if (result) {
                    TrackUtil.adShow(
                        adId,
                        "开屏广告",
                        ecpmInfo?.slotId,
                        ecpmStr,
                        remarks = "二次开屏--开屏广告",
                        platForm = platformName,
                        ecpminfo = ecpmInfo
                    )

                } else {
                    // A failed show ends the page the same way a close does, so the activity does
                    // not stay open with an empty ad container.
                    if (routerUrl.isNullOrBlank().not()){
                        routerUrl?.navigation()
                    }
                    finish()
                }
            }

        }, object : ITrackListener {

            override fun adRequest(adId: String) {
                TrackUtil.adRequest(adId, "开屏广告")
            }

            override fun adReturn(adId: String?, adCode: String?, platformId: String?) {
                TrackUtil.adReturn(adId, "开屏广告")
            }
        })

    }

    /**
     * The empty body ignores back presses, so the page leaves only through the skip path or the ad
     * callbacks.
     */
    override fun onBackPressed() {

    }

    override fun initView() {
        super.initView()
        initAd()
    }

    override fun showTitleBar(): Boolean {
        return false
    }



    override fun getPageName(): String {
        return  "二次开屏广告页"
    }

    override fun fitsSystemWindows(): Boolean {
        return  false
    }

}
