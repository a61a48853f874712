package com.zalrotia.xadv2.net

import com.xy.network.NetworkManager
import com.xy.network.XResponse
import com.zalrotia.xadv2.XAdManager
import com.zalrotia.xadv2.bean.AdInfo
import com.zalrotia.xadv2.bean.GainRewardBean
import com.zalrotia.xadv2.bean.RewardAdVerifyResult

/**
 * The ad layer's requests to the app server, on the domain and interceptors given to
 * [XAdManager.initAd]. Each function returns a lambda that runs the call; run it with
 * com.xy.network.ext.request.
 */
object RequestAd {

    /**
     * The cached service and the domain it was built for; the api getter rebuilds both when
     * XAdManager.domain changes.
     */
    private var service: AdApi? = null
    private var serviceDomain: String? = null

    /** The service for the current domain; throws (so the request fails) before initAd. */
    private val api: AdApi
        /**
         * Synchronized so that two first calls do not each build a client, and so that service and
         * serviceDomain always change together.
         */
        @Synchronized get() {
            val domain = XAdManager.domain ?: throw IllegalStateException("XAdManager.initAd has not run")
            service?.takeIf { serviceDomain == domain }?.let { return it }
            // Retrofit requires a base URL that ends in '/', so one is appended when the domain
            // lacks it.
            val baseUrl = if (domain.endsWith("/")) domain else "$domain/"
            return NetworkManager.buildWithBaseUrl(baseUrl, "XAd").apply {
                XAdManager.interceptors.forEach { addInterceptor(it) }
            }.createService(AdApi::class.java).also {
                service = it
                serviceDomain = domain
            }
        }

    /** Asks the server which ad to play for a business request (bizParams as H5 sent them). */
    fun adRequest(bizParams: String?, bizAdType: String?): suspend () -> XResponse<AdInfo> {
        val map = hashMapOf("bizParams" to bizParams, "advType" to bizAdType)
        // The lambda reads api only when it runs, so it uses the domain current at that moment,
        // and a call before initAd fails inside the request.
        return { api.adRequest(map) }
    }

    fun adComplete(verifyResult: RewardAdVerifyResult): suspend () -> XResponse<GainRewardBean> {
        val map = hashMapOf(
            "transId" to verifyResult.transId,
            "extra" to verifyResult.extra,
            "adPlatform" to verifyResult.adPlatform,
            "errorCode" to verifyResult.errorCode?.toString(),
            "errorMsg" to verifyResult.errorMsg,
            "eventCode" to verifyResult.eventCode
        )
        return { api.adComplete(map) }
    }

    fun adShow(extra: String?, adPlatform: String? = null, eventCode: String? = null): suspend () -> XResponse<Any> {
        val map = hashMapOf("extra" to extra, "adPlatform" to adPlatform, "eventCode" to eventCode)
        return { api.adShow(map) }
    }
}
