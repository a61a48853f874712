package com.net.common.ui.main

import android.net.Uri
import android.content.Intent
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.net.common.ext.LiveEventBusKey
import com.net.common.ext.getBoolean
import com.net.common.manager.DataStoreManager
import com.net.common.ui.dialog.QuiteAppDialog
import com.net.common.ui.dialog.UpdateAppDialog
import com.net.common.util.TimeUtil
import com.net.hlvideo.ui.drama.DramaListFragment
import com.net.hlvideo.ui.majia.ContentHintFragment
import com.net.hlvideo.ui.majia.DramaInfoFragment
import com.net.hlvideo.ui.majia.JumpAppFragment
import com.net.hlvideo.ui.review.ReviewDramaHomeFragment
import com.net.hlvideo.ui.vip.SuperVipDramaFragment
import org.junit.Assert.assertNotNull
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import java.time.Duration
import java.util.concurrent.TimeUnit
import android.view.View
import appserver.AppServer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.net.common.manager.UserManager
import com.net.common.ui.main.MainTestSupport.config
import com.net.common.ui.main.MainTestSupport.currentPage
import com.net.common.ui.main.MainTestSupport.dataCopy
import com.net.common.ui.main.MainTestSupport.online
import com.net.common.ui.main.MainTestSupport.openMain
import com.net.common.ui.main.MainTestSupport.pages
import com.net.common.ui.main.MainTestSupport.resetData
import com.net.common.ui.main.MainTestSupport.serveTabs
import com.net.common.ui.main.MainTestSupport.shown
import com.net.common.ui.main.MainTestSupport.start
import com.net.common.ui.main.MainTestSupport.tabItems
import com.net.common.ui.main.tab.TestTabFragment
import com.net.common.ui.mine.MineFragment
import com.net.common.ui.vest.TabVestClockHomeFragment
import com.net.common.ui.vest.TabVestIdiomHomeFragment
import com.net.common.ui.vest.TabVestRiddleHomeFragment
import com.net.common.ui.vest.VestTestSupport.app
import com.net.common.ui.vest.VestTestSupport.click
import com.net.common.ui.vest.VestTestSupport.idle
import com.net.common.ui.vest.VestTestSupport.waitUntil
import com.net.common.ui.web.WebActivity
import com.net.hlvideo.ui.favorite.FavoriteDramaFragment
import com.net.hlvideo.ui.drama.detail.DramaDetailActivity
import com.net.common.databinding.ItemRecentlySmallBinding
import com.net.common.ui.vest.VestTestSupport.rows
import com.net.hlvideo.ui.home.DramaHomeFragment
import com.xy.xframework.web.WebBaseFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.URL
import java.net.URLEncoder

