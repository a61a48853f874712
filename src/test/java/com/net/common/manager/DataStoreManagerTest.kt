/*
 * Checks that DataStoreManager keeps its properties in the AppCommonStore preferences and reads
 * them back with their types. It also checks that the global config is parsed once and cached in
 * mSysConfigBean.
 */
package com.net.common.manager

import android.content.Context
import com.cyvozo.store.XThemeDataStoreManager
import com.net.common.bean.AdIdBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DataStoreManagerTest {

    @Test
    fun propertiesAreStoredAndReadBackWithTheirTypes() {
        DataStoreManager.customDomain = "http://localhost:8080/"
        DataStoreManager.adConfig = AdIdBean().apply { splashAgain = "splash-2" }
        DataStoreManager.updateDialogShowMap = hashMapOf(7 to 2)
        DataStoreManager.historySearchList = mutableListOf("成语", "谜语")

        // Reads the raw preferences to show the values were written, not only held in memory;
        // adConfig is stored as text that contains its fields.
        val common = RuntimeEnvironment.getApplication().getSharedPreferences("AppCommonStore", Context.MODE_PRIVATE)
        assertEquals("http://localhost:8080/", common.getString("customDomain", null))
        assertTrue(common.getString("adConfig", null)!!.contains("splash-2"))

        // Setting customDomain also changes NetServiceManager.domain.
        assertEquals("http://localhost:8080/", NetServiceManager.domain)
        assertEquals("splash-2", DataStoreManager.adConfig.splashAgain)
        assertEquals(2, DataStoreManager.updateDialogShowMap[7])
        assertEquals(listOf("成语", "谜语"), DataStoreManager.historySearchList)
    }

    @Test
    fun globalConfigIsParsedOnceAndKeptUntilTheCacheIsCleared() {
        // Nothing is stored yet, so the field is null rather than a default.
        assertNull(DataStoreManager.getGlobalConfig().app_second_time_show_ad_time)

        XThemeDataStoreManager.globalConfig = """{"app_second_time_show_ad_time":30}"""
        assertEquals(30L, DataStoreManager.globalConfig.app_second_time_show_ad_time)

        XThemeDataStoreManager.globalConfig = """{"app_second_time_show_ad_time":60}"""
        // Still 30, because the parsed bean is reused; only nulling mSysConfigBean makes the next
        // read parse the new text.
        assertEquals(30L, DataStoreManager.getGlobalConfig().app_second_time_show_ad_time)
        DataStoreManager.mSysConfigBean = null
        assertEquals(60L, DataStoreManager.getGlobalConfig().app_second_time_show_ad_time)

        XThemeDataStoreManager.globalConfig = "not json"
        DataStoreManager.mSysConfigBean = null
        // Text that does not parse gives a bean with the field null rather than an exception.
        assertNull(DataStoreManager.getGlobalConfig().app_second_time_show_ad_time)
    }
}
