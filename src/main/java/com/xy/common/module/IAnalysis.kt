/*
 * Analytics contract: initialise with an Application, then track events with optional JSON
 * properties and update identifiers.
 */
package com.xy.common.module

import android.app.Application
import org.json.JSONObject

interface IAnalysis {
    fun init(application: Application)
    fun track(eventName: String, properties: JSONObject? = null)
    fun updateBaseInfoConfig(key: String, value: String)
    fun updateUserId(userId: String)
    fun forceSessionId()
}
