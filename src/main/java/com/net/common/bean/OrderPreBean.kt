package com.net.common.bean

/** Pre-order for a rewarded ad (api/order/orderPre); extra goes to the ad as its custom data. */
class OrderPreBean {
    /**
     * Null when the answer carries no extra.
     */
    var extra: String? = null
}
