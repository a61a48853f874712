/*
 * Exception carrying an optional code, message, handled flag, cause and any attached response.
 */
package com.xy.network

import androidx.annotation.Keep

@Keep
data class XResponseThrowable(
        var code: Int? = null,
        var msg: String? = null,
        var handlered: Boolean = false,
        var e: Throwable? = null
): Exception(msg, e) {
    var response: Any? = null
}
