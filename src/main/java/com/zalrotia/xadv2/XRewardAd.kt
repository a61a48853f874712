/*
 * Loads a rewarded video for one ad unit through the TTAdSdk mediation layer. It either shows the
 * video as soon as it is cached or, in perloadMode, marks it ready and runs perloadReadyCallback
 * so the caller can call showRewardAd later. loadAd stores the id, listener and custom data, and
 * the SDK's cached callback stores the ad in ttRewardVideoAd, which showRewardAd and its
 * interaction callbacks read. Show, click, close and reward events go to adLoadCallback. Close and
 * valid-reward events both pass through verifyAd, so one verification result is sent per instance.
 */
package com.zalrotia.xadv2

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdInteractionListener
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import com.zalrotia.xadv2.bean.RewardAdVerifyResult
import com.xy.common.ext.debugLog

/**
 * The activity is used both to create the ad native for loading and as the host the video is shown
 * on.
 */
class XRewardAd(var activity: AppCompatActivity) {

    var adId: String? = null
    var ttRewardVideoAd: TTRewardVideoAd? = null

    var adLoadCallback: IRewardAdLoadListener? = null

    var isVerifying: Boolean = false

    /**
     * Runs only in perloadMode, after the ad is cached; it stays set until destroy.
     */
    var perloadReadyCallback: (() -> Unit)? = null
    var perloadReady = 0//perloadMode时生效，1：加载完成 0:尚未完成 -1:失败
    /**
     * Must be set before loadAd: it picks PRELOAD or LOAD and decides whether caching shows the ad
     * or only marks it ready.
     */
    var perloadMode = false
    /**
     * Copied into the extra of every RewardAdVerifyResult; a null or blank customData keeps the
     * value from an earlier load.
     */
    var serviceData: String? = null


    /**
     * The synchronized check-and-set lets only the first call through; no method of this class
     * clears isVerifying, so later calls on the same instance are dropped.
     */
    @Synchronized
    private fun verifyAd(verifyResult: RewardAdVerifyResult) {
        if (isVerifying) {
            return
        }
        isVerifying = true
        adLoadCallback?.verifyAd(verifyResult)
    }


    //广告销毁
    fun destroy() {
        // The mediation manager is destroyed before the reference is dropped; with the callbacks
        // nulled, later SDK events reach no listener.
        ttRewardVideoAd?.mediationManager?.destroy()
        ttRewardVideoAd = null
        perloadReadyCallback = null
        adLoadCallback = null
    }

    //加载广告
    fun loadAd(
        customData: String? = null, adId: String,
        rewardAdLoadListener: IRewardAdLoadListener
        , trackListener: ITrackListener? = null
    ) {
        this.adId = adId
        // Replaces any earlier listener, so SDK events from a still-pending earlier load also go
        // to this one.
        adLoadCallback = rewardAdLoadListener


        val builder = MediationAdSlot.Builder()
            .setMuted(true)
            .setRewardName("个") //奖励的名称(自定义)
            .setRewardAmount(1)
        customData?.let {
            if (customData.isNotBlank()) {
                serviceData = it
                builder.setExtraObject("gromoreExtra", it)
            }
        }

        val adSlot = AdSlot.Builder()
            .setCodeId(adId)
            .setOrientation(1)//设置广告的方向 仅竖屏
            .setAdLoadType(if (perloadMode) TTAdLoadType.PRELOAD else TTAdLoadType.LOAD)
            .setMediationAdSlot(builder.build())
            .build()


        // The request is tracked before the load starts, so every attempt is counted even if it
        // fails.
        trackListener?.adRequest(adId)
        TTAdSdk.getAdManager().createAdNative(activity)
            .loadRewardVideoAd(adSlot, object : TTAdNative.RewardVideoAdListener {
                override fun onError(code: Int, message: String?) {
                    "XRewardAd 广告加载失败 : 广告ID = $adId , code = $code ，message = $message".debugLog("adLoad")
                    // Sets -1 even outside perloadMode, and reports the failure through
                    // onShow(false), the same path used when showing fails.
                    perloadReady = -1
                    adLoadCallback?.onShow(false)

                }

                // The ad is ignored here and kept only once cached, so showing never starts before
                // the video is cached.
                override fun onRewardVideoAdLoad(ad: TTRewardVideoAd?) {
                    ("XRewardAd 广告加载成功 广告ID = $adId ").debugLog("adLoad")
                }

                override fun onRewardVideoCached(ad: TTRewardVideoAd?) {
                    ("XRewardAd 广告缓存成功 广告ID = $adId ").debugLog("adLoad")
                    ttRewardVideoAd = ad

                    val manager = ttRewardVideoAd?.mediationManager
                    val ecpm: MediationAdEcpmInfo? = manager?.showEcpm
                    if (null != ecpm) {
                        // adReturn is tracked only when the SDK supplies ecpm info.
                        trackListener?.adReturn(adId, ecpm.slotId, ecpm.sdkName)
                    }
                    if (!perloadMode) {
                        showRewardAd()
                    } else {
                        // perloadReady becomes 1 before the callback runs, so code inside the
                        // callback that checks it sees the ad as ready.
                        perloadReady = 1
                        perloadReadyCallback?.invoke()
                    }
                }

                override fun onRewardVideoCached() {}
            })
    }

