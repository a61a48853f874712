/*
 * Exercises the drama search screen against a local AppServer, opening it through the router as
 * the home search box does. Each test sets up state, opens the screen, acts on its views and then
 * checks three things: what the server received in `server.state.searches`, what the screen shows,
 * and what `DataStoreManager.historySearchList` holds. The `searched` helper ties one user action
 * to exactly one new server search, so the tests must read the search count before each action.
 */
package com.net.hlvideo.ui.search

import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import appserver.AppServer
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.net.common.databinding.ItemSearchResultVideoBinding
import com.net.common.ext.navigation
import com.net.common.ext.withParams
import com.net.common.manager.DataStoreManager
import com.net.common.manager.RouterManager
import com.net.common.ui.vest.VestTestSupport
import com.net.common.ui.vest.VestTestSupport.click
import com.net.common.ui.vest.VestTestSupport.opened
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The drama search, opened as the home search box opens it, against the stand-in server's catalogue. */
@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {

    companion object {
        // One server for the class: NetServiceManager keeps the domain of its first use in this JVM.
        val server: AppServer by lazy { AppServer.start() }
    }

    /**
     * Runs before every test: it points the app at the server and starts the router, both of which
     * must happen before any screen opens, and it empties the search history so each test sees
     * only the words it saves itself.
     */
    @Before
    fun pointAtTheServer() {
        DataStoreManager.customDomain = server.url
        VestTestSupport.startRouter()
        DataStoreManager.historySearchList = mutableListOf()
    }

    /** The catalogue's dramas whose title holds [word], as (id, title). */
    private fun catalogue(word: String): List<Pair<String, String>> =
        JSON.parseObject(File("stubs/appserver/data/catalogue.json").readText()).getJSONArray("dramas")
            .map { it as JSONObject }.filter { it.getString("title").contains(word) }.map { it.getString("id") to it.getString("title") }

    /** The search screen as the home search box opens it (from the screen on top), showing [hint]. */
    private fun open(hint: String?): SearchActivity {
        // A plain activity is set up first so the navigation starts from a screen on top, as it
        // does from home.
        Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        (if (hint == null) "/app/SearchActivity" else "/app/SearchActivity".withParams("searchText", hint)).navigation()
        return opened(SearchActivity::class.java)
    }

    /**
     * Passes once the server holds exactly one search more than `asked` and the view model has a
     * result, so an answer from an earlier search cannot satisfy it.
     */
    private fun searched(screen: SearchActivity, asked: Int) =
        VestTestSupport.waitUntil("the search answer") { server.state.searches.size == asked + 1 && screen.viewModel.mSearchResult.value != null }

    /**
     * The history chips' words, in the order the group lays them out.
     */
    private fun history(screen: SearchActivity) = screen.binding.historyGroup.children.map { (it as TextView).text.toString() }.toList()

    @Test
    fun aTypedWordListsTheDramasFoundAndATapOpensTheDrama() {
        val screen = open("神医下山")
        assertEquals("神医下山", screen.binding.etSearch.hint.toString())
        // The count is taken before typing, so `searched` waits for this search alone.
        val asked = server.state.searches.size

        screen.binding.etSearch.setText("总裁")
        click(screen.binding.searchButton)
        searched(screen, asked)

        assertEquals("总裁", server.state.searches.last())
        val rows = VestTestSupport.rows<ItemSearchResultVideoBinding>(screen.binding.resultRecycler)
        // Rows follow catalogue order, one for every catalogue drama whose title holds the typed
        // word; the second row is therefore `catalogue("总裁")[1]`, whose id the tap below must
        // send.
        assertEquals(catalogue("总裁").map { it.second }, rows.map { it.tvTitle.text.toString() })
        assertEquals(View.GONE, screen.binding.emptyView.visibility)
        assertEquals(listOf("总裁"), DataStoreManager.historySearchList)

        click(rows[1].itemLayout)
        val route = Uri.parse(RouterManager.currentRouter)
        assertEquals("/DramaDetailActivity", route.path)
        assertEquals(catalogue("总裁")[1].first, route.getQueryParameter("dramaId"))
        assertEquals("API", route.getQueryParameter("sourceType"))
    }

    @Test
    fun anEmptyBoxSearchesTheHintAndSaysWhenNothingIsFound() {
        val screen = open("没有这部剧")
        val asked = server.state.searches.size
        click(screen.binding.searchButton)
        searched(screen, asked)

        assertEquals("没有这部剧", server.state.searches.last())
        // The hint found no drama, so the list is empty and the empty view takes its place.
        assertEquals(0, screen.binding.resultRecycler.adapter!!.itemCount)
        assertEquals(View.VISIBLE, screen.binding.emptyView.visibility)

        // Without a hint an empty box asks for a word and sends nothing.
        val plain = open(null)
        click(plain.binding.searchButton)
        // The count stays at `asked + 1`, counting only the hint's search above.
        assertEquals("请输入搜索关键词", ShadowToast.getTextOfLatestToast())
        assertEquals(asked + 1, server.state.searches.size)
    }

    @Test
    fun theHistoryShowsNewestFirstSearchesAgainAndClears() {
        // The history is seeded before opening, so the screen reads it when it is created.
        DataStoreManager.historySearchList = mutableListOf("神医", "总裁")
        val screen = open(null)
        assertEquals(View.VISIBLE, screen.binding.historyLayout.visibility)
        assertEquals(listOf("神医", "总裁"), history(screen))
        val asked = server.state.searches.size

        // A history word searches again and goes first.
        click(screen.binding.historyGroup.getChildAt(1))
        searched(screen, asked)
        assertEquals("总裁", server.state.searches.last())
        assertEquals("总裁", screen.binding.etSearch.text.toString())
        assertEquals(View.GONE, screen.binding.historyLayout.visibility)
        assertEquals(listOf("总裁", "神医"), DataStoreManager.historySearchList)

        // Emptying the box brings the history back; 清空 clears it.
        screen.binding.etSearch.setText("")
        assertEquals(View.VISIBLE, screen.binding.historyLayout.visibility)
        assertEquals(listOf("总裁", "神医"), history(screen))
        click(screen.binding.clearHistory)
        assertEquals(View.GONE, screen.binding.historyLayout.visibility)
        assertEquals(emptyList<String>(), DataStoreManager.historySearchList)
    }
}
