package com.net.common

import com.alibaba.fastjson.JSON
import com.cyvozo.manager.XThemeInitListener
import com.cyvozo.manager.XThemeStartJumpListener
import com.net.common.bean.StartJumpBean
import com.net.common.ext.navigation
import com.net.common.manager.DataStoreManager
import com.net.common.manager.NetServiceManager
import com.xy.common.base.IErrorHandle
import com.xy.common.ext.debugLog
import com.zalrotia.pay.PayInitCallback

/** Server error codes go to NetServiceManager (another device signed in, account deleted). */
class ErrorHandler : IErrorHandle {
    /**
     * Whether a code counts as handled is decided entirely by handleErrorCode.
     */
    override fun handle(code: Int, msg: String?): Boolean = NetServiceManager.handleErrorCode(code, msg)
}

class ThemeInitListener : XThemeInitListener {
    override fun onInitFinished(success: Boolean) {
        debugLog("主题初始化 $success", accessTag = "XTheme")
    }
}

/** Pay set up at a start where the privacy terms were already agreed. */
class PreInitPayCallback : PayInitCallback {
    override fun onInitResult(isSuccess: Boolean, msg: String?) {
        debugLog("支付预初始化 $isSuccess $msg", accessTag = "pay")
    }
}

/** Pay set up by initBusiness, right after the terms are agreed. */
class InitBusinessPayCallback : PayInitCallback {
    override fun onInitResult(isSuccess: Boolean, msg: String?) {
        debugLog("支付初始化 $isSuccess $msg", accessTag = "pay")
    }
}

/**
 * The start jump the server chose: its first link that this install has not opened yet is opened
 * (and remembered); then [finished] is told "startJump".
 */
class StartJumpCallback(private val finished: ((String) -> Unit)?) : XThemeStartJumpListener {
    override fun onStartJump(success: Boolean, data: String?) {
        // A failed request or null data opens nothing; finished is still told.
        val jumps = if (success && data != null) JSON.parseArray(data, StartJumpBean::class.java) else null
        val shown = DataStoreManager.startJumpShowTimeList
        // Blank links are skipped. Records are keyed by the link itself, so each link opens once,
        // whatever its frequency.
        jumps?.firstOrNull { !it.linkUrl.isNullOrBlank() && !shown.containsKey(it.linkUrl) }?.let {
            // Recorded and written back before navigating; !! holds because the filter rejected
            // blank links.
            shown[it.linkUrl!!] = System.currentTimeMillis()
            DataStoreManager.startJumpShowTimeList = shown
            it.linkUrl.navigation()
        }
        // Called in every case, after any navigation has started.
        finished?.invoke("startJump")
    }
}
