package com.zalrotia.xadv2

import androidx.appcompat.app.AppCompatActivity
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import com.xy.common.ext.debugLog
import com.xy.network.ext.request
import com.zalrotia.xadv2.bean.GainRewardBean
import com.zalrotia.xadv2.bean.RewardAdVerifyResult
import com.zalrotia.xadv2.net.RequestAd
import e.m.a.o

/**
 * A reward video loaded ahead of showing (the reward twin of [PreloadInsertAd]): it is ready once
 * cached, and what the SDK reports about it is confirmed with the server (adComplete) and passed to
 * [adLoadCallback] as ad type 1.
 */
class PreloadRewardAd constructor(var activity: AppCompatActivity, var userId: String) {

    /**
     * Passed along with each onShow.
     */
    var mAdPrimeName: String? = null

    // 0 = loading, 1 = ready, 2 = shown, -1 = failed or closed
    var perloadReady = 0
    /**
     * When the ad became ready. 0 after a failure or close.
     */
    var perloadTimestamp: Long = 0
    /**
     * Called once the ad is cached; VerifyAd uses it to show the ad at once.
     */
    var perloadReadyCallback: (() -> Unit)? = null
    var xRewardAd: XRewardAd? = null
    var adLoadCallback: IVerifyAdLoadListener? = null
    var adType: String? = null
    var orderNo: String? = null

    fun destroy() {
        // Set to -1 first, so isValid turns false even if SDK callbacks still arrive.
        perloadReady = -1
        xRewardAd?.destroy()
        xRewardAd = null
        perloadReadyCallback = null
    }

    // a preloaded ad stays usable for 40 minutes
    fun isValid(): Boolean = perloadReady == 1 && System.currentTimeMillis() - perloadTimestamp < 2400000L

    /** Loads the video with the order data [customData]; the ready time counts from the cache. */
    fun preloadAd(customData: String? = null, adId: String, trackListener: ITrackListener? = null) {
        // Replaces xRewardAd without destroying it, so call destroy before preloading again on the
        // same instance.
        xRewardAd = XRewardAd(activity).apply {
            perloadMode = true
        }
        // Set before loadAd, so the callback is in place whenever caching finishes.
        xRewardAd?.perloadReadyCallback = {
            perloadReady = 1
            perloadTimestamp = System.currentTimeMillis()
            perloadReadyCallback?.invoke()
        }

        xRewardAd?.loadAd(customData, adId, object : IRewardAdLoadListener {
            override fun onShow(result: Boolean, adId: String?, ecpmInfo: MediationAdEcpmInfo?) {
                if (!result) {
                    // A failed show makes the ad unusable.
                    perloadReady = -1
                    perloadTimestamp = 0
                } else {
                    // Reported only for a successful show, with flag "1". postAupec does nothing
                    // without the AES key.
                    XAdManager.postAupec(userId, adId, ecpmInfo?.slotId, ecpmInfo?.sdkName.toString(), ecpmInfo?.ecpm, adType, orderNo, "1")
                }
                // 1 is the reward ad type, as in the class comment.
                adLoadCallback?.onShow(1, result, adId, mAdPrimeName, ecpmInfo)
            }

            // The server decides the reward; its message is shown when it refuses.
            override fun verifyAd(verifyResult: RewardAdVerifyResult) {
                debugLog("PreloadRewardAd 验证广告 eventCode = ${verifyResult.eventCode}", "adLoad")
                // On error the listener gets a null reward together with the server's message.
                RequestAd.adComplete(verifyResult).request(error = {
                    debugLog("PreloadRewardAd 验证广告结果，error = ${it.msg}", "adLoad")
                    o.i(it.msg)
                    adLoadCallback?.onRewardVerify(null, it.msg)
                }) { bean: GainRewardBean? ->
                    adLoadCallback?.onRewardVerify(bean)
                }
            }

            override fun onRewardVerify(result: GainRewardBean?) {
                adLoadCallback?.onRewardVerify(result)
            }

            override fun onAdClick(adId: String?, codeBits: String?) {
                // 1 marks the click as coming from a reward ad.
                adLoadCallback?.onAdClick(1, adId, codeBits)
            }

            override fun onAdClosed() {
                // A closed ad cannot be reused.
                perloadReady = -1
                perloadTimestamp = 0
                adLoadCallback?.onAdClosed()
            }
        }, trackListener)
    }

    /** Marks the ad shown before displaying it, so it cannot be shown twice. */
    fun showAd(activity: AppCompatActivity) {
        // Does nothing when no ad was preloaded.
        xRewardAd?.let {
            // State 2 makes isValid false, so the ad cannot be taken again.
            perloadReady = 2
            // The ad is shown on this activity, which may differ from the one that loaded it.
            it.activity = activity
            it.showRewardAd()
        }
    }
}
