/*
 * Seeds three idioms and drives the idiom search screen: typing into etSearch filters the list
 * live, flSearch either toasts on a blank field or shows clEmpty when nothing matches, vClear
 * empties the field, and a result row opens the detail screen through the router. Live filtering
 * runs in the background, so result counts are awaited with waitUntil.
 */
package com.net.common.ui.vest

import android.view.View
import com.net.common.room.RoomDb
import com.net.common.room.entity.VestIdiomEntity
import com.net.common.ui.vest.VestTestSupport.click
import com.net.common.ui.vest.VestTestSupport.io
import com.net.common.ui.vest.VestTestSupport.opened
import com.net.common.ui.vest.VestTestSupport.rows
import com.net.common.ui.vest.VestTestSupport.waitUntil
import com.net.common.ui.vest.VestTestSupport.words
import com.net.common.databinding.VestItemIdiomBinding
import com.net.common.ui.vest.act.VestIdiomDetailActivity
import com.net.common.ui.vest.act.VestIdiomSearchActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class VestIdiomSearchActivityTest {

    @Test
    fun typingListsTheIdiomsContainingTheWordAndSearchShowsTheToastOrTheEmptyView() {
        VestTestSupport.startRouter()
        io {
            // Two idioms contain 蛇 and one contains 舟; the expected counts 2 and 1 below follow
            // from this seed.
            listOf("H" to "画蛇添足", "B" to "杯弓蛇影", "K" to "刻舟求剑").forEach { (letter, idiom) ->
                RoomDb.mIdiomDao.insert(VestIdiomEntity().apply { fa = letter; cy = idiom; sy = "释义"; cc = "出处"; gs = "故事" })
            }
        }
        val search = Robolectric.buildActivity(VestIdiomSearchActivity::class.java).setup().get()
        val b = search.binding

        // A blank search only asks for a word.
        click(b.flSearch)
        // With the field empty, the search tap only toasts.
        assertEquals("请输入搜索关键词", ShadowToast.getTextOfLatestToast())

        b.etSearch.setText("蛇")
        waitUntil("the live results") { b.recyclerView.adapter!!.itemCount == 2 }
        // Compared as sets because the result order is not checked.
        assertEquals(setOf("画蛇添足", "杯弓蛇影"), words(b.recyclerView).toSet())
        // vClear shows while the field has text.
        assertEquals(View.VISIBLE, b.vClear.visibility)
        click(b.flSearch)
        assertEquals(View.GONE, b.clEmpty.visibility)

        // No idiom contains the word: the search shows the empty view.
        b.etSearch.setText("不存在")
        waitUntil("no live results") { b.recyclerView.adapter!!.itemCount == 0 }
        // A live search with no match leaves the empty view hidden; only the search tap reveals
        // it.
        assertEquals(View.GONE, b.clEmpty.visibility)
        click(b.flSearch)
        waitUntil("the empty view") { b.clEmpty.visibility == View.VISIBLE }

        click(b.vClear)
        assertEquals("", b.etSearch.text.toString())
        // Clearing empties the field and hides the empty view again.
        assertEquals(View.GONE, b.clEmpty.visibility)

        // A result opens its detail.
        b.etSearch.setText("舟")
        waitUntil("one result") { b.recyclerView.adapter!!.itemCount == 1 }
        // rows lays the list out first so the row's view exists; tapping its root starts the
        // detail screen.
        click(rows<VestItemIdiomBinding>(b.recyclerView)[0].root)
        val detail = opened(VestIdiomDetailActivity::class.java)
        waitUntil("the detail") { detail.binding.tvSy.text.isNotEmpty() }
        // The detail screen shows the four characters of the one match.
        assertTrue((0 until 4).joinToString("") { (detail.binding.layoutIdiom.getChildAt(it) as android.widget.TextView).text } == "刻舟求剑")
    }
}
