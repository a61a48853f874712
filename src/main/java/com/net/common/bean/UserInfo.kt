package com.net.common.bean

/**
 * The user (/api/appUser/getUserInfo, also StartUpBean.user). memberFlag 1 = VIP.
 * userId, token and phone are what UserManager reads (id, session, bound account).
 */
class UserInfo {
    var userId: String? = null
    var token: String? = null
    var phone: String? = null
    /**
     * Nullable: a null memberFlag is not 1, so it never counts as VIP.
     */
    var memberFlag: Int? = null
    var diamondTotal: String? = null
}
