package com.net.common.bean

/**
 * One start jump for the splash page (api/appDevice/attributeBizV2).
 * Nothing in the tree reads it: the fields are a guess (a link, and the code and frequency that
 * DataStoreManager.startJumpShowTimeList would be keyed by).
 */
class StartJumpBean {
    /**
     * StartJumpCallback keys its show records by this link, not by uniquenessCode.
     */
    var linkUrl: String? = null
    var uniquenessCode: String? = null
    var frequency: Int? = null
}
