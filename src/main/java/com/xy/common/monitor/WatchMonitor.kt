/*
 * Times tasks per tag by keeping the latest timestamp for each tag in a map. beginMonitor stamps
 * it, continueMonitor logs the elapsed milliseconds and stamps again, and endMonitor drops the
 * entry.
 */
package com.xy.common.monitor

import androidx.annotation.Keep

/**
 * 耗时监控工具，用于输出任务执行耗时
 */
@Keep
object WatchMonitor {
    private var timeDB: MutableMap<String?, Long>? = null

    init {
        timeDB = LinkedHashMap()
    }

    /**
     * 记录某一任务的开始时间
     */
    fun beginMonitor(tag: String? = "All", key: String?) {
        if (key.isNullOrBlank()) return
        timeDB?.put(tag ?: "All", System.currentTimeMillis())
        // With a null tag the time is stored under All, but the log tag reads Monitor_null.
        WatchLog.verbose("Monitor_$tag", "$key >>>>>>>>")
    }

    /**
     * 输出距上次记录以来的耗时，并重新记录当前时间
     */
    fun continueMonitor(
        tag: String? = "All",
        key: String?
    ) {
        if (key.isNullOrBlank()) return
        // Timing is keyed on tag only, and key only labels the line. If the tag has no stamp, the
        // current time is used, giving about 0 ms.
        val lastTime = timeDB?.get(tag ?: "All") ?: System.currentTimeMillis()
        timeDB?.put(tag ?: "All", System.currentTimeMillis())
        WatchLog.verbose("Monitor_$tag", "$key <<<<<<<< cost time:${System.currentTimeMillis() - lastTime} ms")
    }

    /**
     * 在一个业务完成后调用此方法，来清理耗时计算缓存数据
     */
    fun endMonitor(tag: String? = "All") {
        // Removes the tag, so a later continueMonitor without beginMonitor prints 0 ms.
        timeDB?.remove(tag ?: "All")
    }
}
