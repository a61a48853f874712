/*
 * Keeps a small pool of WebViews so pages can be reused instead of rebuilt. getWebViewWrap hands
 * out a free entry, preferring one already on the requested URL, and adds a new entry when none is
 * free. recycle marks an entry free, detaches its view, and destroys it when the pool is large or
 * when the caller's own non-MainActivity context owns it. Entries are matched by webId, so callers
 * must pass back the wrap they received.
 */
package com.xy.xframework.web

import android.content.Context
import android.util.Log
import android.view.ViewGroup
import com.tencent.smtt.sdk.WebView
import com.xy.xframework.base.XBaseApplication
import com.xy.xframework.extensions.getSimpleName
import com.xy.xframework.lifecycle.ActivityManager
import java.util.ArrayList
import java.util.Collections

/**
 * webView复用池
 */
object WebViewPool {
    private const val TAG = "WebViewPool"
    /**
     * Recycling destroys entries once the pool holds more than this many, that is six or more.
     */
    private const val MAX_SIZE = 5
    private val webViewPool: MutableList<WebViewWrap> = Collections.synchronizedList(ArrayList())

    @Synchronized
    fun getWebViewWrap(url: String, mContext: Context?): WebViewWrap {
        var webViewWrap: WebViewWrap? = null
        var logTag = ""
        // The first free entry is kept as a fallback, and a free entry with the same URL wins and
        // ends the scan. Example: with B free on u2 and C free on u1, asking for u1 returns C, and
        // asking for u3 returns B.
        for (it in webViewPool) {
            if (!it.inUse) {
                if (webViewWrap == null) webViewWrap = it
                if (it.url == url) {
                    Log.d(TAG, "getWebView from webViewPool url = $url")
                    webViewWrap = it
                    break
                }
            }
        }
        when {
            webViewWrap == null -> {
                webViewWrap = WebViewWrap()
                webViewPool.add(webViewWrap)
                logTag = "create url = $url"
            }
            else -> logTag = "webViewPool noUse webViewWrap.url = ${webViewWrap.url}"
        }
        Log.d(TAG, "getWebView from $logTag")

        // The context falls back to the activity registered as MainActivity, then to the
        // application, so a WebView can be built even when none is passed.
        val context = mContext ?: ActivityManager.getActivity("MainActivity")
        webViewWrap.inUse = true
        if (webViewWrap.webView == null) {
            Log.d(TAG, "getWebView from create it.webView==null")
            webViewWrap.webView = WebView(context ?: XBaseApplication.application)
        }
        // A reused entry that already shows this URL skips the reload.
        if (url != webViewWrap.url) {
            Log.d(TAG, "getWebView from create ${webViewWrap.url}!=$url")
            webViewWrap.url = url
            webViewWrap.webView?.loadUrl(url)
        }
        return webViewWrap
    }


    @Synchronized
    fun recycle(webViewWrap: WebViewWrap, mContext: Context?) {
        try {
            webViewPool.forEach {
                if (webViewWrap.webId == it.webId) {
                    it.inUse = false
                    (it.webView?.parent as? ViewGroup)?.removeView(it.webView)
                    Log.d(TAG, "recycle webViewPool webId = ${it.webId}, url = ${it.url}")
                    val currentContext = it.webView?.context
                    // Destroyed entries leave the pool, and the return right after keeps forEach
                    // from iterating the list it has just changed.
                    if (webViewPool.size > MAX_SIZE
                        || (currentContext == mContext && currentContext?.getSimpleName() != "MainActivity")
                    ) {
                        Log.d(TAG, "recycle webViewPool destroy remove webId = ${it.webId}, url = ${it.url}")
                        webViewPool.remove(it)
                        it.webView?.loadUrl("about:blank")
                        it.webView?.destroy()
                        it.webView = null
                        it.url = null
                    }
                    return
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
