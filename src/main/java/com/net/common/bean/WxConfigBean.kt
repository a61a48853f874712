package com.net.common.bean

/**
 * WeChat login configuration (api/login/getWechatConfig).
 * Nothing in the tree reads it: the field is a guess.
 */
class WxConfigBean {
    /**
     * Starts as null; a config without appId leaves it null.
     */
    var appId: String? = null
}
