package com.net.common.ext

import android.widget.TextView
import com.zalrotia.qrabbit.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Rotates this text view through [texts], one every [periodMs] ms while [scope] lives, starting
 * after the first (which the caller shows); [onChange] gets each new text and its index. A new
 * carousel on the same view replaces the running one.
 */
fun TextView.carouselText(scope: CoroutineScope, periodMs: Long, texts: List<String>, onChange: (String, Int) -> Unit) {
    (getTag(R.id.carousel_text_job) as? Job)?.cancel()
    // Checked after the cancel, so an empty list or a period of 0 or less still stops the old
    // carousel; an empty list would make the % below divide by zero.
    if (texts.isEmpty() || periodMs <= 0L) return
    // Copied, so later changes to the caller's list do not change the rotation.
    val items = texts.toList()
    // The job is kept on the view so the next call can cancel it; otherwise only the end of scope
    // stops it.
    setTag(R.id.carousel_text_job, scope.launch {
        var index = 0
        while (isActive) {
            delay(periodMs)
            // Example with 3 texts: indices 1, 2, 0, 1 and so on, index 0 being shown by the
            // caller.
            index = (index + 1) % items.size
            text = items[index]
            onChange(items[index], index)
        }
    })
}
