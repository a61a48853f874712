package com.xy.xframework.bean

/** Outcome of a third-party (WeChat/Alipay) sign-in. */
enum class AuthState { AUTH_SUCCESS, AUTH_CANCEL, AUTH_FAIL }
