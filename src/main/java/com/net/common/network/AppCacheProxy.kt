package com.net.common.network

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.cyvozo.manager.CacheStage
import com.net.common.ext.SUCCESS_CODE
import com.xy.common.dataStore.CacheStore
import com.xy.network.XResponse

/**
 * A request whose last successful data is kept, under the name of the call's class.
 * With [CacheStage.RESPONSE_DIF_TWICE], [request] hands the kept data over at once and then the
 * server's data only if it differs.
 */
class AppCacheProxy<T>(
    val stage: CacheStage,
    val call: suspend () -> XResponse<T>,
) {
    /**
     * One key per lambda in code, so calls from it with different captured values share the kept
     * data.
     */
    private val key = call.javaClass.name
    private val store get() = CacheStore.getCacheStoreWithKey("AppCacheProxy").sp

    suspend fun request(type: TypeReference<T>, onData: (T?) -> Unit) {
        val cached = store.getString(key, null)
        // The kept data goes out before the call, so onData can run twice: once with the kept
        // data, then with the fresh data.
        if (cached != null) onData(JSON.parseObject(cached, type))
        val response = call()
        // A failed answer throws after the kept data was handed over, and the store keeps its old
        // value.
        if (response.code != SUCCESS_CODE) throw IllegalStateException(response.msg ?: "code ${response.code}")
        val fresh = JSON.toJSONString(response.data)
        // Stored before onData, so the new data is kept even if onData throws.
        store.edit().putString(key, fresh).apply()
        // Compared as JSON text: if the kept and fresh data are both {"a":1}, onData runs once.
        if (fresh != cached) onData(response.data)
    }
}
