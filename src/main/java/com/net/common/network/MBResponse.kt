package com.net.common.network

import com.xy.network.XResponse

/** The app server's response envelope, the same code/msg/data shape as [XResponse]. */
class MBResponse<out T>(code: Int = 0, msg: String? = null, data: T? = null) : XResponse<T>(code, msg, data)
