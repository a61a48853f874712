/*
 * Holds an init result, and initSuccess reports it only when the source type matches.
 */
package com.net.common.bean

class DramaInitEventBean {
    var initResult: Boolean = false
    var sourceType: String = ""

    fun initSuccess(type: String?): Boolean {
        if (sourceType == type) {
            return initResult
        }
        return false
    }
}
