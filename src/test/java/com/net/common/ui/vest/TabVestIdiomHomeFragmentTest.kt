/*
 * Checks the idiom tab's first-open import of the bundled dictionary asset into Room, that hosting
 * the tab again adds no rows, and that the practice screen lists every idiom under a header for
 * its first letter, with the search box opening the search screen. The expected rows come from the
 * same asset the app imports, parsed here with fastjson.
 */
package com.net.common.ui.vest

import android.view.View
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.net.common.manager.DataStoreManager
import com.net.common.room.RoomDb
import com.net.common.ui.vest.VestTestSupport.app
import com.net.common.ui.vest.VestTestSupport.click
import com.net.common.ui.vest.VestTestSupport.host
import com.net.common.ui.vest.VestTestSupport.io
import com.net.common.ui.vest.VestTestSupport.opened
import com.net.common.ui.vest.VestTestSupport.waitUntil
import com.net.common.ui.vest.VestTestSupport.words
import com.net.common.ui.vest.act.VestIdiomMainActivity
import com.net.common.ui.vest.act.VestIdiomSearchActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TabVestIdiomHomeFragmentTest {

    @Test
    fun theFirstOpenImportsTheDictionaryOnceAndPracticeListsItGroupedByFirstLetter() {
        VestTestSupport.startRouter()
        // The asset is read directly, so the expected counts follow the shipped file rather than
        // fixed numbers.
        val dict = JSON.parseArray(app.assets.open("dict/成语.json").bufferedReader().readText(), JSONObject::class.java)

        val tab = host(TabVestIdiomHomeFragment())
        waitUntil("the import") { DataStoreManager.vestDistIdiomFlag && tab.binding.practiceButton.isEnabled }
        assertEquals(dict.size, io { RoomDb.mIdiomDao.getEntities() }.size)

        // Opening the tab again does not import a second time.
        host(TabVestIdiomHomeFragment())
        VestTestSupport.idle()
        // The count must stay at the asset's size after a second tab is hosted.
        assertEquals(dict.size, io { RoomDb.mIdiomDao.getEntities() }.size)

        click(tab.binding.practiceButton)
        val main = opened(VestIdiomMainActivity::class.java)
        waitUntil("the idiom list") { (main.binding.recyclerView.adapter?.itemCount ?: 0) > 0 }
        val shown = words(main.binding.recyclerView)
        // toSortedSet gives the distinct first letters in natural string order, the order the
        // headers must appear in.
        val letters = dict.map { it.getString("首字母") }.toSortedSet()
        // a header per first letter, in order, each followed by that letter's idioms
        assertEquals(letters.toList(), shown.filter { it.startsWith("[") }.map { it.trim('[', ']') })
        // Every idiom once plus one header per letter; 3 letters over 10 idioms give 13 rows.
        assertEquals(dict.size + letters.size, shown.size)
        // Walks the rows keeping the last header seen, so each idiom must carry the first letter
        // of the header above it.
        var letter = ""
        shown.forEach { word ->
            if (word.startsWith("[")) letter = word.trim('[', ']')
            else assertTrue(word, dict.any { it.getString("成语") == word && it.getString("首字母") == letter })
        }

        // The search box opens the search screen.
        click(main.binding.flContainer)
        // clEmpty is expected gone when the search screen opens.
        assertEquals(View.GONE, opened(VestIdiomSearchActivity::class.java).binding.clEmpty.visibility)
    }
}
