package com.cyvozo.manager

import android.app.Activity
import com.xy.xframework.web.WebViewPool

/**
 * Warms the web view pool while the main screen opens: one web view, made on the main screen and
 * handed back to the pool unused, so the first H5 page that takes one from the pool does not wait
 * for a web view to be built.
 */
class XThemePreloadWeb {

    fun preLoadWebView(activity: Activity) {
        try {
            // The pool builds the view with this activity; about:blank loads nothing. A throw is
            // only printed, so the main screen opens regardless.
            val wrap = WebViewPool.getWebViewWrap(PRELOAD_URL, activity)
            WebViewPool.recycle(wrap, activity)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        const val PRELOAD_URL = "about:blank"
    }
}
