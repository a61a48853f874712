package com.net.common.network

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/** Sends a call again, up to [maxRetry] more times, when it fails with an I/O error. */
class RetryInterceptor(private val maxRetry: Int = 2) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var attempt = 0
        while (true) {
            try {
                return chain.proceed(chain.request())
            } catch (e: IOException) {
                // With maxRetry 2 the call is sent at most three times. A cancelled call is
                // rethrown at once, never sent again.
                if (attempt++ >= maxRetry || chain.call().isCanceled()) throw e
            }
        }
    }
}
