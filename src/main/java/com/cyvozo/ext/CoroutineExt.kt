/*
 * The three fixed-dispatcher launchers all hand over to launchCatch, so every job they start logs
 * its own Exceptions; withContextMain instead suspends the caller on the main thread and returns
 * the block's value.
 */
package com.cyvozo.ext

import com.xy.common.ext.errorLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * Coroutine helpers of the theme layer: launch on a dispatcher and log, instead of crash, on a throw.
 */
fun CoroutineScope.launchCatch(
    context: CoroutineContext = Dispatchers.Main,
    block: suspend CoroutineScope.() -> Unit
): Job = launch(context) {
    try {
        block()
    } catch (e: Exception) {
        // Only Exception subclasses are caught and logged; an Error thrown by block still escapes
        // this job.
        e.errorLog()
    }
}

fun CoroutineScope.launchMainCatch(block: suspend CoroutineScope.() -> Unit): Job = launchCatch(Dispatchers.Main, block)

fun CoroutineScope.launchIOCatch(block: suspend CoroutineScope.() -> Unit): Job = launchCatch(Dispatchers.IO, block)

fun CoroutineScope.launchDefaultCatch(block: suspend CoroutineScope.() -> Unit): Job = launchCatch(Dispatchers.Default, block)

/**
 * Nothing is caught here: a throw from block reaches the suspending caller.
 */
suspend fun <T> withContextMain(block: suspend CoroutineScope.() -> T): T = withContext(Dispatchers.Main, block)
