/*
 * Robolectric tests of RecentlyWatchActivity, which shows the watch history split into a today
 * group and an earlier group, each holding its own inner list of rows. Each test resets the guest
 * user, seeds watches with explicit timestamps on the server, and opens the screen. open() waits
 * until the first page has loaded. The assertions read the outer group bindings and their inner
 * rows, the route a tap records, and how a second page is appended as another group.
 */
package com.net.hlvideo.ui.favorite

import android.view.View
import appserver.AppServer
import com.net.common.databinding.ItemRecentlyBinderMoreBinding
import com.net.common.databinding.ItemRecentlyBinderTodayBinding
import com.net.common.databinding.ItemRecentlyNormalBinding
import com.net.common.manager.RouterManager
import com.net.common.ui.vest.VestTestSupport.click
import com.net.common.ui.vest.VestTestSupport.rows
import com.net.common.ui.vest.VestTestSupport.waitUntil
import com.net.hlvideo.ui.favorite.FavoriteTestSupport.pass
import com.net.hlvideo.ui.favorite.FavoriteTestSupport.start
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.AfterClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RecentlyWatchActivityTest {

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
     * One day in milliseconds, used to back-date watches.
     */
    private val day = 24 * 3600 * 1000L

    private fun open(): RecentlyWatchActivity {
        val activity = Robolectric.buildActivity(RecentlyWatchActivity::class.java).setup().get()
        // listPageNum reaches 1 once the first page has been answered.
        waitUntil("the first page") { activity.viewModel.listPageNum == 1 }
        return activity
    }

    /**
     * The today group keeps its rows in rvToday, while the earlier group below uses recyclerView,
     * hence two overloads.
     */
    private fun names(binding: ItemRecentlyBinderTodayBinding) =
        rows<ItemRecentlyNormalBinding>(binding.rvToday).map { it.tvDramaName.text.toString() }

    private fun names(binding: ItemRecentlyBinderMoreBinding) =
        rows<ItemRecentlyNormalBinding>(binding.recyclerView).map { it.tvDramaName.text.toString() }

    @Test
    fun splitsTheHistoryIntoTodayAndEarlierAndATapOpensTheDrama() {
        val user = start(server)
        val now = System.currentTimeMillis()
        // Dramas 102 and 104 are three and two days old, and 101 then 103 are watched now. The
        // today group lists 103 before 101, and the earlier group lists 104 before 102, newest
        // first in each.
        server.state.watch(user.userId, 102, 4, now - 3 * day)
        server.state.watch(user.userId, 104, 2, now - 2 * day)
        server.state.watch(user.userId, 101, 1, now)
        server.state.watch(user.userId, 103, 9, now)
        val activity = open()

        // The outer list mixes two group types, so it is read as the common ViewDataBinding and
        // each group is cast.
        val groups = rows<androidx.databinding.ViewDataBinding>(activity.binding.d)
        assertEquals(2, groups.size)
        val today = groups[0] as ItemRecentlyBinderTodayBinding
        val earlier = groups[1] as ItemRecentlyBinderMoreBinding
        assertEquals(View.VISIBLE, today.tvTodayName.visibility)
        assertEquals(listOf("神医下山", "总裁归来"), names(today))
        assertEquals(View.VISIBLE, earlier.tvYesterday.visibility)
        assertEquals(listOf("神医下山2", "总裁归来2"), names(earlier))
        val row = rows<ItemRecentlyNormalBinding>(today.rvToday)[0]
        // Row 0 of today is drama 103, watched at episode 9. Its total of 50 comes from the
        // server's data for that drama.
        assertEquals("观看到第9集", row.tvWatchingEpisode.text.toString())
        assertEquals("50集全", row.tvTotalEpisode.text.toString())

        // Row 1 of the earlier group is drama 102, opened with exposedTypeFrom=11.
        click(rows<ItemRecentlyNormalBinding>(earlier.recyclerView)[1].root)
        assertEquals("qrabbit://app/DramaDetailActivity?dramaId=102&sourceType=API&exposedTypeFrom=11", RouterManager.currentRouter)

        // Clicking the screen's a view finishes the activity.
        click(activity.binding.a)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun loadMoreAppendsTheNextPageUnderTheSameHeading() {
        val user = start(server)
        val earlier = System.currentTimeMillis() - 3 * day
        (101..125).forEach { server.state.watch(user.userId, it, 1, earlier) }
        val activity = open()
        assertEquals(20, names(rows<ItemRecentlyBinderMoreBinding>(activity.binding.d).single()).size)

        activity.binding.b.autoLoadMore(); pass(500)
        waitUntil("page 2") { activity.viewModel.listPageNum == 2 }
        // Page 2 adds a second earlier group holding the last 5. Its heading is hidden, so those
        // rows read as a continuation of the first group.
        val groups = rows<ItemRecentlyBinderMoreBinding>(activity.binding.d)
        assertEquals(2, groups.size)
        assertEquals(View.VISIBLE, groups[0].tvYesterday.visibility)
        assertEquals(View.GONE, groups[1].tvYesterday.visibility)
        assertEquals(5, names(groups[1]).size)
        // Lets the load-more spinner close before the test ends.
        pass(1600)
    }
}
