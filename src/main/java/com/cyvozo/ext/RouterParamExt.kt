package com.cyvozo.ext

import java.net.URLEncoder

/**
 * This route (or url) with [params] added to its query, values encoded; a null value is left out,
 * and a key the query already has gets the new value.
 */
fun String.addRouterParam(params: MutableMap<String, String?>): String {
    var route = this
    params.forEach { (key, value) ->
        value ?: return@forEach
        val pair = "$key=${URLEncoder.encode(value, "UTF-8")}"
        // The key must follow ? or &, so "id" does not hit "uid=". The old value runs to the next
        // & or #.
        val existing = Regex("([?&])${Regex.escape(key)}=[^&#]*").find(route)
        route = if (existing != null) {
            // Keeps the ? or & in front; only the first occurrence is replaced.
            route.replaceRange(existing.range, existing.groupValues[1] + pair)
        } else {
            route + (if (route.contains("?")) "&" else "?") + pair
        }
    }
    return route
}

/** This route (or url) with `key=value` (encoded) appended to its query; a null value is sent empty. */
fun String.withParams(key: String, value: Any?): String {
    val separator = if (contains("?")) "&" else "?"
    return "$this$separator$key=${URLEncoder.encode(value?.toString() ?: "", "UTF-8")}"
}
