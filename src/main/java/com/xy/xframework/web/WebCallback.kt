package com.xy.xframework.web

import android.net.Uri
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView

/** What the host of a [WebBaseFragment] hears from its page; every hook is optional. */
interface WebCallback {
    /**
     * Default bodies let a host override only the hooks it needs.
     */
    fun initView(webView: WebView) {}
    fun onShowLoading() {}
    fun onDismissLoading() {}
    fun onReceivedError(webView: WebView?, errorCode: Int, desc: String?, failingUrl: String?) {}
    fun onPageFinished(view: WebView?, url: String?) {}
    fun onReceivedTitle(title: String?) {}
    fun onShowFileChooser(
        webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: WebChromeClient.FileChooserParams?
    ) {}
    /** The page asks to be closed (or cannot go back any further). */
    fun onCloseWeb(webView: WebView) {}
    /** The page takes over (true) or gives back (false) the back key. */
    fun interceptBack(intercept: Boolean) {}
    /**
     * Relays the host's resume to the page.
     */
    fun onResume() {}
    /**
     * Relays the host's pause to the page.
     */
    fun onPause() {}
}