    fun showRewardAd() {
        ttRewardVideoAd?.let {

            // A cached ad can expire while waiting in perloadMode, so readiness is checked before
            // any listeners are attached.
            if (it.mediationManager?.isReady != true) {//mediationManager == null 或者广告失效
                "XRewardAd 广告显示失败 : 广告ID = $adId ,广告已经无效".debugLog("adLoad")
                adLoadCallback?.onShow(false)
                return
            }

            val interactionListener = object : TTRewardVideoAd.RewardAdInteractionListener {
                override fun onAdShow() {
                    ("XRewardAd 广告展示成功 广告ID　= $adId").debugLog("adLoad")
                    ttRewardVideoAd?.mediationManager?.showEcpm?.let {
                        // Success is reported only when ecpm info exists; without it the listener
                        // hears nothing on show.
                        adLoadCallback?.onShow(true, adId, it)
                    }
                }

                override fun onAdVideoBarClick() {
                    ("XRewardAd : 点击广告 广告ID = $adId").debugLog("adLoad")
                    ttRewardVideoAd?.mediationManager?.showEcpm?.let {
                        adLoadCallback?.onAdClick(adId, it.slotId)
                    }
                }

                override fun onAdClose() {
                    ("XRewardAd : 关闭广告 广告ID = $adId").debugLog("adLoad")
                    // If a valid reward already went through verifyAd, this close event is dropped
                    // there, but onAdClosed still fires.
                    verifyAd(RewardAdVerifyResult().apply {
                        extra = serviceData
                        eventCode = "rewardedAdClosed"
                    })
                    adLoadCallback?.onAdClosed()
                }

                override fun onVideoComplete() {}

                override fun onVideoError() {
                    adLoadCallback?.onShow(false)
                }

                override fun onRewardVerify(
                    rewardVerify: Boolean,
                    rewardAmount: Int,
                    rewardName: String?,
                    errorCode: Int,
                    errorMsg: String?
                ) {
                }

                override fun onRewardArrived(isRewardValid: Boolean, rewardType: Int, extraInfo: Bundle?) {
                    val errorCode: Int? = extraInfo?.getInt("errorCode")
                    val errorMsg: String? = extraInfo?.getString("errorMsg")
                    val transId: String? = extraInfo?.getString("transId")
                    if (isRewardValid) {
                        ("XRewardAd : 发送奖励成功 广告ID = $adId ， transId = $transId").debugLog("adLoad")
                        // A valid reward always reports code 20000 rather than the bundle's
                        // errorCode; adPlatform falls back to "" without ecpm info.
                        val code = 20000
                        val adPlatform = ttRewardVideoAd?.mediationManager?.showEcpm?.sdkName ?: ""
                        verifyAd(RewardAdVerifyResult().apply {
                            extra = serviceData
                            this.transId = transId
                            this.adPlatform = adPlatform
                            this.errorCode = code
                            this.errorMsg = errorMsg
                            eventCode = "rewardVerify"
                        })
                    } else {
                        ("XRewardAd 发送奖励失败 : 广告ID = $adId , code = $errorCode ，message = $errorMsg ").debugLog("adLoad")
                        // An invalid reward bypasses verifyAd, so the later close event can still
                        // send a verification.
                        adLoadCallback?.onRewardVerify(null)
                    }
                }

                override fun onSkippedVideo() {
                    ("XRewardAd : 激励视频跳过 广告ID = $adId").debugLog("adLoad")
                }

            }
            // These listeners read the fields when each event fires, so destroy silences them even
            // mid-show.
            ttRewardVideoAd?.setRewardAdInteractionListener(interactionListener)

            //事件类型为1时读取附带的 open_uid
            val adInteractionListener = TTAdInteractionListener { code, map ->
                if (code == 1 && map != null) {
                    val openUid = map["open_uid"] as String?
                }
            }
            ttRewardVideoAd?.setAdInteractionListener(adInteractionListener)


            val manager = ttRewardVideoAd?.mediationManager

            // Checks readiness once more, directly before the video is shown.
            if (ttRewardVideoAd == null || manager == null || !manager.isReady) {
                adLoadCallback?.onShow(false)
                return
            }


            ttRewardVideoAd?.showRewardVideoAd(activity)


        } ?: kotlin.run {
            "XRewardAd 广告显示失败 : 广告ID = $adId ,广告已经无效".debugLog("adLoad")
            // Reached when no ad is cached, for example when this is called before caching
            // finishes or after destroy.
            adLoadCallback?.onShow(false)
        }

    }


}
