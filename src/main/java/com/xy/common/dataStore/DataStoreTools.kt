package com.xy.common.dataStore

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Property delegates that persist into the SharedPreferences store named `storeName`; the key is the
 * given key or else the property's name. Every read and write goes to the store.
 */
object DataStoreTools {

    private fun store(name: String) = CacheStore.getCacheStoreWithKey(name).sp

    /**
     * Primitives and strings are stored as themselves; any other value as fastjson JSON, read back
     * as the default value's class.
     */
    class MMKVCommonProperty<T>(private val default: T, private val key: String?, private val storeName: String) :
        ReadWriteProperty<Any?, T> {

        @Suppress("UNCHECKED_CAST")
        override fun getValue(thisRef: Any?, property: KProperty<*>): T {
            val sp = store(storeName)
            val k = key ?: property.name
            // An absent key returns default. A key stored under another type makes the typed
            // getters below throw ClassCastException.
            if (!sp.contains(k)) return default
            // The branch follows the default's runtime type, not the stored value's type. A null
            // default reads the value as a string.
            return when (default) {
                is Boolean -> sp.getBoolean(k, default)
                is Int -> sp.getInt(k, default)
                is Long -> sp.getLong(k, default)
                is Float -> sp.getFloat(k, default)
                is String, null -> sp.getString(k, null)
                else -> JSON.parseObject(sp.getString(k, null), (default as Any).javaClass) ?: default
            } as T
        }

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
            val k = key ?: property.name
            // apply() writes to disk in the background. The new value is visible to reads in this
            // process at once.
            store(storeName).edit().apply {
                when (value) {
                    // Writing null removes the key, so the next read returns default.
                    null -> remove(k)
                    is Boolean -> putBoolean(k, value)
                    is Int -> putInt(k, value)
                    is Long -> putLong(k, value)
                    is Float -> putFloat(k, value)
                    is String -> putString(k, value)
                    else -> putString(k, JSON.toJSONString(value))
                }
            }.apply()
        }
    }

    /** Stores the value as JSON and reads it back through [type], so generic collections keep their element types. */
    class MMKVJsonProperty<T>(
        private val type: TypeReference<T>, private val default: T, private val key: String?, private val storeName: String
    ) : ReadWriteProperty<Any?, T> {

        override fun getValue(thisRef: Any?, property: KProperty<*>): T {
            val json = store(storeName).getString(key ?: property.name, null) ?: return default
            // A missing key or a null parse result gives default.
            return JSON.parseObject(json, type) ?: default
        }

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
            store(storeName).edit().putString(key ?: property.name, JSON.toJSONString(value)).apply()
        }
    }
}
