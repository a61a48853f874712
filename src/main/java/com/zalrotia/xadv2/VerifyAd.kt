package com.zalrotia.xadv2

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import com.xy.common.ext.debugLog
import com.xy.network.ext.request
import com.zalrotia.xadv2.bean.AdInfo
import com.zalrotia.xadv2.bean.GainRewardBean
import com.zalrotia.xadv2.bean.RewardAdVerifyResult
import com.zalrotia.xadv2.net.RequestAd
import e.m.a.o
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * A verify ad: an ad whose reward the server confirms. It plays the preloaded ad when one is ready,
 * otherwise asks the server which ad to play for the business request (an order: ad type, slot,
 * order data) and plays that one as soon as it is cached. Everything it hears goes to
 * [adLoadCallback]; a failure at any step ends in onShow(adType, false, errorMsg = ...).
 */
class VerifyAd(var activity: AppCompatActivity, var userId: String) {

    /**
     * Null after destroy, so later events are dropped.
     */
    var adLoadCallback: IVerifyAdLoadListener? = null

    /** The ad being played (preloaded or loaded for this request); null before one is chosen. */
    var mPreLoadAd: PreLoadAd? = null

    /**
     * Kept so preloadNext requests the same kind of ad.
     */
    private var bizParams: String? = null
    private var bizAdType: String? = null
    /**
     * Only the first request is kept for cancelling; the preloadNext request is not.
     */
    private var requestJob: Job? = null
    /**
     * Checked by request callbacks that may return after destroy.
     */
    private var destroyed = false

    /** Relays the ad's events to [adLoadCallback], confirms insert ads on close, preloads the next. */
    private val relay = object : IVerifyAdLoadListener {
        override fun onAdLoad() {
            adLoadCallback?.onAdLoad()
        }

        override fun onShow(
            adType: Int,
            result: Boolean,
            adId: String?,
            adPrimeName: String?,
            ecpmInfo: MediationAdEcpmInfo?,
            errorMsg: String?
        ) {
            adLoadCallback?.onShow(adType, result, adId, adPrimeName, ecpmInfo, errorMsg)
            // Only a successful show triggers the preload of the next ad.
            if (result) preloadNext()
        }

        override fun onAdClick(adType: Int, adId: String?, codeBits: String?) {
            adLoadCallback?.onAdClick(adType, adId, codeBits)
        }

        override fun onRewardVerify(result: GainRewardBean?, toastMsg: String?) {
            adLoadCallback?.onRewardVerify(result, toastMsg)
        }

        override fun onAdClosed() {
            // The host hears the close before the insert ad is verified.
            adLoadCallback?.onAdClosed()
            // An insert video has no reward event of its own: closing it asks the server.
            val ad = mPreLoadAd ?: return
            // Type 1 is a reward ad, verified by its own verifyAd event. Every other type is
            // treated as an insert ad.
            if (ad.adType != 1) verifyInsertAd(ad.extra)
        }
    }

    /**
     * Plays the preloaded ad if it is still valid, else requests one for [bizParams] / [bizAdType].
     */
    fun usePreLoadAdOrRequestAd(bizParams: String? = null, bizAdType: String? = null) {
        this.bizParams = bizParams
        this.bizAdType = bizAdType
        val preLoadAd = XAdManager.mPreLoadAd
        if (preLoadAd != null && preLoadAd.isValid()) {
            debugLog("VerifyAd 使用预加载广告 adPrimeId = ${preLoadAd.adPrimeId}", "adLoad")
            // Taken out of XAdManager before showing, so no other request can use the same ad.
            XAdManager.mPreLoadAd = null
            mPreLoadAd = preLoadAd
            // The listener is set before showAd, so no event is missed.
            preLoadAd.setIVerifyAdLoadListener(relay)
            // The order number is the one the ad was preloaded with, not one from bizParams.
            preLoadAd.setOrderNo(preLoadAd.uniqueOrderId)
            relay.onAdLoad()
            preLoadAd.showAd(activity)
            return
        }
        // A preloaded ad that has failed or finished is dropped. One still loading is left for a
        // later call.
        if (preLoadAd != null && preLoadAd.failOrFinish()) {
            preLoadAd.destroy()
            XAdManager.mPreLoadAd = null
        }
        requestAd()
    }

