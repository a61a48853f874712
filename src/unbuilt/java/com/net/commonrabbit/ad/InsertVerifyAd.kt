/*
 * Runs one interstitial video ad with server-side verification. requestAd first asks the server
 * for a reward order and keeps the returned extra. Only if that succeeds does loadAd create and
 * load an XInsertAd. Show, close and click events are forwarded to adLoadCallback. A successful
 * show is also reported to the server. On close, the server is asked to confirm completion, and
 * its answer (or null) goes to onRewardVerify.
 */
package com.net.commonrabbit.ad

import androidx.appcompat.app.AppCompatActivity
import com.bytedance.msdk.api.GMAdEcpmInfo
import com.zalrotia.xadqrabbit.IInsertAdLoadListener
import com.zalrotia.xadqrabbit.IRewardAdLoadListener
import com.zalrotia.xadqrabbit.ITrackListener
import com.zalrotia.xadqrabbit.XInsertAd
import com.zalrotia.xadqrabbit.bean.RewardAdVerifyResult
import com.net.commonrabbit.ext.request
import com.net.commonrabbit.network.Request
import com.net.commonrabbit.util.TrackUtil
import com.xy.commonqrabbit.ext.debugLog

/**
 * 插屏视频广告
 */
class InsertVerifyAd(
    var activity: AppCompatActivity,
    var userId: String,
) {

    //广告加载回调
    var adLoadCallback: IRewardAdLoadListener? = null

    /**
     * Set only in requestAd's success branch, possibly to null. The same value goes into both the
     * show report and the completion check, so a later requestAd replaces it for both.
     */
    var verifyExtra: String? = null  //插屏视频广告 验证 渠道信息
    /**
     * Replaced by a new instance on every loadAd call; the previous instance is not destroyed
     * here.
     */
    var xInsertAd: XInsertAd? = null

    private fun loadAd(adId: String?, trackListener: ITrackListener? = null) {

        xInsertAd = XInsertAd(activity, userId)
        xInsertAd?.loadAd(adId, object : IInsertAdLoadListener {

            override fun onShow(
                result: Boolean,
                adId: String?,
                codeBits: String?,
                ecpmInfo: GMAdEcpmInfo?
            ) {

                // The caller is told first, whatever the result. The server report below follows
                // only a successful show, and its reply is ignored.
                adLoadCallback?.onShow(result, adId, codeBits, ecpmInfo)
                //如果show成功，上报验证
                if (result) {
                    request(Request.adShow(verifyExtra, null, "rewardVerify"),
                        success = {

                        }
                    )
                }
                // Taken even when result is false. The close logs measure elapsed time from this
                // value, which stays 0 until the first onShow.
                startTime =System.currentTimeMillis()
                debugLog("onShow result = $result onShowTime = ${startTime}", "InsertVerifyAd")
            }

            override fun onAdClosed() {
                adLoadCallback?.onAdClosed()
                // Only extra and the fixed event code carry data; the transaction id and error
                // fields are sent empty.
                val adVerify = RewardAdVerifyResult()
                adVerify.extra = verifyExtra
                adVerify.transId = null
                adVerify.errorCode = null
                adVerify.errorMsg = null
                adVerify.eventCode = "rewardVerify"
                debugLog("InsertAd 查询订单接口", "adLoad")
                debugLog("onClose  onCloseTime = ${System.currentTimeMillis()}, " +
                        "time = ${System.currentTimeMillis() - startTime}", "InsertVerifyAd")
                // The completion outcome becomes the reward: a server reply is passed on as it is,
                // and any failure becomes onRewardVerify(null).
                request(Request.adComplete(adVerify),
                    failure = {
                        debugLog("InsertAd 验证广告结果，error = ${it.message}", "adLoad")
                        val endTime = System.currentTimeMillis()
                        debugLog("onClose error adComplete : endTime= ${endTime}, " +
                                "time = ${endTime - startTime} , code = ${it.code}, error = ${it.message}"
                            , "InsertVerifyAd")
                        //获取奖励信息
                        adLoadCallback?.onRewardVerify(null)
                    },
                    success =  {
                        val endTime = System.currentTimeMillis()
                        debugLog("onClose success adComplete: endTime= ${endTime}, " +
                                "time = ${endTime - startTime}", "InsertVerifyAd")
                        adLoadCallback?.onRewardVerify(it)
                    }
                )
            }

            override fun onAdClick(adId: String?, codeBits: String?) {
                adLoadCallback?.onAdClick(adId, codeBits)
            }

        }, trackListener)
    }

    /**
     * Only drops the reference; nothing is called on the XInsertAd itself, and adLoadCallback is
     * kept.
     */
    fun destroy() {
        xInsertAd = null
    }

    private var startTime : Long = 0L

    /**
     * 请求广告
     */
    fun requestAd(adId: String, bizParams: String? = null, advType: String? = null) {
        // If the order request fails, no ad is loaded and the caller gets onShow(false) as the
        // only signal.
        request(Request.adRequestForReward(adId, bizParams,advType),
            failure = {
                //创建预付款订单异常
                debugLog("InsertAd 创建预付款订单异常，error = ${it.message}", "adLoad")
                adLoadCallback?.onShow(false)
            }, success =  {
                verifyExtra = it?.extra
                debugLog("requestAd result?.extra= $verifyExtra", "InsertVerifyAd")
                loadAd(adId,
                    trackListener = object : ITrackListener {
                        // Both tracking events use the same fixed label; adCode and adPlatform in
                        // adReturn are not used.
                        override fun adRequest(adId: String) {
                            TrackUtil.adRequest(adId, "插屏视频广告")
                        }

                        override fun adReturn(adId: String, adCode: String?, adPlatform: Int?) {
                            TrackUtil.adReturn(adId, "插屏视频广告")
                        }
                    })
            })
    }
}
