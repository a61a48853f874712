/*
 * Handles reward-ad events for unlocking an episode in DramaDetailActivity. Clicks and successful
 * shows are tracked with the episode index, drama id, drama title and source type. A non-null
 * reward result dismisses the episode dialog and calls unlockAdSuccess with unlockPlay. A failed
 * show or a null result shows the unlock overlay instead. mAdPlatform is filled in onShow and read
 * in onAdClick, so a click carries the platform only once onShow has run.
 */
package com.net.hlvideo.ui.drama.detail

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import com.zalrotia.xadv2.IRewardAdLoadListener
import com.zalrotia.xadv2.bean.GainRewardBean
import com.net.common.util.TrackUtil
import com.xy.common.ext.debugLog
import com.xy.common.ext.toJsonString

import e.m.a.o

/**
 * 用作解锁广告的广告加载回调
 */
class UnlockAdLoadCallback(val activity: DramaDetailActivity, val unlockPlay: Boolean): IRewardAdLoadListener {

    /**
     * Holds the sdkName from the last onShow. It stays null until then, so a click reported
     * earlier sends a null platform.
     */
    var mAdPlatform : String?= null
    override fun onAdClick(adId: String?, codeBits: String?) {
        //广告被点击的上报
        TrackUtil.adClick(
            adId,
            "激励视频广告",
            codeBits,
            activity.needUnLockIndex.toString(),
            activity.mDramaBean?.id.toString(),
            activity.mDramaBean?.title,
            activity.sourceType,
            mAdPlatform = mAdPlatform
        )
    }

    override fun onAdClosed() {
        with(activity.waitToastTip){
            // Null or blank tips are skipped. The tip is cleared after use, so each value is
            // passed on only once.
            if (!isNullOrBlank()){
                o.i(activity.waitToastTip)
                activity.waitToastTip = null
            }
        }
    }

    override fun onRewardVerify(result: GainRewardBean?) {
        debugLog("showRewardAd onRewardVerify result=${toJsonString(result)} ,needUnLockIndex = ${activity.needUnLockIndex}", tag = activity.TAG)
        // A null result counts as a failed verification, and the episode stays behind the unlock
        // overlay.
        if (result!= null){
            activity.exposedTypeFrom = "7"
            activity.selectDramasDialog?.dismissAllowingStateLoss()
            debugLog("广告解锁成功 needUnLockIndex = ${activity.needUnLockIndex}", tag = activity.TAG)
            activity.unlockAdSuccess(unlockPlay)
        } else {
            debugLog("广告解锁失败 needUnLockIndex = ${activity.needUnLockIndex}", tag = activity.TAG)
            o.i("解锁失败")
            debugLog("解锁失败 显示解锁蒙层",tag = "showUnlockView")
            activity.showUnlockView()
        }

    }

    override fun onShow(result: Boolean, adId: String?, ecpmInfo: MediationAdEcpmInfo?) {
        val sdkName = ecpmInfo?.sdkName
        val adEcpm = ecpmInfo?.ecpm
        mAdPlatform = sdkName
        debugLog("showRewardAd onShow = $result, unlockIndex = ${activity.needUnLockIndex}", tag = activity.TAG)
        // When the ad did not show, the loading state is cleared and the unlock overlay returns,
        // and no show event is tracked.
        if (result){
            TrackUtil.adShow(
                adId,
                "激励视频广告",
                ecpmInfo?.slotId,
                adEcpm,
                activity.needUnLockIndex.toString(),
                activity.mDramaBean?.id.toString(),
                activity.mDramaBean?.title,
                activity.sourceType,
                adPlatform = sdkName,
                ecpmInfo = ecpmInfo,
            )
        } else {
            activity.dismissLoading()
            debugLog("广告未显示，显示解锁蒙层",tag = "showUnlockView")
            activity.showUnlockView()
        }

    }



}
