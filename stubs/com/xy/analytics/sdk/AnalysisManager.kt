// Stand-in for the analytics uploader (com.xy.analytics.sdk, not served): keeps events in memory, sends none.
package com.xy.analytics.sdk

import java.util.Collections
import org.json.JSONObject

class AnalysisManager private constructor() {
    /** Common parameters set by updateParamForAnalytics. */
    val params: MutableMap<String, Any?> = Collections.synchronizedMap(LinkedHashMap())
    var userId: String? = null
        private set
    /** Tracked events (name, properties), oldest first. */
    val events: MutableList<Pair<String, JSONObject?>> = Collections.synchronizedList(mutableListOf())

    fun updateParamForAnalytics(key: String, value: Any?) { params[key] = value }

    fun updateUserId(id: String?) { userId = id }

    fun track(name: String, properties: JSONObject?) { events += name to properties }

    companion object {
        private val instance = AnalysisManager()
        @JvmStatic fun getInstance() = instance
    }
}
