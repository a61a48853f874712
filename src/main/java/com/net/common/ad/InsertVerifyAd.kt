/*
 * Shows an interstitial ad whose reward the server verifies. requestAd first creates an order
 * through Request.adRequestForReward and keeps its extra in verifyExtra; only then does it load
 * XInsertAd. When the ad shows, that extra is reported through Request.adShow and a timer starts.
 * When the ad closes, Request.adComplete is queried and its result, or null on error, goes to
 * adLoadCallback.onRewardVerify. Every ad event is forwarded through adLoadCallback, so it has to
 * be set before requestAd to receive anything. verifyExtra and startTime are shared between the
 * order step and the ad callbacks.
 */
package com.net.common.ad

import androidx.appcompat.app.AppCompatActivity
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import com.zalrotia.xadv2.IInsertAdLoadListener
import com.zalrotia.xadv2.IRewardAdLoadListener
import com.zalrotia.xadv2.ITrackListener
import com.zalrotia.xadv2.XInsertAd
import com.zalrotia.xadv2.bean.RewardAdVerifyResult
import com.net.common.ext.request
import com.net.common.network.Request
import com.net.common.util.TrackUtil
import com.xy.common.ext.debugLog

/**
 *  主动调用网络接口，请求广告的类
 */
class InsertVerifyAd(var activity: AppCompatActivity, var userId: String) {

    /**
     * Stays 0 until onShow, so a close without a prior show logs an elapsed time measured from the
     * epoch.
     */
    private var startTime: Long = 0
    /**
     * Null when the order result or its extra is null; both onShow and onAdClosed then send null
     * as the extra.
     */
    var verifyExtra: String? = null
    var adLoadCallback: IRewardAdLoadListener? = null
    var xInsertAd: XInsertAd? = null

    /**
     * Only drops the reference; adLoadCallback stays set and listeners already given to the ad
     * keep their references.
     */
    fun destroy() {
        xInsertAd = null
    }

    private fun loadAd(adId: String, trackListener: ITrackListener? = null) {
        // Every load creates a new XInsertAd and replaces whatever ad the field held.
        xInsertAd = XInsertAd(activity)
        xInsertAd?.loadAd(
            adId, object : IInsertAdLoadListener {
                override fun onAdClick(adId: String?, codeBits: String?) {
                    adLoadCallback?.onAdClick(adId, codeBits)
                }

                override fun onAdClosed() {
                    adLoadCallback?.onAdClosed()
                    // The verification query carries the order's extra and the fixed event code,
                    // with transaction and error fields cleared.
                    val query = RewardAdVerifyResult()
                    with(query) {
                        extra = verifyExtra
                        transId = null
                        errorCode = null
                        errorMsg = null
                        eventCode = "rewardVerify"
                    }
                    debugLog("InsertAd 查询订单接口", "adLoad")
                    debugLog("onClose  onCloseTime = ${System.currentTimeMillis()}, time = ${System.currentTimeMillis() - startTime}", "InsertVerifyAd")
                    // The error branch passes null to onRewardVerify, and the success branch
                    // passes the server result unchanged.
                    Request.adComplete(query).request(error = { error ->
                        debugLog("InsertAd 验证广告结果，error = ${error.message}", "adLoad")

                        val currentTimeMillis = System.currentTimeMillis()
                        debugLog("onClose error adComplete : endTime= ${currentTimeMillis}, time = ${currentTimeMillis - startTime} , code = ${error.code}, error = ${error.message}", "InsertVerifyAd")
                        adLoadCallback?.onRewardVerify(null)
                    }, success = { result ->
                        val currentTimeMillis = System.currentTimeMillis()
                        debugLog("onClose success adComplete: endTime= ${currentTimeMillis}, time = ${currentTimeMillis - startTime}", "InsertVerifyAd")
                        adLoadCallback?.onRewardVerify(result)
                    })
                }

                override fun onShow(result: Boolean, adId: String?, ecpmInfo: MediationAdEcpmInfo?) {
                    adLoadCallback?.onShow(result, adId, ecpmInfo)
                    if (result) {
                        // The show is reported only when result is true, and the response is
                        // ignored.
                        Request.adShow(verifyExtra, null, "rewardVerify")
                            .request(success = { })
                    }
                    // The timer restarts on every show callback, including failed ones.
                    startTime = System.currentTimeMillis()
                    debugLog("onShow result = $result onShowTime = $startTime", "InsertVerifyAd")
                }
            },
            trackListener
        )
    }

    fun requestAd(
        adId: String,
        bizParams: String? = null,
        advType: String? = null
    ) {
        // If the order request fails, no ad is created and the caller only receives onShow(false).
        Request.adRequestForReward(adId, bizParams, advType)
            .request(error = {
                debugLog("InsertAd 创建预付款订单异常，error = ${it.message}", "adLoad")
                adLoadCallback?.onShow(false)
            }, success = { result ->
                verifyExtra = result?.extra
                debugLog("requestAd result?.extra= $verifyExtra", "InsertVerifyAd")
                loadAd(adId, object : ITrackListener {
                    // Request and return events are tracked under the interstitial video position;
                    // adCode and adPlatform are unused.
                    override fun adRequest(adId: String) {
                        TrackUtil.adRequest(
                            adId,
                            "插屏视频广告",
                        )
                    }

                    override fun adReturn(adId: String?, adCode: String?, adPlatform: String?) {
                        TrackUtil.adReturn(
                            adId,
                            "插屏视频广告",
                        )
                    }

                })
            })
    }
}
