/*
 * Wraps a caller's IVerifyAdLoadListener for a rewarded ad, forwarding each event to it while
 * tracking when the result can be delivered. The reward result and the close event can arrive in
 * either order. The isArrive and isClose flags, shared through Ref holders with the code that
 * built this callback, let whichever event comes second dismiss loading and pass adResult to
 * adResultBlock. A failed show delivers adResult at once with an error message. Every show report
 * cancels loadingJob.
 */
package com.zalrotia.xadv2

import android.app.Activity

import androidx.appcompat.app.AppCompatActivity

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import com.zalrotia.xadv2.bean.AdResult
import com.zalrotia.xadv2.bean.GainRewardBean
import com.xy.common.ext.debugLog

import e.m.a.o

import kotlinx.coroutines.Job

import kotlin.jvm.internal.Ref

class RewardAdCallback(
    private val activity: Activity,
    private val adCallBack: IVerifyAdLoadListener?,
    private val adResult: AdResult,
    private val adResultBlock: ((AdResult) -> Unit)?,
    private val loadingJob: Ref.ObjectRef<Job?>,
    private val isClose: Ref.BooleanRef,
    private val isArrive: Ref.BooleanRef,
    private val adCloseBlock: ((Boolean) -> Unit)?
) : IVerifyAdLoadListener {
    /**
     * Set on the first non-null reward, so later verifications do not replace gainBean.
     */
    var rewardVerifyEd = false
    var gainBean: GainRewardBean? = null

    override fun onAdClick(adType: Int, adId: String?, codeBits: String?) {
        debugLog("onAdClick() $adType $adId", "adLoad")
        adCallBack?.onAdClick(adType, adId, codeBits)
    }

    override fun onAdClosed() {
        isClose.element = true
        debugLog("onAdClosed() isClose=${isClose.element} isArrive=${isArrive.element}", "adLoad")
        // This delivers only if onRewardVerify already ran. Otherwise onRewardVerify delivers when
        // it arrives.
        if (isArrive.element && isClose.element) {
            XAdManager.dismissLoading(activity as AppCompatActivity, adResult)
            adResultBlock?.invoke(adResult)
        }
        // adCloseBlock receives true only when a non-null reward was verified before the close.
        // Otherwise it is not called.
        if (gainBean != null) {
            adCloseBlock?.invoke(true)
        }
        adCallBack?.onAdClosed()
    }

    override fun onAdLoad() {
        (activity as? IAdLoading)?.dismissAdLoading("2", 1000)
        adCallBack?.onAdLoad()
    }

    override fun onRewardVerify(result: GainRewardBean?, toastMsg: String?) {
        isArrive.element = true
        adResult.result = result
        // A null result with a blank toastMsg gets a default text telling the user to watch the
        // whole ad. A null result with a toastMsg leaves msg empty.
        adResult.msg = if (result == null)
            if (toastMsg.isNullOrBlank()) "完整看完广告后才可获得奖励" else ""
        else ""
        debugLog(
            "app 收到结果: $adResult ，result = $result isClose=${isClose.element} isArrive=${isArrive.element}",
            "adLoad"
        )
        // If the close came first, this is the second event and delivers the result.
        if (isArrive.element && isClose.element) {
            XAdManager.dismissLoading(activity as AppCompatActivity, adResult)
            adResultBlock?.invoke(adResult)
        }
        if (result != null && !rewardVerifyEd) {
            gainBean = result
            rewardVerifyEd = true
        }
        adCallBack?.onRewardVerify(result, toastMsg)
    }

    override fun onShow(
        adType: Int,
        result: Boolean,
        adId: String?,
        adPrimeName: String?,
        ecpmInfo: MediationAdEcpmInfo?,
        errorMsg: String?
    ) {
        // An explicit errorMsg takes priority over the one from ecpmInfo.
        val errorMsg: String? = errorMsg ?: ecpmInfo?.errorMsg
        (activity as? IAdLoading)?.dismissAdLoading(allClose = true)
        adCallBack?.onShow(adType, result, adId, adPrimeName, ecpmInfo)
        if (result) {
            adResult.msg = "广告展示成功"
        } else {
            adResult.msg = errorMsg ?: "获取广告异常，请稍后再试"
            debugLog("app 准备发送异常事件: $adResult", "adLoad")
            adResultBlock?.invoke(adResult)
            o.i(adResult.msg)
        }
        // Runs on both success and failure of the show.
        loadingJob.element?.cancel()
    }
}
