/*
 * Checks that a tab list parsed with fastjson from server-shaped JSON is kept in
 * XThemeDataStoreManager.mainTabList and read back with its fields.
 */
package com.cyvozo.store

import org.robolectric.RuntimeEnvironment
import com.alibaba.fastjson.JSON
import com.cyvozo.bean.XThemeTabBean
import com.xy.common.dataStore.CacheStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class XThemeDataStoreManagerTest {

    @Test
    fun tabListFromTheServerIsKeptForTheMainScreen() {
        // Initialised first, before any read of the store.
        CacheStore.init(RuntimeEnvironment.getApplication())
        assertNull(XThemeDataStoreManager.mainTabList)
        val served = """[{"id":"1","tabName":"idiom","prominentSwitch":1},{"id":"2","tabName":"web","linkUrl":"https://h5/x"}]"""
        XThemeDataStoreManager.mainTabList = JSON.parseArray(served, XThemeTabBean::class.java)

        val read = XThemeDataStoreManager.mainTabList!!
        assertEquals(listOf("idiom", "web"), read.map { it.tabName })
        // The second item has no prominentSwitch and the first has no linkUrl; only the fields
        // that are present are checked.
        assertEquals(1, read[0].prominentSwitch)
        assertEquals("https://h5/x", read[1].linkUrl)
    }
}
