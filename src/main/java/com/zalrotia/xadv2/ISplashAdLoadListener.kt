/*
 * Callback for splash ad show, close and click events, with empty default bodies so implementers
 * override only what matters.
 */
package com.zalrotia.xadv2

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo

interface ISplashAdLoadListener {
    fun onShow(result: Boolean, adId: String? = null, ecpmInfo: MediationAdEcpmInfo? = null) {
    }

    fun onAdClosed() {

    }

    fun onAdClick(adId: String?, codeBits: String?) {

    }
}
