/*
 * Shows a rewarded video in two steps: requestAd first asks the server to create an order, then
 * loadAd uses the order's extra data as custom data for a new XRewardAd. Ad events go to
 * adLoadCallback, which must be set before requestAd; while it is null, events are dropped. Reward
 * verification is checked by the server before the caller is told the result.
 */
package com.net.common.ad

import androidx.appcompat.app.AppCompatActivity
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import com.zalrotia.xadv2.IRewardAdLoadListener
import com.zalrotia.xadv2.ITrackListener
import com.zalrotia.xadv2.XRewardAd
import com.zalrotia.xadv2.bean.RewardAdVerifyResult
import com.net.common.ext.request
import com.net.common.network.Request
import com.net.common.util.TrackUtil
import com.xy.common.ext.debugLog

class RewardAd(var activity: AppCompatActivity, var userId: String, var amount: Int) {

    /**
     * 广告加载回调
     */
    var adLoadCallback: IRewardAdLoadListener? = null

    /**
     * 广告实体
     */
    var xRewardAd: XRewardAd? = null

    /**
     * @param adCode   广告id
     * @param customData  自定义参数
     * */
    private fun loadAd(customData: String? = null,
                       adCode: String, trackListener: ITrackListener? = null) {
        // A new XRewardAd replaces the field on every load; the old one is destroyed first.
        xRewardAd?.destroy()
        // The ad keeps a reference to the activity, so destroy should be called when the screen
        // closes.
        xRewardAd = XRewardAd(activity)
        xRewardAd?.loadAd(customData = customData, adId = adCode, rewardAdLoadListener = object :
            IRewardAdLoadListener {
            override fun onAdClosed() {
                adLoadCallback?.onAdClosed()
            }

            // The SDK's verify result is sent to the server, and the server's answer goes to the
            // caller. A null argument means the check failed.
            override fun verifyAd(verifyResult: RewardAdVerifyResult) {
                "RewardAd 查询订单接口".debugLog("adLoad")
                Request.adComplete(verifyResult).request(error = {
                    "RewardAd 验证广告结果，error = ${it.message}".debugLog("adLoad")
                    adLoadCallback?.onRewardVerify(null)
                }) {
                    adLoadCallback?.onRewardVerify(it)
                }
            }

            // onShow and onAdClick are passed on unchanged, so the caller does its own impression
            // and click tracking.
            override fun onShow(result: Boolean, adId: String?, ecpmInfo: MediationAdEcpmInfo?) {
                adLoadCallback?.onShow(result, adId, ecpmInfo)
            }

            override fun onAdClick(adCode: String?, adCodeBit: String?) {
                adLoadCallback?.onAdClick(adCode, adCodeBit)
            }

        },trackListener)


    }

    /**
     * 销毁广告位
     */
    fun destroy() {
        xRewardAd?.destroy()
        // Clearing the field makes a second destroy, or the destroy at the start of the next load,
        // do nothing.
        xRewardAd = null
    }

    /**
     * 开始请求广告
     * @param adId 广告id
     * @param bizParams 自定义参数
     */
    fun requestAd( adId: String, bizParams: String? = null) {

        // If the order cannot be created, the caller gets onShow(false) and no ad is loaded. If
        // the call succeeds with no body, loadAd still runs with null custom data.
        Request.adRequestForReward(
            adPrimeId = adId, bizParams = bizParams).request(error = {
            "RewardAd 创建预付款订单异常，error = ${it.message}".debugLog("adLoad")
            adLoadCallback?.onShow(false)}) { bean ->

            loadAd(bean?.extra, adId,object: ITrackListener {
                // These events use the rewarded-video label, while the feed binder uses its own
                // label.
                override fun adRequest(adCode: String) {
                    TrackUtil.adRequest(adCode, "激励视频广告")
                }

                override fun adReturn(adCode: String?, adCodeBit: String?, adPlatform: String?) {
                    TrackUtil.adReturn(adCode, "激励视频广告")
                }
            } )
        }
    }
}
