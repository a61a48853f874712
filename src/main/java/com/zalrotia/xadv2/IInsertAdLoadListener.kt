/*
 * Callback for insert ad events; each of its three methods defaults to doing nothing, so any
 * subset can be overridden.
 */
package com.zalrotia.xadv2

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo

interface IInsertAdLoadListener {
    fun onShow(result: Boolean, adId: String? = null, ecpmInfo: MediationAdEcpmInfo? = null) {
    }

    fun onAdClick(adId: String?, codeBits: String?) {

    }

    fun onAdClosed() {

    }
}
