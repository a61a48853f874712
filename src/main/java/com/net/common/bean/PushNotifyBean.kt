/*
 * Carries a push notification's title, content and link, each a nullable string.
 */
package com.net.common.bean

class PushNotifyBean {
    // 推送标题
    var pushTitle:String? = null
    // 推送内容
    var pushContent:String? = null
    // 链接
    var linkUrl:String? = null
}
