/*
 * Tests the drama-info tab, which loads a hot list and a video list of articles from the class's
 * shared app server through api/zApprove/getRandomList. It shows them in two RecyclerViews
 * switched by two tabs. Before each test, pointAtTheServer sets the custom domain and starts the
 * router; open then hosts the fragment, and waitUntil advances the main looper's clock in 50 ms
 * steps until both lists have rows. Expected titles are read from the server's catalogue file and
 * compared as sets, so the order of the reply does not matter. Taps are checked through
 * RouterManager's last route and through the detail activity that VestTestSupport.opened returns.
 */
package com.net.hlvideo.ui.majia

import android.graphics.Typeface
import android.net.Uri
import android.os.Looper
import android.view.View
import appserver.AppServer
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.net.common.databinding.ItemArticleListBinding
import com.net.common.manager.DataStoreManager
import com.net.common.manager.RouterManager
import com.net.common.ext.navigation
import com.cyvozo.ext.withParams
import com.net.common.ui.vest.VestTestSupport
import com.net.common.ui.vest.VestTestSupport.app
import com.net.hlvideo.bean.ReviewInfoArticleListBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DramaInfoFragmentTest {

    companion object {
        // One server for the class: NetServiceManager keeps the domain of its first use in this JVM.
        val server: AppServer by lazy { AppServer.start() }
    }

    /** The articles the server's catalogue holds for [type], by title. */
    private fun catalogueTitles(type: String): Set<String> =
        JSON.parseObject(File("stubs/appserver/data/catalogue.json").readText()).getJSONObject("articles")
            .getJSONArray(type).map { (it as JSONObject).getString("title") }.toSet()

    /**
     * Each list is one request, so a pull-to-refresh should add exactly 2.
     */
    private fun articleRequests() = server.requests.count { it == "GET api/zApprove/getRandomList" }

    /** Runs the main looper, with its clock, until [done] holds. */
    private fun waitUntil(what: String, done: () -> Boolean) {
        // Allows up to 30 seconds of wall time. Each pass moves the looper clock 50 ms so that
        // delayed posts, such as the end of the refresh, get run. The failure message lists every
        // request the server got.
        val end = System.currentTimeMillis() + 30_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting: $what; server got ${server.requests}")
            Thread.sleep(10)
        }
    }

    private fun titles(fragment: DramaInfoFragment, hot: Boolean): List<String> =
        VestTestSupport.rows<ItemArticleListBinding>(if (hot) fragment.binding.hotRecycler else fragment.binding.videoRecycler)
            .map { it.titleText.text.toString() }

    /** The tab, shown once both lists came. */
    private fun open(): DramaInfoFragment {
        val fragment = VestTestSupport.host(DramaInfoFragment())
        waitUntil("both article lists") {
            fragment.binding.hotRecycler.adapter!!.itemCount > 0 && fragment.binding.videoRecycler.adapter!!.itemCount > 0
        }
        return fragment
    }

    @Before
    fun pointAtTheServer() {
        // This is set before the fragment's first request. Because the server is shared by the
        // class, the URL is the same in every test.
        DataStoreManager.customDomain = server.url
        VestTestSupport.startRouter()
    }

    @Test
    fun bothArticleListsComeFromTheServer() {
        val fragment = open()
        assertEquals(catalogueTitles(ReviewDramaInfoViewModel.ARTICLE_TYPE_HOT), titles(fragment, hot = true).toSet())
        // The hot type has 3 articles in the catalogue, and each shows exactly once.
        assertEquals(3, titles(fragment, hot = true).size)
        assertEquals(catalogueTitles(ReviewDramaInfoViewModel.ARTICLE_TYPE_VIDEO), titles(fragment, hot = false).toSet())
        val first = VestTestSupport.rows<ItemArticleListBinding>(fragment.binding.videoRecycler)[0]
        // The first row shows the first article the view model holds, so the rows keep the data's
        // order.
        val article = fragment.viewModel.mVideoArticleData.value!![0]
        assertEquals(article.content, first.contentText.text.toString())
    }

    @Test
    fun theTabsSwitchListAndStyle() {
        val fragment = open()
        val b = fragment.binding
        // 热点 is shown first, in the selected style.
        assertEquals(View.VISIBLE, b.hotRecycler.visibility)
        assertEquals(View.GONE, b.videoRecycler.visibility)

        VestTestSupport.click(b.videoTab)
        assertEquals(View.GONE, b.hotRecycler.visibility)
        assertEquals(View.VISIBLE, b.videoRecycler.visibility)
        // The selected tab is bold, dark and 20sp, and the other tab is regular, lighter and 16sp.
        assertEquals(0xFF333333.toInt(), b.videoTab.currentTextColor)
        // textSize is in pixels, so 20sp is multiplied by scaledDensity; the 0.01 tolerance
        // absorbs float rounding.
        assertEquals(20f * app.resources.displayMetrics.scaledDensity, b.videoTab.textSize, 0.01f)
        assertEquals(Typeface.DEFAULT_BOLD, b.videoTab.typeface)
        assertEquals(0xFF666666.toInt(), b.hotTab.currentTextColor)
        assertEquals(16f * app.resources.displayMetrics.scaledDensity, b.hotTab.textSize, 0.01f)
        assertEquals(Typeface.DEFAULT, b.hotTab.typeface)

        VestTestSupport.click(b.hotTab)
        assertEquals(View.VISIBLE, b.hotRecycler.visibility)
        assertEquals(View.GONE, b.videoRecycler.visibility)
        assertEquals(0xFF333333.toInt(), b.hotTab.currentTextColor)
        assertEquals(0xFF666666.toInt(), b.videoTab.currentTextColor)
    }

    @Test
    fun pullToRefreshLoadsBothListsAgain() {
        val fragment = open()
        val asked = articleRequests()
        val hotBefore = fragment.viewModel.mHotArticleData.value
        val videoBefore = fragment.viewModel.mVideoArticleData.value

        // autoRefresh starts a pull from code, as a user's drag would.
        fragment.binding.refreshLayout.autoRefresh()
        waitUntil("both lists again") {
            // Both lists must be new instances and exactly two more requests must have reached the
            // server, so a repeated delivery of the old data does not count as the reload.
            articleRequests() == asked + 2 && fragment.viewModel.mHotArticleData.value !== hotBefore &&
                fragment.viewModel.mVideoArticleData.value !== videoBefore
        }
        assertNotSame(hotBefore, fragment.viewModel.mHotArticleData.value)
        assertEquals(catalogueTitles(ReviewDramaInfoViewModel.ARTICLE_TYPE_HOT), titles(fragment, hot = true).toSet())
        assertEquals(catalogueTitles(ReviewDramaInfoViewModel.ARTICLE_TYPE_VIDEO), titles(fragment, hot = false).toSet())
        // The spinner stops (the lists came; at the latest 1.5 s after the pull).
        waitUntil("the refresh to end") { !fragment.binding.refreshLayout.isRefreshing }
    }

    @Test
    fun tappingAnArticleRoutesToItsDetailWithTheArticle() {
        val fragment = open()
        val row = VestTestSupport.rows<ItemArticleListBinding>(fragment.binding.hotRecycler)[1]
        // Row 1 and data index 1 are the same article, because the rows keep the data's order.
        val article: ReviewInfoArticleListBean = fragment.viewModel.mHotArticleData.value!![1]

        VestTestSupport.click(row.itemLayout)

        val route = Uri.parse(RouterManager.currentRouter)
        assertEquals("/ReviewArticleDetailActivity", route.path)
        assertEquals(article.title, route.getQueryParameter("articleTitle"))
        assertEquals(article.image, route.getQueryParameter("articleMainImage"))
        assertEquals(article.content, route.getQueryParameter("articleContent"))
        // The detail screen shows the article.
        val detail = VestTestSupport.opened(ReviewArticleDetailActivity::class.java)
        assertEquals(article.title, detail.binding.titleText.text.toString())
        assertEquals(article.content, detail.binding.contentText.text.toString())
        assertEquals(View.VISIBLE, detail.binding.mainImage.visibility)
    }

    @Test
    fun anArticleWithoutImageShowsNone() {
        VestTestSupport.host(DramaInfoFragment())
        "/app/ReviewArticleDetailActivity".withParams("articleTitle", "标题").withParams("articleMainImage", "")
            .withParams("articleContent", "正文").navigation()
        val detail = VestTestSupport.opened(ReviewArticleDetailActivity::class.java)
        assertEquals("正文", detail.binding.contentText.text.toString())
        assertEquals(View.GONE, detail.binding.mainImage.visibility)
    }
}
