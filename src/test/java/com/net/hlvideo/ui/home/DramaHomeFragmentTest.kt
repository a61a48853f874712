/*
 * Drives the drama home tab under Robolectric against one in-process app server that the whole
 * class shares. It checks the category tabs, each list's style, the detail and search routes, the
 * continue-watching popup, the turning search hints, the member entry and paging. Each test gets a
 * fresh host activity from openHome, which commits the fragment and then polls through waitFor
 * until the data that comes over the network has arrived. waitFor lays the decor view out and
 * idles the main looper on every pass, because the replies come in off the main thread and rows
 * bind only after a layout. rows forces the RecyclerView to lay out each position so that its data
 * binding can be read, and routes are checked by parsing RouterManager.currentRouter after a
 * click.
 */
package com.net.hlvideo.ui.home

import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import appserver.AppServer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.net.common.databinding.HaoluDramaListBinderDoubleBinding
import com.net.common.databinding.HaoluDramaListBinderMultipleFirstBinding
import com.net.common.databinding.HaoluDramaListBinderMultipleSecondBinding
import com.net.common.databinding.HaoluDramaListBinderSingleBinding
import com.net.common.databinding.HaoluItemDramaListDoubleBinding
import com.net.common.databinding.HaoluItemDramaListMultipleBinding
import com.net.common.databinding.HaoluItemDramaListSingleBinding
import com.net.common.ext.navigation
import com.net.common.manager.DataStoreManager
import com.net.common.manager.RouterManager
import com.net.common.ui.mine.startApp
import com.net.common.ui.vest.VestTestSupport.click
import com.net.common.ui.vest.VestTestSupport.idle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The drama home tab against the stand-in server's catalogue (categories 推荐 triple, 都市 double, 古装 single, 逆袭 double). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xxhdpi")
class DramaHomeFragmentTest {

    /**
     * The server is created lazily on its first use in start and is never restarted, so anything
     * it records carries over from one test to the next.
     */
    companion object {
        /** One server for the class: the app's network service keeps the address it was first built with. */
        private val server by lazy { AppServer.start() }
    }

    /**
     * Set before each test; the popup tests use it to seed or clear this user's watch history on
     * the server.
     */
    private lateinit var userId: String

    @Before
    fun start() {
        // The tests key the server's history by the user id that startApp returns.
        userId = startApp(server).userId
        // The event bus outlives a test: no sub-tab request of an earlier one is left to replay.
        LiveEventBus.get("secondTabChange", String::class.java).post("")
    }

    /** Lays the screen out at phone size, as a frame would, and runs what is due on the main thread. */
    private fun frame(host: ActivityController<AppCompatActivity>) {
        // EXACTLY 1080 x 2280 px is 360 x 760 dp at the xxhdpi density of 3 in the @Config
        // qualifiers, so the layout gets phone bounds whatever its content. Views that appear only
        // after a layout pass are created here, and idle then runs the main-thread work that was
        // posted.
        val root = host.get().window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(2280, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 2280)
        idle()
    }

