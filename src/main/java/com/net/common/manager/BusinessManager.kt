package com.net.common.manager

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.net.common.ext.navigation
import com.net.common.ext.withParams
import com.net.common.ui.web.WebActivity
import com.xy.xframework.lifecycle.ActivityManager

/**
 * The app's business pop-ups: an H5 page (a member offer and the like) opened over the current screen in the
 * web screen, one at a time.
 */
object BusinessManager {

    /** The page open now. */
    private var openUrl: String? = null

    /**
     * Opens the H5 page [url] unless one is open already (then nothing opens and null is returned); [onClose] gets
     * the url once its screen closes. A blank url opens nothing and counts as closed at once. Returns the url opened.
     */
    fun showUniqueDialog(url: String?, onClose: (String?) -> Unit): String? {
        // A blank url reports closed at once with null, so a caller waiting on onClose goes on.
        if (url.isNullOrBlank()) {
            onClose(null)
            return null
        }
        // With no current activity nothing opens, and onClose is never called.
        val app = ActivityManager.currentActivity?.application ?: return null
        // While a page is open a second request returns null, and its onClose is never called.
        if (openUrl != null) return null
        // Set before navigating, so a request made while the web screen starts is refused.
        openUrl = url
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityDestroyed(activity: Activity) {
                // Any WebActivity destroyed ends the wait, whether or not it is the one opened
                // here.
                if (activity !is WebActivity) return
                // Unregistered first, so onClose runs once per page opened.
                app.unregisterActivityLifecycleCallbacks(this)
                openUrl = null
                onClose(url)
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
        "/app/WebActivity".withParams("url", url).navigation()
        return url
    }
}
