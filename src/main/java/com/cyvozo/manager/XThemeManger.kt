package com.cyvozo.manager

import com.alibaba.fastjson.JSON
import com.xy.network.NetworkManager
import okhttp3.Interceptor
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

/** Told when the theme layer is set up. */
interface XThemeInitListener {
    fun onInitFinished(success: Boolean)
}

/** The app server's endpoints that the theme layer itself calls; answers are read as JSON text. */
interface XThemeApi {
    @GET
    suspend fun get(@Url url: String, @QueryMap params: Map<String, String> = emptyMap()): ResponseBody

    @POST
    suspend fun post(@Url url: String, @Body body: Map<String, @JvmSuppressWildcards Any?>): ResponseBody
}

/**
 * Sets up the theme layer (tabs, operation dialogs, start-up requests) against the app's server.
 */
object XThemeManger {

    var appName: String = ""
        private set

    var api: XThemeApi? = null
        private set

    fun initTheme(domain: String, appName: String, interceptors: MutableList<Interceptor>, listener: XThemeInitListener?) {
        // The listener hears true only after the service is built; a throw before that reaches the
        // caller and tells no one.
        this.appName = appName
        val builder = NetworkManager.buildWithBaseUrl(domain, "XTheme")
        // Interceptors are added in list order.
        interceptors.forEach { builder.addInterceptor(it) }
        // Until this runs, api is null and every start-up request answers false.
        api = builder.createService(XThemeApi::class.java)
        listener?.onInitFinished(true)
    }

    /** The `data` of the app's response envelope `{code, msg, data}` as JSON text, or null when it failed. */
    fun readData(body: ResponseBody): String? {
        // string() consumes the body, so it can be read once. A missing code reads as 0 and counts
        // as failure; code 200 without data also gives null.
        val json = JSON.parseObject(body.string())
        return if (json.getIntValue("code") == 200) json.getString("data") else null
    }
}
