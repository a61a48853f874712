/*
 * Wraps a rewarded video ad in two backend round trips. requestAd first calls
 * Request.adRequestForReward and passes the response's extra field to a freshly built XRewardAd as
 * custom data. When the ad later asks for verification, the result is posted back through
 * Request.adComplete. Every ad event is relayed to adLoadCallback, so that field must be set
 * before requestAd or the null-safe calls drop the events. xRewardAd holds the live ad from loadAd
 * until destroy.
 */
package com.net.commonrabbit.ad

import androidx.appcompat.app.AppCompatActivity
import com.bytedance.msdk.api.GMAdEcpmInfo
import com.zalrotia.xadqrabbit.IRewardAdLoadListener
import com.zalrotia.xadqrabbit.ITrackListener
import com.zalrotia.xadqrabbit.XRewardAd
import com.zalrotia.xadqrabbit.bean.RewardAdVerifyResult
import com.net.commonrabbit.ext.request
import com.net.commonrabbit.network.Request
import com.net.commonrabbit.util.TrackUtil
import com.xy.commonqrabbit.ext.debugLog

class RewardAd(var activity: AppCompatActivity, var userId: String, var amount: Int) {

    var xRewardAd: XRewardAd? = null

    /**
     * Receives every forwarded event. While null, it silently discards them, including the
     * onShow(false) sent when the backend request fails.
     */
    var adLoadCallback: IRewardAdLoadListener? = null

    fun destroy() {
        // Clearing the field right after destroy makes a second call a no-op.
        xRewardAd?.destroy()
        xRewardAd = null
    }

    fun requestAd(adId: String, bizParams: String? = null) {
        // it?.extra is null when the response or its extra is missing; loadAd then hands null
        // custom data to XRewardAd.
        Request.adRequestForReward(adId, bizParams).request(onComplete = {
            loadAd(it?.extra, adId, object : ITrackListener {
                override fun adRequest(code: String) {
                    TrackUtil.adRequest(code, "激励视频广告")
                }

                override fun adReturn(code: String, scenesCode: String?, adNetworkId: Int?) {
                    TrackUtil.adReturn(code, "激励视频广告")
                }
            })
        }, onError = {
            debugLog("RewardAd 创建预付款订单异常，error = ${it.message}", "adLoad")
            adLoadCallback?.onShow(false)
        })
    }

    private fun loadAd(customData: String? = null, adId: String, trackListener: ITrackListener? = null) {
        // A new XRewardAd is built on each call and replaces whatever reference xRewardAd held.
        xRewardAd = XRewardAd(activity, userId, amount)
        xRewardAd?.loadAd(customData, adId, object : IRewardAdLoadListener {
            override fun onShow(result: Boolean, codeId: String?, scenesCode: String?, ecpmInfo: GMAdEcpmInfo?) {
                adLoadCallback?.onShow(result, codeId, scenesCode, ecpmInfo)
            }

            override fun onAdClick(codeId: String?, scenesCode: String?) {
                adLoadCallback?.onAdClick(codeId, scenesCode)
            }

            override fun verifyAd(verifyResult: RewardAdVerifyResult) {
                debugLog("RewardAd 查询订单接口", "adLoad")
                // A failed verification request reports null to onRewardVerify, so a null result
                // means the backend check did not complete.
                Request.adComplete(verifyResult).request(onError = {
                    debugLog("RewardAd 验证广告结果，error = ${it.message}", "adLoad")
                    adLoadCallback?.onRewardVerify(null)
                }, onComplete = {
                    adLoadCallback?.onRewardVerify(it)
                })
            }

            override fun onAdClosed() {
                adLoadCallback?.onAdClosed()
            }
        }, trackListener)
    }
}
