/*
 * Thin wrapper over the Logger library: each method applies a one-off tag through Logger.t and
 * maps to one log level. Most methods return early on a null or blank message. The two overloads
 * that take a Throwable do not, so they log even with an empty message. json and xml check the
 * content first and fall back to info for anything that fails the check. Output goes to whatever
 * adapters WatchManager.initWatch registered.
 */
package com.xy.common.monitor

import androidx.annotation.Keep
import com.orhanobut.logger.Logger
import com.xy.common.ext.isJson
import com.xy.common.ext.isXml

/**
 * Log输出封装类，用于输出调试信息
 */
@Keep
object WatchLog {
    /**
     * 用于输出验证信息
     */
    fun assert(tag: String? = null, msg: String? = null) {
        if (msg.isNullOrBlank()) return
        Logger.t(tag).wtf(msg)
    }

    /**
     * 用于输出Debug调试信息
     */
    fun debug(tag: String? = null, msg: String? = null) {
        if (msg.isNullOrBlank()) return
        Logger.t(tag).d(msg)
    }

    /**
     * 用于输出已捕获的异常信息
     */
    fun error(tag: String? = null, msg: String? = null) {
        if (msg.isNullOrBlank()) return
        // The message goes in as a format argument rather than as the format string, so it is
        // placed into the fixed prefix text.
        Logger.t(tag).e("已捕获异常，不会崩溃：%s \n", msg)
    }

    /**
     * 用于输出已捕获的异常信息及异常堆栈
     */
    fun error(tag: String? = null, msg: String? = null, throwable: Throwable? = null) {
        // No blank check here, so the stack trace is logged even without a message. A call with
        // only tag and msg resolves to the two-parameter overload above, since Kotlin prefers the
        // candidate that needs no default values.
        Logger.t(tag).e(throwable, "已捕获异常，不会崩溃：%s \n", msg)
    }

    /**
     * 用于输出未捕获的异常信息及异常堆栈
     */
    fun uncaughtException(tag: String? = null, msg: String? = null, throwable: Throwable? = null) {
        Logger.t(tag).e(throwable, "未捕获异常，会崩溃：%s \n", msg)
    }

    /**
     * 用于输出信息
     */
    fun info(tag: String? = null, msg: String? = null) {
        if (msg.isNullOrBlank()) return
        Logger.t(tag).i(msg)
    }

    /**
     * 用于输出JSON信息，非JSON内容按普通信息输出
     */
    fun json(tag: String? = null, msg: String? = null) {
        if (msg.isNullOrBlank()) return
        if (isJson(msg)) {
            Logger.t(tag).json(msg)
        } else {
            Logger.t(tag).i(msg)
        }
    }

    /**
     * 用于输出详细信息
     */
    fun verbose(tag: String? = null, msg: String? = null) {
        if (msg.isNullOrBlank()) return
        Logger.t(tag).v(msg)
    }

    /**
     * 用于输出警告信息
     */
    fun warn(tag: String? = null, msg: String? = null) {
        if (msg.isNullOrBlank()) return
        Logger.t(tag).w(msg)
    }

    /**
     * 用于输出XML信息，非XML内容按普通信息输出
     */
    fun xml(tag: String? = null, msg: String? = null) {
        if (msg.isNullOrBlank()) return
        if (isXml(msg)) {
            Logger.t(tag).xml(msg)
        } else {
            Logger.t(tag).i(msg)
        }
    }
}
