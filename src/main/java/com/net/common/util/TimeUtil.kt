package com.net.common.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object TimeUtil {

    /** The time as "yyyy-MM-dd HH:mm:ss" in the device's zone. */
    fun getDefault(millis: Long): String =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(millis)

    /** The server's "yyyy-MM-dd HH:mm:ss" time in milliseconds; 0 when it can't be read. */
    fun stringToMillis(time: String?): Long = try {
        // A fresh SimpleDateFormat each call, since the class is not thread-safe. Null parses as
        // "" and, like any unreadable time, gives 0.
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(time ?: "")?.time ?: 0L
    } catch (e: Exception) {
        0L
    }

    /**
     * Same calendar day in the device's zone: 23:59 and 00:01 the next day differ, even though
     * they are two minutes apart.
     */
    fun isToday(millis: Long): Boolean {
        val now = Calendar.getInstance()
        val then = Calendar.getInstance().apply { timeInMillis = millis }
        return now.get(Calendar.YEAR) == then.get(Calendar.YEAR) &&
            now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)
    }

    /** Counts [seconds] down on the main thread, one tick a second with the seconds left, then finishes. */
    fun countDown(seconds: Long, tickListener: (Long) -> Unit, finishListener: () -> Unit): Job =
        countDown(seconds, tickListener, finishListener, CoroutineScope(Dispatchers.Main))

    /** The same countdown in [lifecycleScope], so it stops with the page: a last tick of 0, then it finishes. */
    fun countDown(seconds: Long, tickListener: (Long) -> Unit, finishListener: () -> Unit, lifecycleScope: CoroutineScope): Job =
        lifecycleScope.launch {
            // For 3: ticks 3, 2, 1 one second apart, then 0 and the finish at 3 s. Zero or fewer
            // seconds give only the 0 tick and the finish.
            for (left in seconds downTo 1L) {
                tickListener(left)
                delay(1000)
            }
            tickListener(0L)
            finishListener()
        }

    /** Runs [onFinish] once [seconds] have passed, in [lifecycleScope] (so not after the page is gone). */
    fun countDown(seconds: Long, onFinish: () -> Unit, lifecycleScope: CoroutineScope): Job =
        lifecycleScope.launch {
            // Zero or negative seconds finish at once. Cancelling the job skips onFinish.
            delay(seconds * 1000)
            onFinish()
        }
}
