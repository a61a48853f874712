/*
 * Wraps LiveEventBus.get for the three value types the app posts. Each type has a top-level
 * function and a String extension that calls it with the receiver as key.
 */
package com.net.common.ext

import com.jeremyliao.liveeventbus.LiveEventBus
import com.jeremyliao.liveeventbus.core.Observable

/** The app's events by key and value type, as `getBoolean(KEY)` or `KEY.getBoolean()`. */
fun getBoolean(key: String): Observable<Boolean> = LiveEventBus.get(key, Boolean::class.javaObjectType)

fun getString(key: String): Observable<String> = LiveEventBus.get(key, String::class.java)

/**
 * javaObjectType yields java.lang.Integer rather than the primitive int class, matching the boxed
 * values the bus carries.
 */
fun getInt(key: String): Observable<Int> = LiveEventBus.get(key, Int::class.javaObjectType)

/**
 * JvmName keeps this extension apart from the top-level getBoolean(String), which would otherwise
 * have the same static JVM signature in this file's class.
 */
@JvmName("getBooleanOf")
fun String.getBoolean(): Observable<Boolean> = getBoolean(this)

@JvmName("getStringOf")
fun String.getString(): Observable<String> = getString(this)

@JvmName("getIntOf")
fun String.getInt(): Observable<Int> = getInt(this)
