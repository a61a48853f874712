/*
 * Opens a routed web page whose address and extra parameter come from intent extras, and rewrites
 * the "url" extra before handing control to the base onCreate. The extra parameter is stored in
 * XThemeDataStoreManager under TAG for the page's lifetime and removed in onDestroy while the
 * "clearExtendParam" extra is true. A "closeWebActivity" event carrying this page's dialogId
 * finishes it. After a permission request with NOTIFY_PERMISSION_CODE, window focus changes are
 * watched so that REQUEST_NOTIFY_PERMISSION_RESULT is posted once the permission prompt has gone.
 */
package com.net.common.ui.web

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.net.common.base.MBWebBaseActivity
import com.net.common.ext.LiveEventBusKey
import com.net.common.ext.addWebCommonParameter
import com.net.common.ext.getInt
import com.net.common.ext.withParams
import com.cyvozo.store.XThemeDataStoreManager
import com.xy.track.observer.ActivityLifecycleObserver
import com.xy.track.ui.IActivityPoint
import com.xy.xframework.extensions.launchCatch
import kotlinx.coroutines.delay

@Route(path = "/app/WebActivity")
class WebActivity : MBWebBaseActivity(), IActivityPoint {
    var webUrl: String? = null
    var dialogId: String? = null
    var extendParam: String? = null

    override fun initView() {
        this.lifecycle.addObserver(ActivityLifecycleObserver(this, getPageName()))
    }

    override fun initViewObservable() {
        super.initViewObservable()
        LiveEventBus.get("closeWebActivity", String::class.java).observe(this) {
            if (it == dialogId) {
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        this.webUrl = this.intent?.getStringExtra("url")
        this.dialogId = this.intent?.getStringExtra("dialogId")
        this.extendParam = this.intent?.getStringExtra("extend_param")
        // Sets the flag onDestroy reads, so the stored extend parameter is removed when this page
        // is destroyed.
        this.intent?.putExtra("clearExtendParam", true)
        XThemeDataStoreManager.writeExtendParam(TAG, extendParam)
        // The parameter is appended only when non-empty, so the !! below is reached only with a
        // non-null value.
        if (extendParam.isNullOrEmpty().not()) {
            this.webUrl = this.webUrl?.withParams("extendParam", this.extendParam!!)
        }
        // The rewritten address replaces the "url" extra before super.onCreate runs; a missing
        // address leaves the extra null.
        this.intent?.putExtra("url", this.webUrl?.addWebCommonParameter())

        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        val clearExtendParam = this.intent?.getBooleanExtra("clearExtendParam", true) == true
        if (clearExtendParam) {
            XThemeDataStoreManager.removeExtendParam(TAG)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == NOTIFY_PERMISSION_CODE) {
            observerWindowFocus = true
        }
    }

    /**
     * Set after the notification permission result and cleared after the result event is posted
     * once, so later focus changes post nothing.
     */
    private var observerWindowFocus: Boolean = false
    private var focusChanged: Boolean = false
    private var focusChangedCount: Int = 0

    /**
     * Example: a prompt takes focus (focusChanged becomes true, count 1) and is dismissed, and the
     * regained focus posts at once. If focus is only regained and never lost, the delayed check
     * posts 1500 ms later.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (observerWindowFocus) {
            if (hasFocus.not()) {
                focusChanged = true
            }
            ++focusChangedCount
            if (observerWindowFocus && hasFocus && focusChanged) {
                observerWindowFocus = false
                getInt(LiveEventBusKey.REQUEST_NOTIFY_PERMISSION_RESULT).post(0)
            } else {
                lifecycleScope.launchCatch {
                    delay(1500)
                    // Runs only if no focus loss was seen during the delay and nothing has been
                    // posted yet.
                    if (observerWindowFocus && focusChangedCount >= 1 && !focusChanged) {
                        observerWindowFocus = false
                        getInt(LiveEventBusKey.REQUEST_NOTIFY_PERMISSION_RESULT).post(0)
                    }
                }
            }
        }
    }

    override fun getPageCode(): String {
        return WebActivity::class.java.simpleName
    }

    override fun getPageName(): String {
        return "网页"
    }

    companion object {
        const val NOTIFY_PERMISSION_CODE = 2024150703
    }
}
