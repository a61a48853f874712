package com.net.hlvideo.ui.review

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import appserver.AppServer
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.net.common.databinding.ReviewDramaListBinderMultipleFirstBinding
import com.net.common.databinding.ReviewItemDramaListDoubleBinding
import com.net.common.databinding.ReviewItemDramaListMultipleBinding
import com.net.common.manager.DataStoreManager
import com.net.common.ui.vest.VestTestSupport
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.time.Duration

// A phone screen tall enough for a whole page of rows to be laid out.
@Config(qualifiers = "w360dp-h12000dp")
@RunWith(RobolectricTestRunner::class)
class ReviewDramaHomeFragmentTest {

    companion object {
        // One server for the class: NetServiceManager keeps the domain of its first use in this JVM.
        val server: AppServer by lazy { AppServer.start() }
    }

    /**
     * The path is relative to the working directory, so the tests run from the directory that
     * holds stubs/.
     */
    private val catalogue: JSONObject = JSON.parseObject(File("stubs/appserver/data/catalogue.json").readText())

    private fun categories() = catalogue.getJSONArray("categories").map { it as JSONObject }

    /** The titles of the dramas of a category, as the catalogue lists them (a category without types has all). */
    private fun dramaTitles(category: JSONObject): List<String> {
        // A missing "types" means every drama. An empty array would match none.
        val types = category.getJSONArray("types")?.map { it.toString() }
        return catalogue.getJSONArray("dramas").map { it as JSONObject }
            .filter { types == null || it.getString("type") in types }.map { it.getString("title") }
    }

    /**
     * Only list requests are counted, matched as the exact method and path string. Other calls to
     * the server leave the count unchanged.
     */
    private fun listRequests() = server.requests.count { it == "GET api/zApprove/categoryVideoList" }

    @Before
    fun pointAtTheServer() {
        // Set before any screen asks the server for anything, since only the first domain used
        // takes effect.
        DataStoreManager.customDomain = server.url
        VestTestSupport.startRouter()
    }

    /** Runs the main looper, with its clock (layout passes and animations too), until [done] holds. */
    private fun waitUntil(fragment: ReviewDramaHomeFragment, what: String, done: () -> Boolean) {
        // The 30 s limit is wall-clock time. The looper clock below moves separately.
        val end = System.currentTimeMillis() + 30_000
        while (true) {
            // idleFor advances the paused looper's clock, so delayed posts and animations run.
            // Sleeping lets network threads deliver their answers.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting: $what; server got ${server.requests}; " + debug(fragment))
            Thread.sleep(10)
        }
    }

    /** Where the pager and the shown page stand, for a failure message. */
    private fun debug(fragment: ReviewDramaHomeFragment): String {
        val pager = fragment.binding.viewPager
        return "page ${pager.currentItem} (scroll state ${pager.scrollState}), tab ${fragment.currentTab}, " +
            "refresh ${page(fragment)?.first?.state}, rows ${page(fragment)?.second?.adapter?.itemCount}"
    }

