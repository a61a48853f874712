/*
 * Loads one banner through the mediation SDK, puts its view into adContainer, and reports results
 * to an IBannerAdLoadListener and an optional ITrackListener. loadAd is the entry point: if the
 * SDK configuration has already loaded, it calls loadBannerAd at once; otherwise it registers a
 * config callback that calls loadBannerAd later. loadBannerAd replaces mBannerViewAd, attaches an
 * event listener and starts the load, and a successful load hands off to showBannerAd. Load
 * failure, show failure, close and a not-ready ad all report to the listener and then call
 * destroy. pause and resume forward to the current ad.
 */
package com.zalrotia.xadqrabbit

import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity

import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import com.bytedance.msdk.api.v2.GMSettingConfigCallback
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdListener
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdLoadCallback
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner
import com.xy.commonqrabbit.ext.debugLog

/**
 * withDp and heightDp go unchanged into the slot's image size, and heightDp defaults to 0.
 */
class XBanner(
    var activity: AppCompatActivity,
    var withDp: Int,
    var heightDp: Int = 0,
    var adContainer: FrameLayout
) {

    /**
     * Set only when loadAd runs before the SDK configuration has loaded, and destroy unregisters
     * it.
     */
    private var mSettingConfigCallback: GMSettingConfigCallback? = null

    /**
     * Holds the banner from the latest loadBannerAd call, and the listener callbacks read ids from
     * it at the time they fire.
     */
    private var mBannerViewAd: GMBannerAd? = null

    /**
     * 加载穿山甲广告
     */
    private fun loadBannerAd(
        adId: String,
        adLoadCallback: IBannerAdLoadListener,
        trackListener: ITrackListener? = null
    ) {
        // Destroys the previous banner before a new one replaces it, so a repeated load does not
        // leave the old ad alive.
        mBannerViewAd?.destroy()

        // The request is tracked before the ad object exists and is paired with adReturn in
        // onAdLoaded.
        trackListener?.adRequest(adId)
        mBannerViewAd = GMBannerAd(activity, adId)
        mBannerViewAd?.setAdBannerListener(object : GMBannerAdListener {
            override fun onAdClicked() {
                "XBanner : 点击广告".debugLog("adLoad")
                adLoadCallback.onAdClick(adId, mBannerViewAd?.adNetworkRitId)
            }

            override fun onAdShow() {
                "XBanner : 开始展示".debugLog("adLoad")
            }

            override fun onAdShowFail(adError: AdError) {
                "XBanner 广告显示失败 : adId = $adId , code = ${adError.code} , message = ${adError.message}".debugLog(
                    "adLoad"
                )
                // A show failure is reported as a plain onShow(false) with no ids, then the ad is
                // torn down.
                adLoadCallback.onShow(false)
                destroy()
            }

            override fun onAdClosed() {
                "XBanner : 关闭广告".debugLog("adLoad")
                adLoadCallback.onAdClosed()
                destroy()
            }

            override fun onAdOpened() {
                "XBanner : onAdOpened".debugLog("adLoad")
            }

            override fun onAdLeftApplication() {
                "XBanner : onAdLeftApplication".debugLog("adLoad")
            }

        })

        // The slot size comes from the constructor's withDp and heightDp.
        val builder = GMAdSlotBanner.Builder()
            .setBannerSize(6)
            .setImageAdSize(withDp, heightDp)

        mBannerViewAd?.loadAd(builder.build(), object : GMBannerAdLoadCallback {
            override fun onAdLoaded() {
                trackListener?.adReturn(
                    adId,
                    mBannerViewAd?.adNetworkRitId,
                    mBannerViewAd?.adNetworkPlatformId
                )
                "XBanner 广告加载成功".debugLog("adLoad")
                // Success is reported only for an ad that is ready; otherwise showBannerAd reports
                // onShow(false) alone for this load.
                if (mBannerViewAd?.isReady == true) adLoadCallback.onShow(
                    true,
                    adId,
                    mBannerViewAd?.adNetworkRitId,
                    mBannerViewAd?.showEcpm
                )
                // This runs even when the ad is not ready, and in that case showBannerAd's else
                // branch supplies the failure report.
                showBannerAd(adId, adLoadCallback)
            }

            override fun onAdFailedToLoad(adError: AdError) {
                "XBanner 广告加载失败 : adId = $adId , code = ${adError.code} , message = ${adError.message} ".debugLog(
                    "adLoad"
                )
                // Clears the container so a banner from an earlier load does not stay visible
                // after this failure.
                adContainer.removeAllViews()
                adLoadCallback.onShow(false)
                destroy()
            }

        })
    }

    /**
     * 展示广告
     */
    private fun showBannerAd(adId: String, adLoadCallback: IBannerAdLoadListener) {
        // Clearing first means repeated loads leave at most one banner view in the container.
        adContainer.removeAllViews()
        if (mBannerViewAd?.isReady == true) {
            // If the ad is ready but bannerView is null, nothing is added and no further callback
            // fires.
            mBannerViewAd?.bannerView?.let { adView ->
                adContainer.addView(adView)
            }
        } else {
            "XBanner 广告加载失败 : adId = $adId , 当前广告不可用".debugLog("adLoad")
            adLoadCallback.onShow(false)
            destroy()
        }
    }

    /**
     * 销毁加载广告
     */
    fun destroy() {
        // Unregistering keeps a pending config callback from starting a load after teardown.
        mSettingConfigCallback?.let {
            GMMediationAdSdk.unregisterConfigCallback(mSettingConfigCallback)
        }
        mBannerViewAd?.destroy()
    }

    /**
     * 加载广告
     */
    fun loadAd(adId: String, adLoadCallback: IBannerAdLoadListener, trackListener: ITrackListener? = null) {
        // Loads at once when the SDK configuration is available and otherwise defers until the
        // config callback fires.
        if (GMMediationAdSdk.configLoadSuccess()) {
            loadBannerAd(adId, adLoadCallback, trackListener)
        } else {
            // Each call replaces the stored callback; an earlier registered one is unregistered
            // first, so only the latest load runs and destroy can unregister it.
            mSettingConfigCallback?.let { GMMediationAdSdk.unregisterConfigCallback(it) }
            mSettingConfigCallback = GMSettingConfigCallback {
                loadBannerAd(adId, adLoadCallback, trackListener)
            }
            GMMediationAdSdk.registerConfigCallback(mSettingConfigCallback)
        }
    }

    /**
     * 暂停广告
     */
    fun pause() {
        // pause and resume do nothing when no banner has been created yet.
        mBannerViewAd?.onPause()
    }

    /**
     * 恢复广告
     */
    fun resume() {
        mBannerViewAd?.onResume()
    }

}
