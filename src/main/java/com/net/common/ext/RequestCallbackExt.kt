package com.net.common.ext

import com.net.common.network.MBResponse
import com.xy.xframework.base.XBaseActivity
import com.xy.xframework.lifecycle.ActivityManager

/**
 * Runs a request of [com.net.common.network.Request] in the form the drama view models call it
 * (`request(isLoading = false, onFail = { }, onSuccess = { })`): [onSuccess] gets the data of a
 * successful answer, [onFail] the failure (server code and message, or the exception); failures the
 * error handler did not take are toasted as by the other form. With [isLoading] the current
 * screen shows its loading dialog while the call runs.
 *
 * [onSuccess] comes first so that a positional call of the other form
 * (`request(true, null, { })`) stays unambiguous; callers of this form name their arguments.
 */
fun <T> (suspend () -> MBResponse<T>).request(
    onSuccess: (T?) -> Unit,
    isLoading: Boolean = true,
    onFail: ((Throwable) -> Unit)? = null,
) {
    // Only an XBaseActivity gets the dialog; another current activity, or isLoading false, shows
    // none.
    val screen = if (isLoading) ActivityManager.currentActivity as? XBaseActivity<*, *> else null
    screen?.showLoading("")
    // Both ends dismiss the dialog, so it closes on success and on failure; showErrorMsg stays at
    // its default.
    request(success = {
        screen?.dismissLoading()
        onSuccess(it)
    }, error = {
        screen?.dismissLoading()
        onFail?.invoke(it)
    })
}