/**
 * The main screen against the stand-in server: bottom tabs from the start-up tab list, launch extras,
 * events, leaving it (back key, deleted account), and the update dialog with its caps. One class: each
 * JVM pays for Robolectric and the first screen once.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    companion object {
        // One server for the class: NetServiceManager keeps the domain of its first use in this JVM.
        val data by lazy { dataCopy() }
        /**
         * Started on first use and shared by every test, since the first domain used stays fixed
         * for the JVM.
         */
        val server: AppServer by lazy { AppServer.start(data) }
        /**
         * One day in milliseconds, used to move the last show into an earlier day.
         */
        val DAY = TimeUnit.DAYS.toMillis(1)
    }

    /**
     * Restores the server data before each test, so edits from serveTabs and config do not carry
     * into the next one.
     */
    @Before
    fun serverData() = resetData(data)

    /**
     * Exact "METHOD path" matches. The shared server's log grows across tests, so callers compare
     * against a count taken beforehand.
     */
    private fun count(request: String) = server.requests.count { it == request }

    @Test
    fun showsTheServersTabsAndSwitchesPagesOnATap() {
        start(server)
        val main = openMain().get()
        val b = main.binding
        assertEquals(View.GONE, b.networkLayout.errorView.visibility)
        // The global config does not ask for the gray theme.
        assertEquals(View.LAYER_TYPE_NONE, main.window.decorView.layerType)

        // One item per tab of the server's list, the first one selected; one page per tab.
        assertEquals(listOf("成语" to true, "谜语" to false, "打卡" to false, "追剧" to false, "首页" to false,
            "活动" to false, "我的" to false), tabItems(main).map(::shown))
        assertEquals(listOf(TabVestIdiomHomeFragment::class.java, TabVestRiddleHomeFragment::class.java,
            TabVestClockHomeFragment::class.java, FavoriteDramaFragment::class.java, DramaHomeFragment::class.java,
            WebBaseFragment::class.java, MineFragment::class.java), pages(main).map { it.javaClass })
        // The first tab is shown when the screen opens.
        assertEquals(0, b.viewPager.currentItem)

        // The user taps "mine": its page shows and its item takes the selected look.
        click(tabItems(main)[6].root)
        assertEquals(6, b.viewPager.currentItem)
        assertTrue(currentPage(main) is MineFragment)
        assertEquals("我的" to true, shown(tabItems(main)[6]))
        assertEquals("成语" to false, shown(tabItems(main)[0]))
        // The page code follows the selected tab.
        assertEquals("myCenterPage", main.getPageCode())
    }

    @Test
    fun aDramaWatchedAfterTheMainScreenOpenedIsOnTheBingeWatchTabWhenItIsFirstShown() {
        serveTabs(data, "home", "bingeWatch")
        // History and favourites are emptied, so the drama watched below is the only entry.
        val user = start(server).also { it.history.clear(); it.favourites.clear() }
        val controller = openMain()
        val main = controller.get()

        // The user leaves for a drama and watches its first episode: the server's history has it.
        controller.pause().stop()
        val intent = Intent(app, DramaDetailActivity::class.java).putExtra("dramaId", "101").putExtra("sourceType", "API")
        val drama = Robolectric.buildActivity(DramaDetailActivity::class.java, intent).setup()
        // Server threads write the history, so it is read under the server state's lock.
        waitUntil("the watching reported") { synchronized(server.state) { user.history[101] != null } }
        drama.pause().stop().destroy()

        // Back on the main screen, a tap on 追剧: its history strip has the drama without a pull.
        controller.restart().resume()
        click(tabItems(main)[1].root)
        val tab = currentPage(main) as FavoriteDramaFragment
        waitUntil("the drama in the history strip") { tab.binding.historyRecycler.adapter?.itemCount == 1 }
        assertEquals("总裁归来", rows<ItemRecentlySmallBinding>(tab.binding.historyRecycler)[0].tvDramaName.text.toString())
    }

    @Test
    fun theWebTabLoadsTheServerPageWithTheCommonParameters() {
        val user = start(server)
        val main = openMain().get()
        // The page loads when its tab is first shown.
        click(tabItems(main)[5].root)
        val web = pages(main)[5] as WebBaseFragment
        val loaded = Uri.parse(shadowOf(web.mWebView!!.view as android.webkit.WebView).lastLoadedUrl)
        // The page address is the server's own, with the common parameters added to its query.
        assertEquals(server.page("index.html"), loaded.buildUpon().clearQuery().build().toString())
        assertEquals("qrabbit", loaded.getQueryParameter("appKey"))
        assertEquals("official", loaded.getQueryParameter("channel"))
        assertEquals("1.0.0", loaded.getQueryParameter("appVersion"))
        assertEquals(user.token, loaded.getQueryParameter("token"))
        // The server serves the page behind that address.
        assertTrue(URL(loaded.toString()).readText().contains("<html"))
    }

    @Test
    fun everyTabNameOfTheAppOpensItsOwnPage() {
        serveTabs(data, "home", "clock", "riddle", "idiom", "contentHint", "dramaList", "dramaVip", "dramaInfo",
            "reviewHome", "jumpApp", "bingeWatch", "mine")
        start(server)
        val main = openMain().get()
        assertEquals(listOf(DramaHomeFragment::class.java, TabVestClockHomeFragment::class.java, TabVestRiddleHomeFragment::class.java,
            TabVestIdiomHomeFragment::class.java, ContentHintFragment::class.java, DramaListFragment::class.java,
            SuperVipDramaFragment::class.java, DramaInfoFragment::class.java, ReviewDramaHomeFragment::class.java,
            JumpAppFragment::class.java, FavoriteDramaFragment::class.java, MineFragment::class.java), pages(main).map { it.javaClass })
    }

    @Test
    fun aTabTheAppHasNoPageForShowsItsName() {
        // A tab name the app does not know, and a web tab without a link.
        serveTabs(data, "home", "game", "web")
        start(server)
        val main = openMain().get()
        // Unknown names and a web tab without a link still get a page, one that shows the tab
        // name.
        assertEquals(3, pages(main).size)
        click(tabItems(main)[1].root)
        val game = currentPage(main) as TestTabFragment
        assertEquals("game", game.binding.tvTabName.text.toString())
        click(tabItems(main)[2].root)
        assertEquals("web", (currentPage(main) as TestTabFragment).binding.tvTabName.text.toString())
    }

    @Test
    fun launchExtrasChooseTheTabTheSecondTabAndTheLinkOpenedAfterTheUpdateCheck() {
        serveTabs(data, "dramaList", "home", "mine")
        start(server)
        val secondTabs = mutableListOf<String>()
        val observer = androidx.lifecycle.Observer<String> { secondTabs += it }
        LiveEventBus.get("secondTabChange", String::class.java).observeForever(observer)
        try {
            val link = "qrabbit://app/WebActivity?url=" + URLEncoder.encode(server.page("help.html"), "UTF-8")
            // Taken before opening, because the shared server's log already holds earlier checks.
            val asked = count("POST api/dialogData/versionUpgrade")
            val main = openMain("tabName" to "home", "secondTabPosition" to "2", "url" to link).get()
            // tabName selects the tab by name, and secondTabPosition is posted as "name@position".
            assertEquals(1, main.binding.viewPager.currentItem)
            assertTrue(currentPage(main) is DramaHomeFragment)
            assertEquals("home" to true, shown(tabItems(main)[1]))
            assertEquals(listOf("home@2"), secondTabs)

            // No update on the server: once it answered, the link opens.
            waitUntil("the link opened") { shadowOf(app).peekNextStartedActivity() != null }
            assertEquals(asked + 1, count("POST api/dialogData/versionUpgrade"))
            val opened = shadowOf(app).nextStartedActivity
            assertEquals(WebActivity::class.java.name, opened.component?.className)
            assertEquals(server.page("help.html"), opened.getStringExtra("url"))
            // holderUrl is cleared once the link has been opened.
            assertNull(main.holderUrl)
        } finally {
            LiveEventBus.get("secondTabChange", String::class.java).removeObserver(observer)
        }
    }

    @Test
    fun withoutANetworkTheErrorViewShowsUntilARetryFindsOne() {
        serveTabs(data, "dramaList", "home", "mine")
        start(server)
        online(false)
        val asked = count("POST api/dialogData/versionUpgrade")
        val main = openMain().get()
        val b = main.binding
        assertEquals(View.VISIBLE, b.networkLayout.errorView.visibility)
        assertEquals(View.GONE, b.loadingView.visibility)
        // With no network the tabs are never asked for, so the pager has no adapter.
        assertNull(b.viewPager.adapter)

        // Still none: the retry does nothing.
        click(b.networkLayout.titleBar.getChildAt(0))
        assertEquals(View.VISIBLE, b.networkLayout.errorView.visibility)

        // Back online, the retry (the title bar's left button) loads the tabs and checks for an update.
        online(true)
        click(b.networkLayout.titleBar.getChildAt(0))
        assertEquals(View.GONE, b.networkLayout.errorView.visibility)
        assertEquals(3, b.viewPager.adapter!!.itemCount)
        assertEquals(listOf("dramaList" to true, "home" to false, "mine" to false), tabItems(main).map(::shown))
        waitUntil("the update check") { count("POST api/dialogData/versionUpgrade") > asked }
    }

    @Test
    fun eventsSwitchTheTabAndShowOrHideTheBar() {
        serveTabs(data, "dramaList", "home", "mine")
        start(server)
        val main = openMain().get()
        val b = main.binding

        // mainTabChange selects a tab by its name.
        LiveEventBus.get("mainTabChange", String::class.java).post("mine")
        idle()
        assertEquals(2, b.viewPager.currentItem)
        assertEquals("mine" to true, shown(tabItems(main)[2]))
        assertEquals("mine", main.tabName)

        // "0" hides the bottom bar and "1" shows it.
        LiveEventBus.get("isShowMainTab", String::class.java).post("0")
        idle()
        assertEquals(View.GONE, b.bottomView.visibility)
        LiveEventBus.get("isShowMainTab", String::class.java).post("1")
        idle()
        assertEquals(View.VISIBLE, b.bottomView.visibility)
    }

    @Test
    fun eachResumeAsksTheServerForTheUser() {
        serveTabs(data, "home", "dramaList")
        val user = start(server)
        // Set before the screen opens, so the first resume's answer carries it.
        server.state.users.getValue(user.userId).diamonds = 5
        val controller = openMain()
        // The first resume's answer.
        waitUntil("the user info") { UserManager.userInfo.diamondTotal == "5" }
        assertFalse(UserManager.isVipMember())

        // The user became a member elsewhere (e.g. paid on the web); coming back to the screen shows it.
        server.state.grantMember(user.userId, 30)
        // Every resume asks again, so a change made elsewhere shows on return.
        controller.pause().resume()
        waitUntil("the user info after the resume") { UserManager.isVipMember() }
    }

    @Test
    fun theGlobalConfigTurnsTheScreenGray() {
        serveTabs(data, "home", "dramaList")
        config(data) { it.getJSONObject("globalConfig")["show_gray_theme"] = 1 }
        start(server)
        val main = openMain().get()
        // show_gray_theme = 1 puts the window's decor view on a hardware layer; otherwise it has
        // none.
        assertEquals(View.LAYER_TYPE_HARDWARE, main.window.decorView.layerType)
    }

    // ---- leaving the screen

    /** The back key, once the server said it has no exit dialog for the page: the app's own. */
    private fun back(main: MainActivity): QuiteAppDialog {
        // The back key first asks the server's showcase for an exit dialog, and shows
        // QuiteAppDialog only when none comes back.
        main.onBackPressed()
        waitUntil("the exit dialog") { main.supportFragmentManager.findFragmentByTag("QuiteAppDialog") != null }
        assertTrue("GET api/resourceData/resourceDataIndexShowcase" in server.requests)
        return main.supportFragmentManager.findFragmentByTag("QuiteAppDialog") as QuiteAppDialog
    }

    @Test
    fun backOffersToQuitAndQuittingClosesEveryScreen() {
        serveTabs(data, "home", "dramaList", "mine")
        start(server)
        val earlier = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val controller = openMain()
        val main = controller.get()
        val dialog = back(main)
        // The dialog's feed ad: none filled, the row stays empty.
        assertEquals(0, dialog.binding.adContainer.childCount)
        assertFalse(main.isFinishing)

        click(dialog.binding.tvCancel)
        assertFalse(dialog.isAdded)
        assertTrue(main.isFinishing)
        // Quitting finishes every open screen, including ones opened before the main screen.
        assertTrue(earlier.isFinishing)
        // The process exit is due 500 ms later on the main thread, which this test does not reach.
        controller.pause().stop().destroy()
    }

    @Test
    fun backThenStayingOpensTheDramaListTab() {
        serveTabs(data, "home", "dramaList", "mine")
        start(server)
        val controller = openMain()
        val main = controller.get()
        assertEquals(0, main.binding.viewPager.currentItem)
        val dialog = back(main)

        click(dialog.binding.tvOk)
        assertFalse(dialog.isAdded)
        // Staying routes to the main screen with tabName "dramaList".
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.component?.className)
        assertEquals("dramaList", intent.getStringExtra("tabName"))
        // The main screen is single-task: the route reaches the open one.
        controller.newIntent(intent)
        idle()
        assertEquals(1, main.binding.viewPager.currentItem)
        assertTrue(currentPage(main) is DramaListFragment)
        assertEquals("dramaList" to true, shown(tabItems(main)[1]))
        assertFalse(main.isFinishing)
    }

    @Test
    fun anAccountDeletedOnTheServerClosesTheApp() {
        serveTabs(data, "home", "dramaList")
        val user = start(server)
        val earlier = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val controller = openMain()
        val main = controller.get()
        try {
            // The account is deleted (from another device); the next resume's user request hears so (10010).
            server.state.cancel(server.state.users.getValue(user.userId))
            controller.pause().resume()
            waitUntil("the screens closed") { main.isFinishing }
            assertTrue(earlier.isFinishing)
        } finally {
            // The event is sticky and LiveEventBus lives on in this JVM.
            getBoolean(LiveEventBusKey.USER_ACCOUNT_DELETED).post(false)
            idle()
        }
    }

    // ---- the update dialog

    /** The server offers version 9.9.9 (update 1: at most 3 shows, 1 a day, not forced). */
    private fun newerVersion() {
        serveTabs(data, "home", "mine")
        config(data) { it.getJSONObject("upgrade")["latestVersion"] = "9.9.9" }
    }

    /** The main screen once the server answered its update check and the dialog queue had its second. */
    private fun openChecked(vararg extras: Pair<String, String>): ActivityController<MainActivity> {
        val controller = openMain(*extras)
        // Waits for the update answer. The dialog is queued behind another one, so the clock is
        // moved 1 s and the looper drained.
        waitUntil("the update answer") { controller.get().viewModel.appUpdateData.value != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        idle()
        return controller
    }

    private fun updateDialog(main: MainActivity) = main.supportFragmentManager.findFragmentByTag("UpdateAppDialog") as UpdateAppDialog?

    /** Whether a fresh main screen shows the update dialog. */
    private fun shows(): Boolean {
        val controller = openChecked()
        val shown = updateDialog(controller.get()) != null
        // Each screen is destroyed, so every call is a fresh open that counts its own show.
        controller.pause().stop().destroy()
        return shown
    }

    @Test
    fun aNewerVersionShowsTheUpdateDialogAndCountsTheShow() {
        newerVersion()
        start(server)
        val link = "qrabbit://app/WebActivity?url=" + URLEncoder.encode(server.page("help.html"), "UTF-8")
        val main = openChecked("url" to link).get()
        val dialog = updateDialog(main)!!
        assertEquals("发现新版本", dialog.binding.tvUpdateTitle.text.toString())
        assertEquals("修复了一些问题", dialog.binding.tvUpdateContent.text.toString())
        assertEquals(View.VISIBLE, dialog.binding.tvUpdateCancel.visibility)
        // Counted for the caps: the first show of update 1, today's first.
        assertEquals(mapOf(1 to 1), DataStoreManager.updateDialogShowMap)
        assertTrue(TimeUtil.isToday(DataStoreManager.updateDialogLastShowTime))
        assertEquals(1, DataStoreManager.updateDialogDayShowNum)
        // The update takes the screen: the link the screen was opened with waits.
        assertNull(shadowOf(app).peekNextStartedActivity())
        assertEquals(link, main.holderUrl)

        // "Later" closes it.
        click(dialog.binding.tvUpdateCancel)
        assertFalse(dialog.isAdded)
    }

    @Test
    fun atMostOneShowADayAndThreeInAll() {
        newerVersion()
        start(server)
        assertTrue(shows())
        // Today's one show is used.
        assertFalse(shows())
        // The next day: one more, and again only one.
        DataStoreManager.updateDialogLastShowTime -= DAY
        assertTrue(shows())
        assertEquals(1, DataStoreManager.updateDialogDayShowNum)
        assertFalse(shows())
        DataStoreManager.updateDialogLastShowTime -= DAY
        assertTrue(shows())
        // Three shows in all: not on a later day either.
        DataStoreManager.updateDialogLastShowTime -= DAY
        assertFalse(shows())
        // The total for update 1 stops at 3.
        assertEquals(mapOf(1 to 3), DataStoreManager.updateDialogShowMap)
    }

    @Test
    fun aForcedUpdateAndZeroLimitsSkipTheCaps() {
        newerVersion()
        val apk = server.url + "download/qrabbit-9.9.9.apk"
        config(data) { it.getJSONObject("upgrade").apply { put("upgradeMode", 2); put("upgradeFileUrl", apk) } }
        start(server)
        // Both caps used up.
        DataStoreManager.updateDialogShowMap = hashMapOf(1 to 3)
        DataStoreManager.updateDialogDayShowNum = 1
        DataStoreManager.updateDialogLastShowTime = System.currentTimeMillis()

        // Forced: shown all the same, and it cannot be put off; "update" hands the package to the system.
        val controller = openChecked()
        val dialog = updateDialog(controller.get())
        assertNotNull(dialog)
        assertEquals(View.GONE, dialog!!.binding.tvUpdateCancel.visibility)
        assertFalse(dialog.isCancelable)
        // "Update" opens the package URL with ACTION_VIEW, and the forced dialog stays open.
        click(dialog.binding.tvUpdateSure)
        val download = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, download.action)
        assertEquals(apk, download.dataString)
        assertTrue(dialog.isAdded)
        controller.pause().stop().destroy()

        // Not forced, but with no limits (0 in all, 0 a day).
        config(data) { it.getJSONObject("upgrade").apply { put("upgradeMode", 1); put("totalPopupNums", 0); put("popupFrequency", 0) } }
        assertTrue(shows())
    }
}
