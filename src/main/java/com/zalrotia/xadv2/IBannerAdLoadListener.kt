/*
 * Callback for banner ad results; both methods have empty default bodies, so implementers override
 * only what they need.
 */
package com.zalrotia.xadv2

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo

interface IBannerAdLoadListener {
    fun onShow(result: Boolean, adId: String? = null, ecpmInfo: MediationAdEcpmInfo? = null) {
    }

    fun onAdClick(adId: String?, codeBits: String?) {

    }
}
