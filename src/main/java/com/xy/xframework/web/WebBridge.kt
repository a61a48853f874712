package com.xy.xframework.web

import androidx.annotation.Keep

/** A call from one page to a function of another open page (by its web view id), sent on LiveEventBus "WebBridge". */
@Keep
data class WebBridge(var toWebUUID: String? = null, var toMethodName: String? = null, var toMethodParam: String? = null)
