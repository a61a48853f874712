/*
 * Robolectric tests that host the drama list tab and the member dramas tab in a bare activity,
 * with the app pointed at an AppServer before each test. open() adds the tab and installs a frame
 * lambda that lays out the window. pages() repeats that layout until the tab's ViewPager has made
 * the expected number of list pages and a resumed one has its first page of data. The assertions
 * then read each page's fragment arguments and the rows in its viewModel's pageData.
 */
package com.net.hlvideo.ui.drama

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import appserver.AppServer
import com.net.common.ui.mine.startApp
import com.net.common.ui.vest.VestTestSupport.waitUntil
import com.net.hlvideo.bean.DramaBean
import com.net.hlvideo.bean.DramaListDoubleBean
import com.net.hlvideo.ui.home.DramaHomeListFragment
import com.net.hlvideo.ui.vip.SuperVipDramaFragment
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The drama list tab and the member dramas tab against the stand-in server's catalogue. */
@RunWith(RobolectricTestRunner::class)
class DramaListTabsTest {

    /**
     * Lazy, so the server starts on the first test's start() and every test in this class shares
     * the same instance.
     */
    companion object {
        private val server by lazy { AppServer.start() }
    }

    @Before
    fun start() {
        // Runs before each test so that the app's requests go to this server.
        startApp(server)
    }

    /**
     * commitNow attaches the tab and creates its view synchronously, so its binding is usable as
     * soon as this returns.
     */
    private fun open(tab: Fragment) {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        // The pager makes its pages as a frame lays it out.
        frame = {
            host.window.decorView.run {
                // Measures the window at a fixed 1080 by 2280 and lays it out. Without a layout
                // pass the pager never creates its page fragments, so pages() would wait forever.
                measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2280, View.MeasureSpec.EXACTLY))
                layout(0, 0, 1080, 2280)
            }
        }
    }

    /**
     * A no-op until open() replaces it. pages() calls it on every poll.
     */
    private var frame: () -> Unit = {}

    /** The list pages the tab holds, once the one shown has its first page. */
    private fun pages(tab: Fragment, count: Int): List<DramaHomeListFragment> {
        // Each poll lays out one frame and then checks the child fragments. It passes only when
        // there are exactly count list pages and at least one is resumed with non-null pageData.
        waitUntil("$count list pages") {
            frame()
            tab.childFragmentManager.fragments.filterIsInstance<DramaHomeListFragment>()
                .let { pages -> pages.size == count && pages.any { it.isResumed && it.viewModel.pageData.value != null } }
        }
        // Reads the child fragments again after the wait rather than reusing the list from the
        // last poll.
        return tab.childFragmentManager.fragments.filterIsInstance<DramaHomeListFragment>()
    }

    /**
     * The !! relies on pages() having seen data for this page. Rows that are not
     * DramaListDoubleBean add no titles.
     */
    private fun titles(page: DramaHomeListFragment) = page.viewModel.pageData.value!!.rows
        .flatMap { (it as? DramaListDoubleBean)?.listDouble.orEmpty() }.map(DramaBean::title)

    @Test
    fun dramaListShowsTheCategoriesAsTabsWithTheDefaultOneSelected() {
        val tab = DramaListFragment()
        open(tab)
        // The adapter is set only once the categories have been answered, so itemCount can be read
        // after this wait.
        waitUntil("the categories") { tab.binding.viewPager.adapter != null }
        assertEquals(4, tab.binding.viewPager.adapter!!.itemCount)
        assertEquals(0, tab.binding.tabLayout.currentTab)
        // Looks for the page whose dramaCategory argument is "1", out of the 4 pages the pager
        // made.
        val page = pages(tab, 4).first { it.requireArguments().getString("dramaCategory") == "1" }
        assertEquals("triple", page.requireArguments().getString("dramaListType"))
        assertEquals(true, page.viewModel.pageData.value!!.rows.isNotEmpty())
    }

    @Test
    fun dramaVipListsTheMemberCategoryOfThePageParameters() {
        val tab = SuperVipDramaFragment()
        open(tab)
        // single() fails unless the member tab made exactly one list page.
        val page = pages(tab, 1).single()
        assertEquals("会员剧场", tab.binding.titleText.text.toString())
        assertEquals("2", page.requireArguments().getString("dramaCategory"))
        // Category 2 holds the catalogue's 都市 and 甜宠 dramas, in catalogue order.
        assertEquals(listOf("总裁归来", "锦衣夜行2"), titles(page).take(2))
    }
}
