package com.net.common.ext

import com.net.common.manager.RouterManager
import com.net.common.manager.UserManager
import com.xy.common.base.XBaseConfig
import java.net.URLEncoder

/** True for null, or for a blank string. */
fun isNull(value: String?): Boolean = value.isNullOrBlank()

/**
 * A non-text value that is not null never counts as null here.
 */
fun Any?.isNull(): Boolean = this == null || (this is CharSequence && isBlank())

fun debugLog(msg: String) = com.xy.common.ext.debugLog(msg)

/**
 * Opens a route: an app path such as "/app/MainActivity" gets the scheme ("qrabbit://app/MainActivity"),
 * a full "qrabbit://..." string goes as it is.
 */
fun String?.navigation(callback: ((Boolean, Any?) -> Unit)? = null) {
    // A null route opens nothing, and callback is never called.
    val route = this ?: return
    // Only a leading "/" gets the scheme; "app/MainActivity" goes through as it is.
    RouterManager.routerPare(if (route.startsWith("/")) RouterManager.ROUTER_SCHEME + route else route, callback)
}

/** The full route of this path with [params] as its query. */
fun String.pageRouter(params: Map<String, Any?>): String {
    var route = if (startsWith("/")) RouterManager.ROUTER_SCHEME + this else this
    // Example: "/a" with x=1, y=2 gives ROUTER_SCHEME + "/a?x=1&y=2", the first parameter adding
    // "?" and the rest "&".
    params.forEach { (key, value) -> route = route.withParams(key, value) }
    return route
}

/** Appends `key=value` (encoded) to this route or url. */
fun String.withParams(key: String, value: Any?): String {
    // The key is not encoded. Example: "/a".withParams("k", "x y") gives "/a?k=x+y", and a null
    // value gives "k=".
    val separator = if (contains("?")) "&" else "?"
    return "$this$separator$key=${URLEncoder.encode(value?.toString() ?: "", "UTF-8")}"
}

/** Adds the app's common parameters to an H5 page url. */
fun String.addWebCommonParameter(): String = withParams("appKey", XBaseConfig.appKey)
    .withParams("channel", XBaseConfig.appChannel)
    .withParams("appVersion", XBaseConfig.appVersion)
    .withParams("token", UserManager.getUserToken())

/** This text cut to its first [maxLength] characters with "..." after them when it is longer. */
fun String.ellipsizeCut(maxLength: Int): String = if (length > maxLength) take(maxLength) + "..." else this
