package com.net.common.ext

import androidx.lifecycle.viewModelScope
import com.cyvozo.ext.launchMainCatch
import com.net.common.network.MBResponse
import com.xy.common.base.XBaseConfig
import com.xy.network.NetViewModel
import com.xy.network.XResponseThrowable
import e.m.a.o
import kotlinx.coroutines.GlobalScope

/** The response code of a successful call. */
const val SUCCESS_CODE = 200

/**
 * Runs a request of [com.net.common.network.Request]: [success] (or [callback], the same place
 * under the name some callers give it) gets the data of a successful answer, [error] the failure
 * (server code and message, or the exception). Server codes go to XBaseConfig.errorHandle first;
 * [showErrorMsg] toasts failures it did not handle.
 */
fun <T> (suspend () -> MBResponse<T>).request(
    showErrorMsg: Boolean = true,
    viewModel: NetViewModel? = null,
    success: (T?) -> Unit = {},
    error: (XResponseThrowable) -> Unit = {},
    callback: (T?) -> Unit = {},
) {
    // Without a view model the call runs in GlobalScope and lives on after any screen closes.
    val call = this
    (viewModel?.viewModelScope ?: GlobalScope).launchMainCatch {
        val failure = try {
            val response = call()
            // Only 200 counts as success; any other code goes the failure way, even when data came
            // with it.
            if (response.code == SUCCESS_CODE) {
                // The return skips the failure handling below. An exception thrown by success or
                // callback is caught as well and reported as a failure.
                success(response.data)
                callback(response.data)
                return@launchMainCatch
            }
            // True only when an error handler is set and returns true; with none set, the failure
            // stays unhandled.
            val handled = XBaseConfig.errorHandle?.handle(response.code, response.msg) == true
            XResponseThrowable(response.code, response.msg, handled)
        } catch (e: Exception) {
            // Any exception becomes code -1, never handled.
            XResponseThrowable(-1, e.message, false, e)
        }
        // Shown only for failures the handler did not take; error gets every failure either way.
        if (showErrorMsg && !failure.handlered) o.i(failure.msg)
        error(failure)
    }
}

/** The same for a view model's own requests, showing its loading dialog while it runs. */
fun <T> (suspend () -> MBResponse<T>).request(
    viewModel: NetViewModel,
    showLoading: Boolean = true,
    showErrorMsg: Boolean = true,
    failHandler: (XResponseThrowable) -> Unit = {},
    successHandler: (T?) -> Unit = {},
) {
    // The same showLoading flag guards showing and both dismissals, so they always pair up.
    if (showLoading) viewModel.showLoading(null)
    // Positional: the lambdas fill success and error, and callback keeps its default.
    request(showErrorMsg, viewModel, {
        if (showLoading) viewModel.dismissLoading()
        successHandler(it)
    }, {
        if (showLoading) viewModel.dismissLoading()
        failHandler(it)
    })
}
