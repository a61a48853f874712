package com.zalrotia.xadv2.bean

/**
 * One verify ad as the server schedules it (its pre-order answer): adType 1 is a reward video, any
 * other value an insert video; adPrimeId is the ad slot; extra is the order data the ad carries
 * back to the server; uniqueOrderId the order number; adPrimeName the slot's name for reports.
 */
class AdInfo {
    var adType: Int? = null
    var adPrimeId: String? = null
    var adPrimeName: String? = null
    /**
     * The server's order data, kept as an opaque string; RequestAd sends an extra back with adShow
     * and adComplete.
     */
    var extra: String? = null
    var uniqueOrderId: String? = null
}
