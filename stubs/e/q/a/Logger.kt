@file:Suppress("ClassName")

package e.q.a

import android.os.Handler
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.CsvFormatStrategy
import com.orhanobut.logger.DiskLogAdapter
import com.orhanobut.logger.DiskLogStrategy
import com.orhanobut.logger.FormatStrategy
import com.orhanobut.logger.LogAdapter
import com.orhanobut.logger.LogStrategy
import com.orhanobut.logger.Logger
import com.orhanobut.logger.PrettyFormatStrategy
import com.orhanobut.logger.Printer

/*
 * Stand-ins for the obfuscated copy of orhanobut Logger 2.2.0 (e.q.a.*): each hands on to the served
 * com.orhanobut.logger class of the same shape, with the calls the framework makes.
 */

/** AndroidLogAdapter. */
open class a_2(formatStrategy: FormatStrategy) : AndroidLogAdapter(formatStrategy)

/** CsvFormatStrategy.Builder: b() = newBuilder, c = tag, b = logStrategy, a = build. */
class b_2 private constructor(private val builder: CsvFormatStrategy.Builder) {
    fun c(tag: String) = apply { builder.tag(tag) }
    fun b(logStrategy: LogStrategy) = apply { builder.logStrategy(logStrategy) }
    fun a(): CsvFormatStrategy = builder.build()

    companion object {
        @JvmStatic
        fun b() = b_2(CsvFormatStrategy.newBuilder())
    }
}

/** DiskLogAdapter. */
open class c_2(formatStrategy: FormatStrategy) : DiskLogAdapter(formatStrategy)

/** DiskLogStrategy. */
open class d_2(handler: Handler) : DiskLogStrategy(handler)

/** Logger: a = addLogAdapter, b = t(tag). */
object i_2 {
    @JvmStatic
    fun a(adapter: LogAdapter) = Logger.addLogAdapter(adapter)

    @JvmStatic
    fun b(tag: String?) = l_2(Logger.t(tag))
}

/** PrettyFormatStrategy.Builder: j() = newBuilder, d = showThreadInfo, b = methodCount, c = methodOffset, e = tag, a = build. */
class k_2 private constructor(private val builder: PrettyFormatStrategy.Builder) {
    fun d(show: Boolean) = apply { builder.showThreadInfo(show) }
    fun b(count: Int) = apply { builder.methodCount(count) }
    fun c(offset: Int) = apply { builder.methodOffset(offset) }
    fun e(tag: String) = apply { builder.tag(tag) }
    fun a(): PrettyFormatStrategy = builder.build()

    companion object {
        @JvmStatic
        fun j() = k_2(PrettyFormatStrategy.newBuilder())
    }
}

/** Printer: a/d/g/k/c/b/f/j/h = wtf/d/e/e(throwable)/i/json/v/w/xml. */
class l_2(private val printer: Printer) {
    fun a(msg: String) = printer.wtf(msg)
    fun d(msg: String) = printer.d(msg)
    fun g(msg: String, vararg args: Any?) = printer.e(msg, *args)
    fun k(throwable: Throwable?, msg: String, vararg args: Any?) = printer.e(throwable, msg, *args)
    fun c(msg: String) = printer.i(msg)
    fun b(json: String) = printer.json(json)
    fun f(msg: String) = printer.v(msg)
    fun j(msg: String) = printer.w(msg)
    fun h(xml: String) = printer.xml(xml)
}
