/*
 * Rebuilds each outgoing request with identity headers that are read at call time. A new token or
 * channel therefore applies from the next call, with no client rebuild.
 */
package com.net.common.network

import com.net.common.manager.AppManager
import com.net.common.manager.UserManager
import com.xy.common.base.XBaseConfig
import com.xy.common.device.DeviceInfo
import okhttp3.Interceptor
import okhttp3.Response

/** Adds the app's identity to every call: app key, channels, version, A/B groups, device and token. */
class HeadInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        val headers = mapOf(
            "appKey" to AppManager.getAppKey(),
            "channel" to AppManager.getTrackChannel(),
            "clientChannel" to XBaseConfig.appChannel,
            "appVersion" to XBaseConfig.appVersion,
            "ab-exp" to XBaseConfig.abExp,
            "ab-isol" to XBaseConfig.abIsol,
            "clientSystemVersion" to DeviceInfo.osVersion,
            "uaUserId" to UserManager.getUserID(),
            "token" to UserManager.getUserToken(),
        )
        // Null or empty values are skipped, so a signed-out user sends no token header. header()
        // replaces any earlier value of the same name.
        headers.forEach { (name, value) -> if (!value.isNullOrEmpty()) builder.header(name, value) }
        return chain.proceed(builder.build())
    }
}
