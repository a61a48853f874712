package com.xy.network

/** The framework's response envelope: [code] (200 on success), [msg] and the [data] itself. */
open class XResponse<out T>(val code: Int = 0, val msg: String? = null, val data: T? = null)