    private fun requestAd() {
        debugLog("VerifyAd 请求广告 bizParams = $bizParams, bizAdType = $bizAdType", "adLoad")
        // Errors report ad type 1, since no ad info came back.
        requestJob = RequestAd.adRequest(bizParams, bizAdType).request(error = {
            debugLog("VerifyAd 请求广告异常，error = ${it.msg}", "adLoad")
            if (!destroyed) relay.onShow(1, false, errorMsg = it.msg)
        }) { info ->
            if (destroyed) return@request
            val adId = info?.adPrimeId
            // No info or a blank ad id ends as a failed show without a message.
            if (info == null || adId.isNullOrBlank()) {
                relay.onShow(info?.adType ?: 1, false)
            } else {
                loadAndShow(info, adId)
            }
        }
    }

    /** Loads the ad of [info] and shows it as soon as it is cached. */
    private fun loadAndShow(info: AdInfo, adId: String) {
        val ad = PreLoadAd().apply {
            // A missing ad type defaults to 1, the reward ad.
            adType = info.adType ?: 1
            adPrimeId = adId
            extra = info.extra
            uniqueOrderId = info.uniqueOrderId
            mAdInfo = info
            mAdPrimeName = info.adPrimeName
        }
        // onAdLoad is sent even after destroy, but then the callback is null; only the show is
        // skipped.
        val ready: () -> Unit = {
            relay.onAdLoad()
            if (!destroyed) ad.showAd(activity)
        }
        // Only one of the two loaders is set, so only one of the preloadAd calls below runs.
        if (ad.adType == 1) {
            ad.mPreloadRewardAd = PreloadRewardAd(activity, userId).apply { perloadReadyCallback = ready }
        } else {
            ad.mPreloadInsertVerifyAd = PreloadInsertAd(activity, userId).apply { perloadReadyCallback = ready }
        }
        // Set before loading, so onAdClosed can find the ad's type and extra.
        mPreLoadAd = ad
        ad.setIVerifyAdLoadListener(relay)
        ad.setOrderNo(info.uniqueOrderId)
        ad.mPreloadRewardAd?.preloadAd(info.extra, adId)
        ad.mPreloadInsertVerifyAd?.preloadAd(info.extra, adId)
    }

    private fun verifyInsertAd(extra: String?) {
        // Insert ads are confirmed with the same adComplete call as reward ads, under the event
        // code "rewardVerify".
        val query = RewardAdVerifyResult().apply {
            this.extra = extra
            eventCode = "rewardVerify"
        }
        RequestAd.adComplete(query).request(error = {
            debugLog("VerifyAd 验证插屏广告结果，error = ${it.msg}", "adLoad")
            o.i(it.msg)
            relay.onRewardVerify(null, it.msg)
        }) {
            relay.onRewardVerify(it)
        }
    }

    /** After a show, with the switch on and no ad waiting, preloads the next ad for the same request. */
    private fun preloadNext() {
        // 1 turns preloading on; any other value turns it off.
        if (XAdManager.enable_next_pre_load_ad_switch != 1) return
        val waiting = XAdManager.mPreLoadAd
        // A waiting ad that is still loading or ready is kept, and no new request is made.
        if (waiting != null && !waiting.failOrFinish()) return
        // Reuses the params of the last request.
        RequestAd.adRequest(bizParams, bizAdType).request(error = {
            debugLog("VerifyAd 预加载下一个广告失败，error = ${it.msg}", "adLoad")
        }) { info ->
            activity.lifecycleScope.launch { preloadAdInfo(activity, userId, info) }
        }
    }

    fun destroy() {
        // Set first, so callbacks still pending see it.
        destroyed = true
        requestJob?.cancel()
        mPreLoadAd?.destroy()
        mPreLoadAd = null
        adLoadCallback = null
    }
}
