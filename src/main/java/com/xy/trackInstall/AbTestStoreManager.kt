/*
 * Holds the A/B test JSON string as an MMKV-backed delegated property in the AbTestStore file,
 * with an empty string as default.
 */
package com.xy.trackInstall

import com.xy.common.dataStore.DataStoreTools

object AbTestStoreManager {

    private val File_Name: String
        get() = "AbTestStore"

    /**
     * mmkv存储
     */
    private fun <T> property(defaultValue: T, key: String? = null): DataStoreTools.MMKVCommonProperty<T> {
        return DataStoreTools.MMKVCommonProperty(defaultValue, key, File_Name)
    }

    var abTestData by property("")
}
