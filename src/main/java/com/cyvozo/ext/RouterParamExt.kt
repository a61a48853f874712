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
        val existing = Regex("([?&])${Regex.escape(key)}=[^&#]*").find(route)
        route = if (existing != null) {
            route.replaceRange(existing.range, existing.groupValues[1] + pair)
        } else {
            route + (if (route.contains("?")) "&" else "?") + pair
        }
    }
    return route
}
