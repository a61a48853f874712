/*
 * Builds a Retrofit service in several steps: buildWithBaseUrl returns a Builder, addInterceptor
 * calls queue interceptors on it, and createService then assembles an OkHttp client and a Retrofit
 * instance that both read that queue. Add interceptors before calling createService. initNetWatch
 * constructs a NetworkWatch for the application and does not keep it.
 */
package com.xy.network

import android.app.Application
import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory
import com.xy.common.base.XBaseConfig
import com.xy.network.watch.NetworkWatch
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit

/**
 * Builds Retrofit services (fastjson bodies) on one base URL, and starts the network watch.
 */
object NetworkManager {

    fun buildWithBaseUrl(baseUrl: String, tag: String) = Builder(baseUrl, tag)

    fun initNetWatch(application: Application) {
        NetworkWatch(application)
    }

    /** Collects interceptors, then [createService] builds the client; [tag] names the client in logs. */
    class Builder(private val baseUrl: String, val tag: String) {
        private val interceptors = mutableListOf<Interceptor>()

        fun addInterceptor(interceptor: Interceptor) = apply { interceptors.add(interceptor) }

        /**
         * Each call builds a new client and Retrofit instance, so an interceptor added later
         * reaches only services created after it; connect and read time out after 15 seconds.
         */
        fun <T> createService(service: Class<T>): T {
            val client = OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS)
            interceptors.forEach { client.addInterceptor(it) }
            // The body logger is added after the caller's interceptors, so it logs each request
            // after they have changed it.
            if (XBaseConfig.watchRequestLog) {
                client.addInterceptor(HttpLoggingInterceptor(HttpLogger()).setLevel(HttpLoggingInterceptor.Level.BODY))
            }
            return Retrofit.Builder().baseUrl(baseUrl).client(client.build())
                .addConverterFactory(Retrofit2ConverterFactory.create()).build().create(service)
        }
    }
}
