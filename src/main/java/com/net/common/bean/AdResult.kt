/*
 * Holds a message and a GainRewardBean result, both null until set.
 */
package com.net.common.bean

import com.zalrotia.xadv2.bean.GainRewardBean

class AdResult {
    var msg: String? = null
    var result: GainRewardBean? = null
}
