package com.net.common.ext

import com.net.common.network.MBResponse
import com.net.common.network.Request
import com.xy.network.NetViewModel

/**
 * A view model's request written as a block on [Request]: `request({ getModuleList(pageCode) }, ...)`.
 * [onSuccess] gets the data of a successful answer, [doOnError] the failure; [isShowError] toasts
 * failures, [isProgressLoading] shows the view model's loading dialog while it runs.
 */
fun <T> NetViewModel.request(
    block: Request.() -> (suspend () -> MBResponse<T>),
    isShowError: Boolean = true,
    isProgressLoading: Boolean = false,
    doOnError: (Throwable) -> Unit = {},
    onSuccess: (T?) -> Unit,
) {
    // Positional order is viewModel, showLoading, showErrorMsg, failHandler, successHandler;
    // isProgressLoading defaults to false here.
    Request.block().request(this, isProgressLoading, isShowError, doOnError, onSuccess)
}
