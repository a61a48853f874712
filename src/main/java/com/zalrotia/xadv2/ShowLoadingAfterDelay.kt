/*
 * If the calling coroutine is cancelled during the wait, no loading indicator appears.
 */
package com.zalrotia.xadv2

import kotlinx.coroutines.delay

suspend fun showLoadingAfterDelay(adLoading: IAdLoading?, loadingType: String) {
    //在达到500毫秒后才展示加载loading
    delay(500L)
    adLoading?.showAdLoading(loadingType)
}
