package com.xy.common.ext

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.xy.common.monitor.WatchLog
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory
import java.io.StringReader

/**
 * Logging and JSON helpers shared by all layers; logs go through [WatchLog] (Logger adapters set up
 * by WatchManager).
 */
fun debugLog(msg: String?, tag: String = "XLog", accessTag: String = tag) = WatchLog.debug(accessTag, msg)

/**
 * Blank strings are dropped by WatchLog.
 */
fun String.debugLog(tag: String = "XLog") = WatchLog.debug(tag, this)

fun String.errorLog(tag: String = "XLog") = WatchLog.error(tag, this)

/**
 * The throwable is passed on, so the stack trace is logged even when message is null.
 */
fun Throwable.errorLog(tag: String = "XLog") = WatchLog.error(tag, message, this)

fun Any?.toJsonString(): String = JSON.toJSONString(this)

/** Call form of [toJsonString]. */
@JvmName("toJsonStringOf")
fun toJsonString(value: Any?): String = value.toJsonString()

/** True when the text parses as a JSON object or array. */
@JvmName("isJsonText")
fun String?.isJson(): Boolean = !isNullOrBlank() && try {
    // Bare values parse but are neither type, so "123" or "\"a\"" return false.
    JSON.parse(this).let { it is JSONObject || it is com.alibaba.fastjson.JSONArray }
} catch (e: Exception) {
    false
}

fun isJson(text: String?): Boolean = text.isJson()

/** True when the text is well-formed XML. */
fun isXml(text: String?): Boolean {
    if (text.isNullOrBlank()) return false
    return try {
        val parser = XmlPullParserFactory.newInstance().newPullParser()
        parser.setInput(StringReader(text))
        // Every event is read to the end, so a malformed tail is caught, not only a bad first tag.
        while (parser.next() != XmlPullParser.END_DOCUMENT) Unit
        true
    } catch (e: Exception) {
        false
    }
}

fun String?.toJsonObjectOrNull(): JSONObject? = try {
    // Unparsable text or a non-object gives null instead of an exception.
    JSON.parseObject(this)
} catch (e: Exception) {
    null
}
