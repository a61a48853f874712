/*
 * Exception with mutable msg, code and cause fields; the inherited message stays null.
 */
package com.xy.network

class ApiException : Exception() {
    var msg: String = ""
    var code: Int = 0
    var throwable: Throwable? = null
}
