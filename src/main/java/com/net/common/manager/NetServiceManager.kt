/*
 * Builds two API services on a base URL taken from the stored custom domain, or a fixed default
 * when that is blank, and maps server error codes to app reactions. Code 655 opens a single
 * "logged in elsewhere" dialog whose open state lives in NetLaunchManager; code 10010 posts an
 * account-deleted event.
 */
package com.net.common.manager

import com.net.common.ext.LiveEventBusKey
import com.net.common.ext.getBoolean
import com.net.common.ext.navigation
import com.net.common.network.Api
import com.net.common.network.HeadInterceptor
import com.net.common.network.RetryInterceptor
import com.net.common.ui.splash.SplashActivity
import com.cyvozo.component.dialog.XThemeCommonDialog
import com.cyvozo.manager.CacheInterceptor
import com.xy.network.NetworkManager
import com.xy.xframework.lifecycle.ActivityManager

object NetServiceManager {
    private var isDeveloperModel: Boolean = DataStoreManager.isDeveloperModel//是否开发模式

    var isReleaseDebug = DataStoreManager.releaseDebug//正式站/测试环境切换
    private var customDomain = DataStoreManager.customDomain     //自定义域名

    /*定义域名*/
    val domain: String get() = DataStoreManager.customDomain.ifBlank { "https://api-host.example" }
    /**
     * Because of lazy, the domain is read once on first access, so a later change to the custom
     * domain does not reach either service in this process.
     */
    val apiService by lazy { NetworkManager.buildWithBaseUrl(domain, "App").addInterceptor(HeadInterceptor()).apply {
        addInterceptor(RetryInterceptor())
    }.createService(Api::class.java) }
    val apiCacheService by lazy { NetworkManager.buildWithBaseUrl(domain, "AppCache")
        .addInterceptor(CacheInterceptor()).createService(Api::class.java) }

    /**
     * Returns true only for 10010; 655, null and any other code return false.
     */
    fun handleErrorCode(code: Int?, message: String? = null, trackData: String? = null): Boolean {
        when (code) {
            655 -> {//别的设备登录
                show655Dialog()

                return false
            }

            10010 -> {//删除用户
                getBoolean(LiveEventBusKey.USER_ACCOUNT_DELETED).post(true)
                return true
            }

        }

        return false
    }

    /**
     * The lock plus the shared flag make several 655 errors at once open just one dialog.
     */
    @Synchronized
    fun show655Dialog() {
        if (NetLaunchManager.dialog655Showing) {
            return
        }
        NetLaunchManager.dialog655Showing = true
        XThemeCommonDialog
            .newInstance(
                "账户在其他设备登录",
                "账户已在其他设备登录，请检查账号为本人操作",
                rightOrDown = "知道了",
                isSingle = true,
            )
            .setBtnBlock {
                // The flag is cleared on any button, so a later 655 can show the dialog again.
                NetLaunchManager.dialog655Showing = false
                if (it == "rightOrDown") {
                    UserManager.requestUserInfo {
                        val activity = ActivityManager.currentActivity
                        // Navigates to the main screen only when the current activity is the
                        // splash screen.
                        if (activity is SplashActivity) {
                            "/app/MainActivity".navigation()
                            activity.finish()
                        }
                    }
                }
            }
            .showDialog()
    }
}
