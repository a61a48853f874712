package com.xy.common.monitor

import androidx.annotation.Keep
import com.xy.common.ext.isJson
import com.xy.common.ext.isXml
import e.q.a.i_2

/**
 * Log输出封装类，用于输出调试信息
 */
@Keep
object WatchLog {
    /**
     * 用于输出验证信息
     */
    fun assert(tag: String? = null, msg: String? = null) {
        // Null or blank messages are dropped in every method except those that take a throwable.
        if (msg.isNullOrBlank()) return
        i_2.b(tag).a(msg)
    }

    /**
     * 用于输出Debug调试信息
     */
    fun debug(tag: String? = null, msg: String? = null) {
        if (msg.isNullOrBlank()) return
        i_2.b(tag).d(msg)
    }

    /**
     * 用于输出已捕获的异常信息
     */
    fun error(tag: String? = null, msg: String? = null) {
        if (msg.isNullOrBlank()) return
        i_2.b(tag).g("已捕获异常，不会崩溃：%s \n", msg)
    }

    /**
     * 用于输出已捕获的异常信息及异常堆栈
     */
    fun error(tag: String? = null, msg: String? = null, throwable: Throwable? = null) {
        // Unlike the other methods, logs even when msg is null or blank, so the stack trace is
        // kept.
        i_2.b(tag).k(throwable, "已捕获异常，不会崩溃：%s \n", msg)
    }

    /**
     * 用于输出未捕获的异常信息及异常堆栈
     */
    fun uncaughtException(tag: String? = null, msg: String? = null, throwable: Throwable? = null) {
        i_2.b(tag).k(throwable, "未捕获异常，会崩溃：%s \n", msg)
    }

    /**
     * 用于输出信息
     */
    fun info(tag: String? = null, msg: String? = null) {
        if (msg.isNullOrBlank()) return
        i_2.b(tag).c(msg)
    }

    /**
     * 用于输出JSON信息，非JSON内容按普通信息输出
     */
    fun json(tag: String? = null, msg: String? = null) {
        if (msg.isNullOrBlank()) return
        // Input that is not JSON falls back to plain info output.
        if (isJson(msg)) {
            i_2.b(tag).b(msg)
        } else {
            i_2.b(tag).c(msg)
        }
    }

    /**
     * 用于输出详细信息
     */
    fun verbose(tag: String? = null, msg: String? = null) {
        if (msg.isNullOrBlank()) return
        i_2.b(tag).f(msg)
    }

    /**
     * 用于输出警告信息
     */
    fun warn(tag: String? = null, msg: String? = null) {
        if (msg.isNullOrBlank()) return
        i_2.b(tag).j(msg)
    }

    /**
     * 用于输出XML信息，非XML内容按普通信息输出
     */
    fun xml(tag: String? = null, msg: String? = null) {
        if (msg.isNullOrBlank()) return
        if (isXml(msg)) {
            i_2.b(tag).h(msg)
        } else {
            i_2.b(tag).c(msg)
        }
    }
}
