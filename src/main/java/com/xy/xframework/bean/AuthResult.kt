package com.xy.xframework.bean

/**
 * Result of a third-party (WeChat/Alipay) sign-in, handed from the pay SDK to the web page and
 * posted on LiveEventBus "PayAuthLiveData".
 */
class AuthResult {
    var authState: AuthState? = null
    var authType: String? = null
    var resultStatus: String? = null
    var resultMsg: String? = null
    var result: String? = null
    var memo: String? = null
    var authMsg: String? = null
    var webViewUuid: String? = null
    var trackData: String? = null
    /**
     * Only AUTH_SUCCESS counts; a null authState reads as not successful, whatever resultStatus
     * holds.
     */
    val isSuccess: Boolean get() = authState == AuthState.AUTH_SUCCESS
}