    /** The page on screen: its refresh layout and its list. */
    private fun page(fragment: ReviewDramaHomeFragment): Pair<SmartRefreshLayout, RecyclerView>? {
        val pager: ViewPager2 = fragment.binding.viewPager
        // ViewPager2's child 0 is its inner RecyclerView. There is no holder while the current
        // page is not bound yet, for example mid-switch.
        val holder = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem) ?: return null
        val refresh = holder.itemView as SmartRefreshLayout
        // single() fails unless the refresh layout holds exactly one RecyclerView.
        val list = (0 until refresh.childCount).map { refresh.getChildAt(it) }.filterIsInstance<RecyclerView>().single()
        return refresh to list
    }

    /** What the page on screen shows, a row each: "banner:<images>", "first:<titles>" or "pair:<titles>". */
    private fun shown(fragment: ReviewDramaHomeFragment): List<String> {
        val list = page(fragment)?.second ?: return emptyList()
        return (0 until list.adapter!!.itemCount).map { position ->
            val view = list.findViewHolderForAdapterPosition(position)?.itemView ?: return@map "?"
            when (val binding = DataBindingUtil.getBinding<androidx.databinding.ViewDataBinding>(view)) {
                is ReviewDramaListBinderMultipleFirstBinding -> {
                    val inner = binding.rvMultipleList
                    "first:" + (0 until inner.adapter!!.itemCount).joinToString(",") {
                        inner.findViewHolderForAdapterPosition(it)?.itemView?.let { row ->
                            DataBindingUtil.getBinding<ReviewItemDramaListMultipleBinding>(row)!!.tvDramaName.text
                        } ?: "?"
                    }
                }
                is ReviewItemDramaListDoubleBinding -> "pair:" + listOf(binding.clLeft to binding.tvLeftName, binding.clRight to binding.tvRightName)
                    .filter { it.first.visibility == View.VISIBLE }.joinToString(",") { it.second.text }
                else -> "banner:" + ((view as ViewGroup).getChildAt(0) as ViewPager2).adapter!!.itemCount
            }
        }
    }

    /** Every row (and every drama of the block) is on screen. */
    private fun laidOut(rows: List<String>) = rows.none { "?" in it }

    /**
     * Two titles per row: 10 titles give 5 rows, and 11 give a sixth row holding a single title.
     */
    private fun pairs(titles: List<String>) = titles.chunked(2).map { "pair:" + it.joinToString(",") }

    /** The tab as the main screen shows it, once its default category's first page is on screen. */
    private fun open(): ReviewDramaHomeFragment {
        val fragment = VestTestSupport.host(ReviewDramaHomeFragment())
        // The wait also needs every row laid out, since shown() marks unbound rows "?".
        waitUntil(fragment, "the first category's list") { shown(fragment).let { it.isNotEmpty() && laidOut(it) } }
        return fragment
    }

    private fun tabs(fragment: ReviewDramaHomeFragment): List<TextView> {
        val strip = fragment.binding.tabLayout.getChildAt(0) as ViewGroup
        return (0 until strip.childCount).map { strip.getChildAt(it) as TextView }
    }

    @Test
    fun theCategoriesAreTheTabsAndTheDefaultOneIsShown() {
        val fragment = open()
        assertEquals(categories().map { it.getString("title") }, tabs(fragment).map { it.text.toString() })
        // If no category is flagged 1, indexOfFirst gives -1 and the check below fails.
        val default = categories().indexOfFirst { it.getIntValue("defaultShowFlag") == 1 }
        assertEquals(default, fragment.binding.viewPager.currentItem)
        assertTrue(tabs(fragment)[default].isSelected)
    }

    @Test
    fun aTripleCategoryOpensWithTheBannerNineDramasThenPairs() {
        val fragment = open()
        val triple = categories()[0]
        assertEquals("triple", triple.getString("styleCode"))
        // The first page of a triple category is 19 dramas: 9 in the block, then 5 pairs.
        val titles = dramaTitles(triple).take(19)
        val banners = catalogue.getJSONObject("banners").getJSONArray("dramaHomePage").size
        assertEquals(listOf("banner:$banners", "first:" + titles.take(9).joinToString(",")) + pairs(titles.drop(9)), shown(fragment))
    }

    @Test
    fun pullingUpAtTheEndAppendsTheNextPageAsPairs() {
        val fragment = open()
        val before = shown(fragment)
        val (refresh, _) = page(fragment)!!

        refresh.autoLoadMore()
        waitUntil(fragment, "the second page") { shown(fragment).let { it.size > before.size && laidOut(it) } }

        // Page 2 of 20 (the server's dramas 21-40): the 20th drama, past the first page of 19, is not asked for.
        val next = dramaTitles(categories()[0]).drop(20).take(20)
        assertEquals(before + pairs(next), shown(fragment))
    }

    @Test
    fun anotherTabLoadsItsCategory() {
        val fragment = open()
        val asked = listRequests()

        VestTestSupport.click(tabs(fragment)[1])
        waitUntil(fragment, "the second category") { fragment.binding.viewPager.currentItem == 1 && shown(fragment).let { it.isNotEmpty() && laidOut(it) } }

        // A "double" category: rows of two only, the first 20 of its dramas.
        assertEquals("double", categories()[1].getString("styleCode"))
        assertEquals(pairs(dramaTitles(categories()[1]).take(20)), shown(fragment))
        // Exactly one list request goes out for the new tab, and the first tab's list is not asked
        // for again.
        assertEquals(asked + 1, listRequests())
        assertTrue(tabs(fragment)[1].isSelected)
    }

    @Test
    fun afterTheLastPageTheListSaysSoAndAsksNoMore() {
        val fragment = open()
        val (refresh, _) = page(fragment)!!
        refresh.autoLoadMore()
        // The catalogue's 32 dramas: page 2 is short, so it is the last.
        waitUntil(fragment, "the last page") { fragment.viewModel.listPage == 2 && refresh.state == RefreshState.None }
        // 32 dramas = 20 on page 1 + 12 on page 2. The short second page sets noMoreData.
        assertTrue(fragment.viewModel.noMoreData)
        val asked = listRequests()

        // A refused load-more returns false. The idle second then gives any late request time to
        // reach the server before the count.
        assertFalse(refresh.autoLoadMore())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(asked, listRequests())
    }

    @Test
    fun pullingDownShowsTheFirstPageAgainInsteadOfTheLoadedOnes() {
        val fragment = open()
        val first = shown(fragment)
        val (refresh, _) = page(fragment)!!
        refresh.autoLoadMore()
        // The load-more must be finished (state None) before the refresh starts, so the refresh
        // begins from an idle layout.
        waitUntil(fragment, "the second page") { shown(fragment).let { it.size > first.size && laidOut(it) } && refresh.state == RefreshState.None }
        val asked = listRequests()

        refresh.autoRefresh()
        // Equal to the first screen means the appended page was dropped, not kept beneath page 1.
        waitUntil(fragment, "the first page again") { listRequests() == asked + 1 && shown(fragment) == first }
        // Refreshing clears noMoreData, so pulling up works again.
        assertFalse(fragment.viewModel.noMoreData)
    }
}
