package com.xy.network.ext

import com.xy.common.base.XBaseConfig
import com.xy.network.XResponse
import com.xy.network.XResponseThrowable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** The response code of a successful call. */
private const val SUCCESS_CODE = 200

/**
 * Runs a request lambda on the main thread: [success] gets the data of an answer with code 200,
 * [error] the failure (the server's code and message, or the exception with code -1). Server
 * codes go to XBaseConfig.errorHandle first, which marks the failure handled.
 */
@OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
fun <T> (suspend () -> XResponse<T>).request(
    error: (XResponseThrowable) -> Unit = {},
    success: (T?) -> Unit = {},
): Job {
    val call = this
    // GlobalScope ties the job to no screen or lifecycle; keep the returned Job to cancel it.
    return GlobalScope.launch(Dispatchers.Main) {
        val response = try {
            call()
        } catch (e: Exception) {
            // Every exception from the call, network or parsing alike, reaches error with code -1
            // and skips errorHandle.
            error(XResponseThrowable(-1, e.message, false, e))
            return@launch
        }
        if (response.code == SUCCESS_CODE) {
            success(response.data)
        } else {
            // A null errorHandle counts as not handled.
            val handled = XBaseConfig.errorHandle?.handle(response.code, response.msg) == true
            error(XResponseThrowable(response.code, response.msg, handled))
        }
    }
}
