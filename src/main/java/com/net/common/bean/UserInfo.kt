package com.net.common.bean

/**
 * The user (/api/appUser/getUserInfo, also StartUpBean.user). memberFlag 1 = VIP.
 * userId and token are a guess for what UserManager.getUserID()/getUserToken() read.
 */
class UserInfo {
    var userId: String? = null
    var token: String? = null
    var memberFlag: Int? = null
    var diamondTotal: String? = null
}
