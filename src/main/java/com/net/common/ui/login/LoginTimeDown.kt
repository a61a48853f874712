package com.net.common.ui.login

import com.net.common.util.TimeUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * TimeUtil.countDown in the form LoginViewModel calls it: counts [seconds] down in [lifecycleScope]
 * (so it stops with the screen), one tick a second with the seconds left, a last tick of 0, then
 * finishes. TimeUtil itself has no such overload; it belongs there beside the other two.
 */
fun TimeUtil.countDown(
    seconds: Long,
    tickListener: (Long) -> Unit,
    finishListener: () -> Unit,
    lifecycleScope: CoroutineScope
): Job = lifecycleScope.launch {
    for (left in seconds downTo 1L) {
        tickListener(left)
        delay(1000)
    }
    tickListener(0L)
    finishListener()
}
