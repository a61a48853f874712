/*
 * Callback for one ad flow from load through show outcome, click, reward verification and close,
 * every method defaulting to empty. Unlike the per-format listeners, show and click also carry an
 * adType int identifying the ad type, and reward verification can pass a toast message.
 */
package com.zalrotia.xadv2

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import com.zalrotia.xadv2.bean.GainRewardBean

interface IVerifyAdLoadListener {
    fun onAdLoad() {

    }

    /**
     * @param adType Int 广告类型
     * @param result Boolean 是否成功展示广告
     * @param errorMsg String? 广告展示失败的原因
     * 回显示状态给SDK
     */
    fun onShow(
        adType: Int,
        result: Boolean,
        adId: String? = null,
        adPrimeName: String? = null,
        ecpmInfo: MediationAdEcpmInfo? = null,
        errorMsg: String? = null
    ) {
    }


    fun onAdClick(adType: Int, adId: String?, codeBits: String?) {

    }

    /**
     * 广告验证完毕
     */
    fun onRewardVerify(result: GainRewardBean? = null, toastMsg: String? = null) {
    }

    fun onAdClosed() {

    }
}
