package com.cyvozo.activity.web

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import com.cyvozo.base.XThemeBaseActivity
import com.cyvozo.base.XThemeBaseViewModel
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.smtt.sdk.WebView
import com.xy.xframework.web.WebBaseFragment
import com.xy.xframework.web.WebCallback
import com.zalrotia.xtheme.R
import com.zalrotia.xtheme.databinding.XthemeWebBaseActivityBinding

/**
 * Base of the H5 screens: hosts a [WebBaseFragment] in `web_container`, loaded with the intent
 * extra "url" (read when the page is built, so a subclass may rewrite it before super.onCreate).
 *
 * The page draws its own header (H5 receives the status bar height through `appInfo`), so there is
 * no title bar and the content runs under a transparent status bar. Back walks the page history,
 * then closes the screen; while the page intercepts back, a back press only calls the page's
 * `AppOnBack()` (named like its other App* events).
 * The H5 events `openLoadDialog` / `closeLoadDialog` arrive as LiveEventBus
 * "webLoadingDialogSwitch" "1" / "0" and show / close the loading dialog.
 */
abstract class XThemeWebBaseActivity : XThemeBaseActivity<XthemeWebBaseActivityBinding, XThemeBaseViewModel>() {

    /** The hosted page; null only before onCreate. */
    var webFragment: WebBaseFragment? = null
        private set

    /** Set while the page asked to handle the back key itself. */
    private var pageInterceptsBack = false

    override fun getLayoutId(): Int = R.layout.xtheme_web_base_activity

    override fun showTitleBar(): Boolean = false

    override fun fitsSystemWindows(): Boolean = false

    /** Builds the page before initView, so a subclass's initView need not call super. */
    override fun initBase() {
        super.initBase()
        // After recreation the fragment manager has already restored the page; it is reused so a
        // second page is not stacked on it.
        val existing = supportFragmentManager.findFragmentById(R.id.web_container) as? WebBaseFragment
        val fragment = existing ?: WebBaseFragment().apply {
            // With no "url" extra, a null url goes to the page.
            arguments = Bundle().apply { putString("url", intent?.getStringExtra("url")) }
        }
        // Also set on a restored fragment, so the page reports to this instance, not to the one
        // before recreation.
        fragment.webCallback = createWebCallback()
        webFragment = fragment
        if (existing == null) {
            // commitNow, so the page is attached before this method returns and before initView
            // runs.
            supportFragmentManager.beginTransaction()
                .replace(R.id.web_container, fragment)
                .commitNow()
        }
    }

    override fun initView() {
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // Observed with this screen as owner, so the subscription ends when the screen is
        // destroyed.
        LiveEventBus.get("webLoadingDialogSwitch", String::class.java).observe(this) {
            when (it) {
                // Only the screen in front shows the dialog; any open web screen may close its own.
                "1" -> if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    showLoading(3, getString(R.string.web_loading))
                }
                "0" -> dismissLoading()
            }
        }
    }

    override fun getPageCode(): String = TAG

    override fun getPageName(): String = TAG

    /** Loads [url] in the hosted page (an empty url is ignored). */
    fun loadUrl(url: String) {
        // Does nothing while webFragment is null, that is, before onCreate.
        webFragment?.loadUrl(url)
    }

    /** Calls the page's JavaScript [js], e.g. `appNoSupport("id",'1.0.0')`. */
    fun postH5(js: String) {
        webFragment?.postH5(js)
    }

    /** What the hosted page reports to this screen; a subclass may extend it. */
    open fun createWebCallback(): WebCallback = object : WebCallback {
        override fun onCloseWeb(webView: WebView) {
            // Closing the page closes the whole screen, whatever its history.
            finish()
        }

        override fun interceptBack(intercept: Boolean) {
            // Only the page changes this flag; nothing in this class resets it.
            pageInterceptsBack = intercept
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val fragment = webFragment
        if (pageInterceptsBack) {
            // The page handles back itself; it is told in the same way as its other App* events.
            fragment?.evaluateJavascript("AppOnBack")
            // No going back and no finishing: while the flag is set, the page decides.
            return
        }
        if (fragment?.canGoBack() == true) {
            fragment.goBack()
        } else {
            @Suppress("DEPRECATION")
            super.onBackPressed()
        }
    }
}
