package com.cyvozo.store

import com.alibaba.fastjson.TypeReference
import com.xy.common.dataStore.DataStoreTools

/**
 * Persisted show records of the operation dialogs, for their frequency rules.
 */
object XThemeUserStoreManager {

    /**
     * A separate store name, JSON-encoded. Each collection defaults to empty, not null, so readers
     * need no null check.
     */
    private fun <T> jsonProperty(typeReference: TypeReference<T>, defaultValue: T, key: String? = null) =
        DataStoreTools.MMKVJsonProperty(typeReference, defaultValue, key, "XThemeUserStore")

    /** Unique codes of the operation dialogs that have been shown. */
    var operationDialogShowList by jsonProperty(object : TypeReference<MutableSet<String>>() {}, mutableSetOf())

    /** Last show time per unique code. */
    var operationDialogShowTimeList by jsonProperty(object : TypeReference<MutableMap<String, Long>>() {}, mutableMapOf())

    /** Unique codes shown per page code (frequency 4: once a page). */
    var operationDialogShowPageList by jsonProperty(object : TypeReference<MutableMap<String, MutableList<String>>>() {}, mutableMapOf())
}
