package com.cyvozo.base

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.cyvozo.store.XThemeDataStoreManager
import com.xy.common.dataStore.CacheStore
import com.xy.trackInstall.TrackInstallManager
import com.xy.xframework.base.XBaseApplication

/**
 * Application base of the theme layer: the router, the pull-to-refresh header type and the
 * install report.
 */
abstract class XThemeApplication : XBaseApplication() {

    /** The pull-to-refresh header that pages get (1: the app's own header). */
    var refreshHeaderType: Int = 0
        private set

    fun setRefreshHeaderType(type: Int) {
        refreshHeaderType = type
    }

    /** The business start, once the privacy terms are agreed: the router comes up with it. */
    override fun init() {
        super.init()
        // ARouter is set up only here. Routing and the inject() in XThemeBaseActivity.onCreate
        // need this to have run first.
        ARouter.init(this)
    }

    /**
     * Reports the install once; [callback] gets "1" on the first start (whatever the report's
     * outcome) and "0" once it had been reported.
     */
    fun initTrackInstall(callback: (String) -> Unit) {
        // Once the flag is set, no request is made and "0" is passed at once, on the calling
        // thread.
        if (CacheStore.getCacheStoreWithKey("XyCache").readBool("InstallUploadedFix")) {
            callback("0")
            return
        }
        TrackInstallManager.postTrackInstall(
            success = { _, result ->
                val data = result?.data
                if (data != null) {
                    // Stored only when the report returned data. A success without data leaves
                    // both values as they were, yet still gives "1".
                    XThemeDataStoreManager.trackInstallResult = JSON.toJSONString(data)
                    XThemeDataStoreManager.trackSuccess = true
                }
                callback("1")
            },
            timeOut = { callback("1") },
            fail = { callback("1") },
        )
    }
}
