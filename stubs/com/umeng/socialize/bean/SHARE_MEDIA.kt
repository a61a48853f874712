// Stand-in for Umeng share's platform enum (not served): the platforms the app uses.
package com.umeng.socialize.bean

/**
 * Only two platforms here; Umeng's own enum also lists others, such as QQ and SINA.
 */
enum class SHARE_MEDIA { WEIXIN, WEIXIN_CIRCLE }
