package com.net.common.bean

/**
 * Answer of the SMS login (/api/login/loginByPhoneVerify).
 * Nothing in the tree reads it: the fields are a guess.
 */
class UserLoginTokenBean {
    /**
     * Both fields start as null and stay null unless the answer fills them.
     */
    var token: String? = null
    var userId: String? = null
}
