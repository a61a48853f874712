/*
 * A single test that stops the server partway through and checks that failed requests keep what
 * the screens already show. It therefore starts its own server locally instead of sharing a
 * class-wide one. The test seeds 45 follows and one watch, loads the favourites to page 2 and
 * opens the history screen, then stops the server. It then has a later page, a delete and a
 * history refresh each fail in turn. Each failure is detected by a new toast appearing.
 */
package com.net.hlvideo.ui.favorite

import android.view.View
import appserver.AppServer
import com.net.common.databinding.ItemFavoriteDramaListBinding
import com.net.common.databinding.ItemRecentlyBinderTodayBinding
import com.net.common.databinding.ItemRecentlyNormalBinding
import com.net.common.ui.vest.VestTestSupport.click
import com.net.common.ui.vest.VestTestSupport.rows
import com.net.common.ui.vest.VestTestSupport.waitUntil
import com.net.hlvideo.ui.favorite.FavoriteTestSupport.follow
import com.net.hlvideo.ui.favorite.FavoriteTestSupport.openTab
import com.net.hlvideo.ui.favorite.FavoriteTestSupport.pass
import com.net.hlvideo.ui.favorite.FavoriteTestSupport.start
import com.net.hlvideo.ui.favorite.FavoriteTestSupport.loadMoreOn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The favourites and the history when the server goes away mid-use (its own class: the server is stopped). */
@RunWith(RobolectricTestRunner::class)
class FavoriteOfflineTest {

    /**
     * Waits until more toasts have been shown than the baseline count passed in as after.
     */
    private fun failed(after: Int) = waitUntil("the failure") { ShadowToast.shownToastCount() > after }

    @Test
    fun failedLaterPageDeleteAndRefreshKeepWhatIsShown() {
        // The stopped flag keeps the finally block from stopping a server this test already
        // stopped.
        val server = AppServer.start()
        var stopped = false
        try {
            val user = start(server)
            (1..45).forEach { follow(user, 200 + it, "剧$it") }
            server.state.watch(user.userId, 101, 1)
            val tab = openTab()
            val refresh = tab.binding.refreshLayout
            refresh.autoLoadMore(); pass(500)
            waitUntil("page 2") { tab.viewModel.fvPageNum == 2 }
            // Lets the refresh spinner close before the next load is started.
            pass(1600)
            val history = Robolectric.buildActivity(RecentlyWatchActivity::class.java).setup().get()
            // The history screen is opened while the server is still up, so it has a row to keep
            // once the server stops.
            waitUntil("the history page") { history.viewModel.listPageNum == 1 }

            server.stop(); stopped = true

            // Page 3 fails (drama.md D.9): no crash, the 40 rows stay, and pulling up may try again.
            var toasts = ShadowToast.shownToastCount()
            refresh.autoLoadMore(); pass(500)
            failed(toasts)
            pass(1600)
            assertEquals(40, rows<ItemFavoriteDramaListBinding>(tab.binding.favoriteRecycler).size)
            // The page number stays at 2 because the failed page 3 did not advance it.
            assertEquals(2, tab.viewModel.fvPageNum)
            assertTrue(loadMoreOn(refresh))

            // The delete fails: still editing, the selection kept, nothing lost.
            click(tab.binding.favoriteEditLayout)
            // Enters edit mode and selects the first row, so the delete has something to send.
            click(rows<ItemFavoriteDramaListBinding>(tab.binding.favoriteRecycler)[0].root)
            toasts = ShadowToast.shownToastCount()
            click(tab.binding.deleteText)
            failed(toasts)
            assertEquals(View.VISIBLE, tab.binding.llEdit.visibility)
            assertEquals("删除(1)", tab.binding.deleteText.text.toString())
            // The server still has all 45 follows.
            assertEquals(45, user.favourites.size)

            // The history screen's refresh fails: its rows stay.
            toasts = ShadowToast.shownToastCount()
            // Pulls the history screen's refresh layout, which is its binding field b.
            history.binding.b.autoRefresh(); pass(500)
            failed(toasts)
            pass(1600)
            val today = rows<ItemRecentlyBinderTodayBinding>(history.binding.d).single()
            // The one drama watched today is still listed in the today group.
            assertEquals(listOf("总裁归来"), rows<ItemRecentlyNormalBinding>(today.rvToday).map { it.tvDramaName.text.toString() })
        } finally {
            if (!stopped) server.stop()
        }
    }
}
