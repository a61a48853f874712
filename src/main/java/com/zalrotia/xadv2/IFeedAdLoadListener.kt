/*
 * Callback a feed ad reports to: show outcome with optional ad id and eCPM details, close, and
 * click, all defaulting to empty.
 */
package com.zalrotia.xadv2

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo

interface IFeedAdLoadListener {
    fun onShow(
        result: Boolean,
        adId: String? = null,
        ecpmInfo: MediationAdEcpmInfo? = null
    ) {
    }

    fun onAdClosed() {

    }

    fun onAdClick(adId: String?, codeBits: String?) {

    }
}
