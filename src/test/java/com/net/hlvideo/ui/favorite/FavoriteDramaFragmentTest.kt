/*
 * Robolectric tests of FavoriteDramaFragment, covering its history strip, favourites list, paging,
 * edit mode, empty state and navigation. Each test resets the guest user through
 * FavoriteTestSupport.start and seeds watches and follows on the server. It then opens the tab
 * with openTab, which waits for both lists, and asserts on the bound rows, the server's user
 * state, and the route in RouterManager.currentRouter. Timed work on the main looper is advanced
 * with pass(), so a new pull or load only starts after the previous refresh spinner has closed.
 */
package com.net.hlvideo.ui.favorite

import android.view.View
import appserver.AppServer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.net.common.databinding.ItemFavoriteDramaListBinding
import com.net.common.databinding.ItemRecentlySmallBinding
import com.net.common.manager.RouterManager
import com.net.common.ui.vest.VestTestSupport.click
import com.net.common.ui.vest.VestTestSupport.opened
import com.net.common.ui.vest.VestTestSupport.rows
import com.net.common.ui.vest.VestTestSupport.waitUntil
import com.net.hlvideo.ui.favorite.FavoriteTestSupport.follow
import com.net.hlvideo.ui.favorite.FavoriteTestSupport.openTab
import com.net.hlvideo.ui.favorite.FavoriteTestSupport.pass
import com.net.hlvideo.ui.favorite.FavoriteTestSupport.start
import com.net.hlvideo.ui.favorite.FavoriteTestSupport.loadMoreOn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.AfterClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FavoriteDramaFragmentTest {

    /**
     * One lazily started server is shared by all tests in the class and is stopped after the last
     * one.
     */
    companion object {
        // One server for the class: the app's network keeps the domain of its first use in the JVM.
        val server: AppServer by lazy { AppServer.start() }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    /**
     * One day in milliseconds (86,400,000), used to back-date a watch.
     */
    private val day = 24 * 3600 * 1000L

    private fun titles(fragment: FavoriteDramaFragment) =
        rows<ItemFavoriteDramaListBinding>(fragment.binding.favoriteRecycler).map { it.tvDramaName.text.toString() }

    @Test
    fun showsTheHistoryStripAndTheFavouritesAndTheirTapsOpenTheDrama() {
        val user = start(server)
        // Drama 101 is watched a day ago and 102 now, so 102 is the newest and leads the strip.
        server.state.watch(user.userId, 101, 3, System.currentTimeMillis() - day)
        server.state.watch(user.userId, 102, 5)
        follow(user, 103, "神医下山", total = 50, episode = 2)
        // Drama 104 is followed after 103, so it comes first in the newest-first favourites list.
        follow(user, 104, "神医下山2", total = 20)
        val tab = openTab()
        val b = tab.binding

        // The strip: newest watched first, with the episode reached and the total.
        assertEquals(View.VISIBLE, b.toolbarLayout.visibility)
        val strip = rows<ItemRecentlySmallBinding>(b.historyRecycler)
        assertEquals(listOf("总裁归来2", "总裁归来"), strip.map { it.tvDramaName.text.toString() })
        assertEquals(listOf("观看到第5集", "观看到第3集"), strip.map { it.tvWatchingEpisode.text.toString() })
        // No total is passed when drama 102 is watched, so its episode total comes from the
        // server's own data for that drama.
        assertEquals("40集全", strip[0].tvTotalEpisode.text.toString())

        // The favourites: newest followed first; the edit button shows, the empty view not.
        val favs = rows<ItemFavoriteDramaListBinding>(b.favoriteRecycler)
        assertEquals(listOf("神医下山2", "神医下山"), favs.map { it.tvDramaName.text.toString() })
        assertEquals("观看到第2集", favs[1].tvWatchingEpisode.text.toString())
        assertEquals("50集全", favs[1].tvTotalEpisode.text.toString())
        // The check mark stays hidden outside edit mode.
        assertEquals(View.GONE, favs[0].cbSet.visibility)
        assertEquals(View.VISIBLE, b.favoriteEditLayout.visibility)
        assertEquals(View.GONE, b.emptyView.visibility)

        // A strip row and a favourite open the drama's detail, each with its own exposure source.
        click(strip[1].root)
        // A click records its route in RouterManager.currentRouter. Strip rows carry
        // exposedTypeFrom=11 and favourite rows carry 12.
        assertEquals("qrabbit://app/DramaDetailActivity?dramaId=101&sourceType=API&exposedTypeFrom=11", RouterManager.currentRouter)
        click(favs[1].root)
        assertEquals("qrabbit://app/DramaDetailActivity?dramaId=103&sourceType=API&exposedTypeFrom=12", RouterManager.currentRouter)
    }

    @Test
    fun loadsMoreWhileTheLastPageWasFullAndAPullReloadsBothLists() {
        val user = start(server)
        (1..25).forEach { follow(user, 200 + it, "剧$it") }
        val tab = openTab()
        val refresh = tab.binding.refreshLayout

        // A full first page (20): more may follow.
        assertEquals(20, titles(tab).size)
        assertEquals("剧25", titles(tab).first())
        // loadMoreOn reads SmartRefreshLayout's private mEnableLoadMore flag. It stays on while
        // the last page came back full, here 20 rows.
        assertTrue(loadMoreOn(refresh))

        // Loading more appends the last 5; a short page ends the paging.
        refresh.autoLoadMore(); pass(500)
        waitUntil("page 2") { tab.viewModel.fvPageNum == 2 }
        // Twenty rows from page 1 plus five from page 2 give 25 down to 1.
        assertEquals((25 downTo 1).map { "剧$it" }, titles(tab))
        // Five rows are fewer than the page size of 20, so paging is switched off.
        assertFalse(loadMoreOn(refresh))
        // Lets the 1.5 s spinner close so the next pull is not swallowed by the one still
        // finishing.
        pass(1600)

        // Followed and watched elsewhere: a pull shows both, the favourites from page 1 again
        // (20 of the 26), and paging starts over.
        follow(user, 300, "新剧")
        // start() cleared the history, so drama 105 becomes the strip's only row.
        server.state.watch(user.userId, 105, 7)
        refresh.autoRefresh(); pass(500)
        waitUntil("the reload") { titles(tab).first() == "新剧" }
        assertEquals((listOf("新剧") + (25 downTo 7).map { "剧$it" }), titles(tab))
        assertTrue(loadMoreOn(refresh))
        assertEquals(View.VISIBLE, tab.binding.toolbarLayout.visibility)
        assertEquals("锦衣夜行", rows<ItemRecentlySmallBinding>(tab.binding.historyRecycler).single().tvDramaName.text.toString())
        pass(1600)
    }

    @Test
    fun aFailedSecondPageKeepsTheFirstPageShownAndLoadMoreOn() {
        val user = start(server)
        (1..25).forEach { follow(user, 200 + it, "剧$it") }
        val tab = openTab()
        val refresh = tab.binding.refreshLayout

        // Signed out on another device: the next page is refused, the 20 rows stay.
        server.state.signOut(user)
        // Takes the toast count before the load so the wait below can detect the new toast.
        val toasts = ShadowToast.shownToastCount()
        refresh.autoLoadMore(); pass(500)
        waitUntil("the refused page") { ShadowToast.shownToastCount() > toasts }
        pass(1600)
        // The page number stays at 1 because it advances only on a successful page.
        assertEquals(1, tab.viewModel.fvPageNum)
        assertEquals(20, titles(tab).size)
        assertEquals(View.VISIBLE, tab.binding.favoriteRecycler.visibility)
        assertEquals(View.GONE, tab.binding.emptyView.visibility)
        // Load more stays on, so pulling up can request page 2 again.
        assertTrue(loadMoreOn(refresh))
    }

    @Test
    fun editModeHidesTheBottomBarSelectsAndDeletesOnTheServer() {
        // Collects everything posted on isShowMainTab. The finally block removes the observer so
        // later tests do not feed this list.
        val mainTab = mutableListOf<String>()
        val record: (String) -> Unit = { mainTab += it }
        LiveEventBus.get("isShowMainTab", String::class.java).observeForever(record)
        try {
            val user = start(server)
            // Follows 101, 102 and 103 in that order, so the rows show 103, 102, 101. Picking rows
            // 0 and 2 below removes 103 and 101, which leaves only 102.
            listOf(101, 102, 103).forEach { follow(user, it) }
            val tab = openTab()
            val b = tab.binding

            // Edit: the main screen is told to hide its bottom bar, the edit bar shows, rows get a check mark.
            click(b.favoriteEditLayout)
            // Entering edit mode posts "0".
            assertEquals(listOf("0"), mainTab)
            assertEquals(View.VISIBLE, b.llEdit.visibility)
            assertEquals("取消", b.editText.text.toString())
            assertTrue(rows<ItemFavoriteDramaListBinding>(b.favoriteRecycler).all { it.cbSet.visibility == View.VISIBLE })

            // Nothing selected: the page says so and sends nothing.
            click(b.deleteText)
            assertEquals("请先选择要删除的剧", ShadowToast.getTextOfLatestToast())
            // user.favourites is the server's record of the user's follows. It still holds 3
            // because nothing was sent.
            assertEquals(3, user.favourites.size)

            // Select all, clear all, then pick the first and the last row.
            click(b.selectAllText)
            assertEquals("取消全选", b.selectAllText.text.toString())
            // With everything selected, the delete label shows the selected count.
            assertEquals("删除(3)", b.deleteText.text.toString())
            click(b.selectAllText)
            assertEquals("全选", b.selectAllText.text.toString())
            assertEquals("删除", b.deleteText.text.toString())
            var rows = rows<ItemFavoriteDramaListBinding>(b.favoriteRecycler)
            click(rows[0].root)
            click(rows[2].root)
            assertEquals("删除(2)", b.deleteText.text.toString())

            // Delete: the server loses them, the page leaves edit mode and shows what is left.
            click(b.deleteText)
            // A successful delete reloads the list. The wait ends once one row remains.
            waitUntil("the reload after the delete") { titles(tab).size == 1 }
            assertEquals(listOf("102"), user.favourites.keys.toList())
            assertEquals(listOf("剧102"), titles(tab))
            // Leaving edit mode after the delete posts "1" after the earlier "0".
            assertEquals(listOf("0", "1"), mainTab)
            assertEquals(View.GONE, b.llEdit.visibility)
            assertEquals("编辑", b.editText.text.toString())
            // The rows are re-read because the reload bound new ones, and their check marks are
            // hidden again.
            rows = rows(b.favoriteRecycler)
            assertEquals(View.GONE, rows[0].cbSet.visibility)
        } finally {
            LiveEventBus.get("isShowMainTab", String::class.java).removeObserver(record)
        }
    }

    @Test
    fun nothingFollowedOrWatchedShowsTheEmptyViewWhoseButtonGoesToTheHomeTab() {
        start(server)
        val b = openTab().binding
        // With nothing watched the strip section is gone. The edit button is INVISIBLE rather than
        // GONE, so it keeps its space.
        assertEquals(View.GONE, b.toolbarLayout.visibility)
        assertEquals(View.VISIBLE, b.emptyView.visibility)
        assertEquals(View.GONE, b.favoriteRecycler.visibility)
        assertEquals(View.INVISIBLE, b.favoriteEditLayout.visibility)
        assertFalse(loadMoreOn(b.refreshLayout))

        click(b.emptyView.binding.rightText)
        // The empty view's button routes to the main screen with the home tab.
        assertEquals("qrabbit://app/MainActivity?tabName=home", RouterManager.currentRouter)
    }

    @Test
    fun moreOpensTheWatchHistoryScreen() {
        val user = start(server)
        server.state.watch(user.userId, 101, 1)
        val b = openTab().binding
        click(b.moreLayout)
        // The history screen is done loading once its adapter holds one item for the single
        // watched drama.
        val history = opened(RecentlyWatchActivity::class.java)
        waitUntil("the history page") { history.binding.d.adapter!!.itemCount == 1 }
    }
}
