package com.cyvozo.manager

import okhttp3.Interceptor
import okhttp3.Response

/** For the cache service: lets OkHttp keep GET answers for a day, whatever headers the server sends. */
class CacheInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request()).newBuilder()
            .removeHeader("Pragma")
            .header("Cache-Control", "public, max-age=86400")
            .build()
}
