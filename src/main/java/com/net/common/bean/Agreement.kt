package com.net.common.bean

/**
 * One authorisation link (api/sysConfig/getUrlConfigList). Nothing in the tree reads it: the fields are a guess.
 */
class Agreement {
    /**
     * Both stay null when the answer lacks them.
     */
    var title: String? = null
    var url: String? = null
}
