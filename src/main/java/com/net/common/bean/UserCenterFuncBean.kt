package com.net.common.bean

/**
 * One function row of the Mine page (/api/resourceData/getUserCenterFunc).
 * Nothing in the tree reads it: the fields are a guess.
 */
class UserCenterFuncBean {
    /**
     * Every field starts as null, so a row may lack its title, icon or link.
     */
    var title: String? = null
    var iconUrl: String? = null
    var linkUrl: String? = null
}