    /**
     * Polls for at most 10 seconds of wall time and runs a frame before each check, so that
     * replies handed over from the server thread get posted and bound. The 10 ms sleep leaves time
     * for background work, and fail throws, which is the only way out besides done.
     */
    private fun waitFor(host: ActivityController<AppCompatActivity>, what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            frame(host)
            if (done()) return
            if (System.currentTimeMillis() > end) fail("timed out waiting: $what")
            Thread.sleep(10)
        }
    }

    /** The home tab in a host screen once its categories, search hints and last-watched answer came. */
    private fun openHome(): Pair<ActivityController<AppCompatActivity>, DramaHomeFragment> {
        // setup takes the activity through create, start and resume, so the fragment added next is
        // resumed by commitNow.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val home = DramaHomeFragment()
        host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
        // The categories, search config, last-watched record and base switches arrive separately.
        // Waiting for all four keeps any of them from landing in the middle of a later assertion.
        waitFor(host, "the home page's data") {
            home.binding.h.adapter != null && home.viewModel.searchConfigData.value != null &&
                home.viewModel.mRecentlyBrowserData.isInitialized && home.viewModel.baseConfigSwitch.isInitialized
        }
        return host to home
    }

    /** Category page [index], moved to, once its first page is shown. */
    private fun page(host: ActivityController<AppCompatActivity>, home: DramaHomeFragment, index: Int): DramaHomeListFragment {
        // The page is moved to without smooth scrolling. Its fragment is then looked up by the tag
        // "f" plus its index, and it counts as ready only once its list has at least one row.
        home.binding.h.setCurrentItem(index, false)
        var list: DramaHomeListFragment? = null
        waitFor(host, "category page $index") {
            list = home.childFragmentManager.findFragmentByTag("f$index") as? DramaHomeListFragment
            (list?.binding?.recyclerView?.adapter?.itemCount ?: 0) > 0
        }
        // list is assigned on the check that succeeds, so it is not null once waitFor returns.
        return list!!
    }

    /**
     * For each adapter position this scrolls to it and lays the RecyclerView out again with up to
     * 100,000 px of height, so that a holder exists for that position and
     * findViewHolderForAdapterPosition returns it. The cast to B is unchecked, so a wrong B fails
     * only where the caller uses the row.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <B : ViewDataBinding> rows(recycler: RecyclerView): List<B> = (0 until recycler.adapter!!.itemCount).map {
        recycler.scrollToPosition(it)
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(100_000, View.MeasureSpec.AT_MOST))
        recycler.layout(0, 0, 1080, recycler.measuredHeight)
        DataBindingUtil.getBinding<B>(recycler.findViewHolderForAdapterPosition(it)!!.itemView)!!
    }

    /**
     * The labels are the TextViews under the first child of binding.g, in order; a child that is
     * not a TextView throws ClassCastException.
     */
    private fun tabTitles(home: DramaHomeFragment): List<String> =
        (home.binding.g.getChildAt(0) as ViewGroup).let { strip -> (0 until strip.childCount).map { (strip.getChildAt(it) as TextView).text.toString() } }

    /**
     * This is the last route recorded. It reflects a click only if that click navigated, so stale
     * values come from earlier steps.
     */
    private fun navigated(): Uri = Uri.parse(RouterManager.currentRouter)

    @Test
    fun showsTheServersCategoriesAsTabsEachListingItsDramasInItsStyle() {
        val (host, home) = openHome()

        assertEquals(listOf("推荐", "都市", "古装", "逆袭"), tabTitles(home))
        // 推荐 is the category the server shows by default.
        assertEquals(0, home.binding.g.currentTab)
        assertEquals(0, home.binding.h.currentItem)
        // The limit matches the four categories, so every category page stays alive once it has
        // been created.
        assertEquals(4, home.binding.h.offscreenPageLimit)

        // 推荐 (triple): one large drama over a grid, in blocks of seven.
        val triple = rows<ViewDataBinding>(page(host, home, 0).binding.recyclerView)
        // superclass is compared because DataBindingUtil returns the generated Impl subclass of
        // each binding class.
        assertEquals(listOf(HaoluDramaListBinderMultipleFirstBinding::class.java, HaoluDramaListBinderMultipleSecondBinding::class.java,
            HaoluDramaListBinderMultipleSecondBinding::class.java), triple.map { it.javaClass.superclass })
        val first = triple[0] as HaoluDramaListBinderMultipleFirstBinding
        assertEquals("总裁归来", first.tvDramaName.text.toString())
        assertEquals("30集全", first.tvDramaAmountName.text.toString())
        assertEquals("都市", first.tvDramaTypeName.text.toString())
        // The grid's six plus the large drama above it make the block of seven.
        assertEquals(6, rows<HaoluItemDramaListMultipleBinding>(first.rvMultipleList).size)
        assertEquals("总裁归来2", rows<HaoluItemDramaListMultipleBinding>(first.rvMultipleList)[0].tvDramaName.text.toString())

        // 都市 (double): its dramas of the types 都市 and 甜宠, two a row.
        val double = rows<ViewDataBinding>(page(host, home, 1).binding.recyclerView).single() as HaoluDramaListBinderDoubleBinding
        val doubles = rows<HaoluItemDramaListDoubleBinding>(double.rvDoubleList)
        assertTrue(doubles.isNotEmpty())
        assertEquals("总裁归来", doubles[0].tvDramaName.text.toString())

        // 古装 (single): one drama a row, with its type.
        val single = rows<ViewDataBinding>(page(host, home, 2).binding.recyclerView).single() as HaoluDramaListBinderSingleBinding
        val singles = rows<HaoluItemDramaListSingleBinding>(single.rvSingleList)
        assertEquals("总裁归来2", singles[0].tvDramaName.text.toString())
        assertTrue(singles.all { it.tvDramaTypeName.text.toString() == "古装" })
    }

    @Test
    fun tappingADramaOpensItsDetailRoute() {
        val (host, home) = openHome()
        val first = rows<ViewDataBinding>(page(host, home, 0).binding.recyclerView)[0] as HaoluDramaListBinderMultipleFirstBinding

        // The large drama: from a home list (10), with the tab it was on.
        click(first.llDramaInfo)
        assertEquals("/DramaDetailActivity", navigated().path)
        assertEquals("101", navigated().getQueryParameter("dramaId"))
        assertEquals("API", navigated().getQueryParameter("sourceType"))
        // The large drama and the grid drama under it (below) both report the same
        // exposedTypeFrom.
        assertEquals("10", navigated().getQueryParameter("exposedTypeFrom"))
        assertEquals("推荐", navigated().getQueryParameter("trackSortName"))

        // A drama of the grid under it.
        click(rows<HaoluItemDramaListMultipleBinding>(first.rvMultipleList)[1].root)
        assertEquals("/DramaDetailActivity", navigated().path)
        assertEquals("103", navigated().getQueryParameter("dramaId"))
        assertEquals("API", navigated().getQueryParameter("sourceType"))
        assertEquals("10", navigated().getQueryParameter("exposedTypeFrom"))
    }

    @Test
    fun theContinueWatchingPopupShowsTheLastDramaWatchedOpensItAndCloses() {
        // The drama and episode must be recorded before the tab opens, because the last-watched
        // answer is fetched once, in openHome.
        server.state.watch(userId, 105, 4)
        val (_, home) = openHome()
        val b = home.binding
        assertEquals(View.VISIBLE, b.a.visibility)
        assertEquals("上次观看至第4集", b.i.text.toString())
        assertEquals("逆袭", b.k.text.toString())
        assertEquals("锦衣夜行", b.j.text.toString())

        // Closing hides the popup in this fragment only; a second fragment opened against the same
        // server record shows it again.
        click(b.c)
        assertEquals(View.GONE, b.a.visibility)

        val (_, again) = openHome()
        assertEquals(View.VISIBLE, again.binding.a.visibility)
        click(again.binding.a)
        assertEquals("/DramaDetailActivity", navigated().path)
        assertEquals("105", navigated().getQueryParameter("dramaId"))
        assertEquals("API", navigated().getQueryParameter("sourceType"))
        // The popup's route reports exposedTypeFrom 1, while the list taps above report 10.
        assertEquals("1", navigated().getQueryParameter("exposedTypeFrom"))
        // Opening the drama from the popup hides it as well.
        assertEquals(View.GONE, again.binding.a.visibility)
    }

    @Test
    fun searchHintsTurnAtTheServersPaceAndTheSearchBoxOpensSearchWithTheHint() {
        val (_, home) = openHome()
        val hint = home.binding.l
        assertEquals("总裁归来", hint.text.toString())
        assertEquals(Color.parseColor("#6E504F"), hint.currentTextColor)

        // Every 3 seconds the next hint, in the next colour.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals("神医下山", hint.text.toString())
        assertEquals(Color.parseColor("#4F676F"), hint.currentTextColor)

        click(home.binding.f)
        assertEquals("/SearchActivity", navigated().path)
        // The search route carries the hint that is showing at the moment of the tap, here the
        // second one.
        assertEquals("神医下山", navigated().getQueryParameter("searchText"))
    }

    @Test
    fun theMemberEntryShowsOnlyWhileItsSwitchIsOn() {
        val (host, home) = openHome()
        // The server's default switches have it off.
        assertEquals(View.GONE, home.binding.e.visibility)

        // The switch is turned on in the stored switches and written back. The tab shows the entry
        // only after a pause and resume, hence the wait.
        DataStoreManager.functionSwitchBean = DataStoreManager.functionSwitchBean.apply { member_entrance_home_page_switch = 1 }
        host.pause().resume()
        waitFor(host, "the switches after the resume") { home.binding.e.visibility == View.VISIBLE }
        click(home.binding.e)
        assertEquals("/MemberActivity", navigated().path)
    }

    @Test
    fun aCategoryIsSelectedByTheSecondTabEventAndByTheSwitchDramaListTabRoute() {
        // MainActivity posts the sticky sub-tab request before the tabs exist.
        LiveEventBus.get("secondTabChange", String::class.java).post("home@2")
        val (host, home) = openHome()
        waitFor(host, "the requested tab") { home.binding.h.currentItem == 2 }
        assertEquals(2, home.binding.g.currentTab)

        // A route names the category by id: 逆袭 is 4.
        "qrabbit://event/switchDramaListTab?dramaTabId=4".navigation()
        waitFor(host, "the routed tab") { home.binding.h.currentItem == 3 }
        assertEquals(3, home.binding.g.currentTab)

        // Tapping a tab turns the pages.
        click((home.binding.g.getChildAt(0) as ViewGroup).getChildAt(1))
        assertEquals(1, home.binding.h.currentItem)
        assertEquals(1, home.binding.g.currentTab)
    }

    @Test
    fun theCategoriesComingAgainGiveOneTabAPage() {
        val (host, home) = openHome()
        val first = home.binding.h.adapter
        // The categories are asked for a second time. The check then requires a new adapter
        // instance, and the tab and page counts must stay at 4 rather than grow.
        home.viewModel.getHomeTabCategoryList()
        // Reference inequality detects that the adapter was replaced; comparing for equality would
        // not.
        waitFor(host, "the categories again") { home.binding.h.adapter !== first }
        assertEquals(listOf("推荐", "都市", "古装", "逆袭"), tabTitles(home))
        assertEquals(4, home.binding.h.adapter!!.itemCount)
    }

    @Test
    fun aSwitchDramaListTabRouteAfterTheHomeTabIsGoneLeavesItAlone() {
        val (host, home) = openHome()
        // The host is torn down before the route fires, and the binding read afterwards shows the
        // page index left at 0.
        host.pause().stop().destroy()
        "qrabbit://event/switchDramaListTab?dramaTabId=4".navigation()
        idle()
        assertEquals(0, home.binding.h.currentItem)
    }

    @Test
    fun scrollingToTheEndLoadsTheNextPageUntilTheLastOne() {
        val (host, home) = openHome()
        val recycler = page(host, home, 0).binding.recyclerView
        // 21 dramas in blocks of seven make 3 rows.
        assertEquals(3, recycler.adapter!!.itemCount)
        // Each page of this list costs exactly one such request, so the count shows how many pages
        // were asked for.
        val asked = { server.requests.count { it == "GET api/video/categoryVideoList" } }
        val before = asked()

        // 32 dramas: page 1 had 21 (three blocks of 7), page 2 has the last 11 (a block of 7 and one of 4).
        recycler.scrollBy(0, 100_000)
        // 5 rows are the 3 first-page blocks plus the 2 built from the 11 dramas of the second
        // page.
        waitFor(host, "the second page") { recycler.adapter!!.itemCount == 5 }
        val blocks = rows<ViewDataBinding>(recycler)
        assertTrue(blocks.drop(1).all { it is HaoluDramaListBinderMultipleSecondBinding })
        // The final block holds the last 4 dramas, and its grid shows 3 of them.
        assertEquals(3, rows<HaoluItemDramaListMultipleBinding>((blocks[4] as HaoluDramaListBinderMultipleSecondBinding).rvMultipleList).size)
        assertEquals(before + 1, asked())

        // That was the last page: scrolling to the end again asks for nothing.
        frame(host)
        recycler.scrollBy(0, 100_000)
        frame(host)
        assertEquals(before + 1, asked())
        assertEquals(5, recycler.adapter!!.itemCount)
    }

    @Test
    fun thePopupHidesItselfAfterItsCountDownAndStaysHiddenWhenNothingWasWatched() {
        // The device's guest user is the same in every test of the class: here it has watched nothing.
        server.state.users.getValue(userId).history.clear()
        val (_, fresh) = openHome()
        assertEquals(View.GONE, fresh.binding.a.visibility)

        server.state.watch(userId, 110, 2)
        val (_, home) = openHome()
        assertEquals(View.VISIBLE, home.binding.a.visibility)
        // The server gives it 8 seconds; an empty id is refused with a toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7))
        assertEquals(View.VISIBLE, home.binding.a.visibility)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(View.GONE, home.binding.a.visibility)

        // Writing back the same record with videoId 0 shows the popup again after its countdown. A
        // click then gives the toast below and hides the popup instead of routing.
        home.viewModel.mRecentlyBrowserData.value = home.viewModel.mRecentlyBrowserData.value!!.apply { videoId = 0 }
        assertEquals(View.VISIBLE, home.binding.a.visibility)
        click(home.binding.a)
        assertEquals("短剧id为空,去看看其他分类短剧吧~", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, home.binding.a.visibility)
    }
}
