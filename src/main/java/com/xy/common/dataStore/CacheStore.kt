package com.xy.common.dataStore

import android.content.Context
import android.content.SharedPreferences

/**
 * Named key-value stores on SharedPreferences; [init] must run first (XBaseApplication.onCreate),
 * [DataStoreTools] and DeviceInfo use the context it keeps.
 */
object CacheStore {
    lateinit var context: Context
        private set

    fun init(context: Context) {
        // Only the application context is kept, so the singleton holds no Activity. The given
        // context is used only when that is null.
        this.context = context.applicationContext ?: context
    }

    /**
     * Calling this before init throws, because context is lateinit.
     */
    fun getCacheStoreWithKey(name: String) = Store(context.getSharedPreferences(name, Context.MODE_PRIVATE))

    class Store(val sp: SharedPreferences) {
        fun readBool(key: String, default: Boolean = false) = sp.getBoolean(key, default)
        fun write(key: String, value: Boolean) = sp.edit().putBoolean(key, value).apply()
    }
}
