/*
 * Holds one pooled WebView with its URL, unique id and busy flag.
 */
package com.xy.xframework.web

import com.tencent.smtt.sdk.WebView
import java.util.UUID

class WebViewWrap {
    var url: String? = null
    var webId: String = UUID.randomUUID().toString()
    var webView: WebView? = null
    var inUse = false
}
