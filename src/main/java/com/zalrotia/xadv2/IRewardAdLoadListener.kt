package com.zalrotia.xadv2

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import com.zalrotia.xadv2.bean.GainRewardBean
import com.zalrotia.xadv2.bean.RewardAdVerifyResult

interface IRewardAdLoadListener {

    /**
     * 广告验证完毕
     */
    fun onRewardVerify(result: GainRewardBean? = null) {
    }

    /**
     * 回显示状态给SDK
     * @param result Boolean 是否成功展示广告
     * @param adId String? 广告ID
     * @param ecpmInfo MediationAdEcpmInfo? 聚合广告详细信息
     */
    fun onShow(result: Boolean, adId: String? = null, ecpmInfo: MediationAdEcpmInfo? = null) {
    }

    /**
     * 服务端验证，需要验证一次广告 返回给该回调
     * @param verifyResult RewardAdVerifyResult
     */
    fun verifyAd(verifyResult: RewardAdVerifyResult) {

    }

    fun onAdClosed() {

    }

    fun onAdClick(adId: String?, codeBits: String?) {

    }
}
