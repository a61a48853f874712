package com.zalrotia.xadv2.bean

/**
 * What the ad reported, sent to the server to confirm the reward: the order data (extra), the
 * SDK's transaction id, network, error code and message, and the event ("rewardVerify" for a
 * reward, "rewardedAdClosed" for a close without one).
 */
class RewardAdVerifyResult {
    var extra: String? = null
    var transId: String? = null
    var adPlatform: String? = null
    /**
     * RequestAd.adComplete sends this as text; a null stays null in the body map.
     */
    var errorCode: Int? = null
    var errorMsg: String? = null
    var eventCode: String? = null
}
