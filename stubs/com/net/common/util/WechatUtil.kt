// Stand-in for the WeChat SDK wrapper (not served): WeChat is never available.
package com.net.common.util

object WechatUtil {
    var initialized = false
        private set

    fun init() { initialized = true }

    fun isWeChatInstalled() = false
}
