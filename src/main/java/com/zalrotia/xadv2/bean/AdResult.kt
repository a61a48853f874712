package com.zalrotia.xadv2.bean

/**
 * What a verify ad ends with: a message, and the reward the server granted (null when none).
 */
class AdResult {
    var msg: String? = null
    /**
     * Null when the server granted nothing; check it before passing it on.
     */
    var result: GainRewardBean? = null
}
