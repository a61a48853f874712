package com.zalrotia.xadv2.net

import com.xy.network.XResponse
import com.zalrotia.xadv2.bean.AdInfo
import com.zalrotia.xadv2.bean.GainRewardBean
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The app server's ad-order endpoints, as the ad layer calls them (the same ones the app's own
 * Api declares).
 */
@JvmSuppressWildcards
interface AdApi {
    /** Schedules a verify ad for a business request: the ad to play and its order. */
    @POST("api/order/orderPre")
    suspend fun adRequest(@Body map: HashMap<String, String?>): XResponse<AdInfo>

    /** Confirms the ad's outcome; the answer is the granted reward. */
    @POST("api/order/adComplete")
    suspend fun adComplete(@Body map: HashMap<String, String?>): XResponse<GainRewardBean>

    /** Reports that the ad of an order was shown. */
    @POST("/api/order/callBack/orderCoinCallBackStart")
    suspend fun adShow(@Body map: HashMap<String, String?>): XResponse<Any>
}
