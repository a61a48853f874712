package com.net.common.ui.mine

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import appserver.AppServer
import com.net.common.databinding.ItemFeedAdByMineBinding
import com.net.common.databinding.ItemTabMineFuncInfoBinding
import com.net.common.manager.DataStoreManager
import com.net.common.ui.vest.VestTestSupport.app
import com.net.common.ui.vest.VestTestSupport.click
import com.net.common.ui.vest.VestTestSupport.idle
import com.net.common.ui.vest.VestTestSupport.rows
import com.net.common.ui.vest.VestTestSupport.waitUntil
import com.net.common.ui.web.WebActivity
import com.net.common.util.TimeUtil
import com.xy.common.dataStore.CacheStore
import com.xy.common.device.DeviceInfo
import com.zalrotia.qrabbit.ARouterTestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

/** The app started against the stand-in server (device report, ad slots, global config, switches), as before the main screen. */
internal fun startApp(server: AppServer): appserver.User {
    // The domain is set before initBusiness, so every start-up request reaches this server.
    DataStoreManager.customDomain = server.url
    DataStoreManager.isAgreeFirstRule = true
    // The install counts as reported: the tracking host is fixed in TrackInstallManager's code.
    CacheStore.getCacheStoreWithKey("XyCache").write("InstallUploadedFix", true)
    ARouterTestSupport.seedRouteCache(app)
    val steps = mutableListOf<String>()
    // "business" alone is not enough. The ad slots, global config and switches come from separate
    // answers, so the wait also needs each of them filled.
    app.initBusiness { steps += it }
    waitUntil("the start-up") {
        "business" in steps && DataStoreManager.adConfig.insertMineList != null &&
            DataStoreManager.globalConfig.app_center_ad_show_number != null &&
            DataStoreManager.functionSwitchBean.member_entrance_center_page_switch != null
    }
    // Whatever the start opened (no main screen here) is set aside, so a test sees only what it opens.
    while (shadowOf(app).nextStartedActivity != null) Unit
    // The start-up's device report must have created this device's user; otherwise the !! throws.
    return server.state.userOfDevice(DeviceInfo.deviceId)!!
}

/** The Mine tab in a host screen, as the main screen shows it, once its first resume's requests answered. */
internal fun openMine(): Pair<ActivityController<AppCompatActivity>, MineFragment> {
    val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
    val fragment = MineFragment()
    // commitNow attaches and resumes the fragment at once, so its first resume's requests are
    // already sent when the wait begins.
    host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    // Each value comes from its own request, so the wait covers all four.
    waitUntil("the Mine page's data") {
        fragment.viewModel.mUserCenterFuncBean.value != null && fragment.viewModel.mMemberInfoBean.value != null &&
            fragment.binding.i.text.isNotEmpty() && fragment.viewModel.baseConfigSwitch.value != null
    }
    return host to fragment
}

/**
 * Takes the oldest opened screen off the queue, so two calls never return the same intent.
 */
private fun opened(): Intent = shadowOf(app).nextStartedActivity ?: throw AssertionError("nothing was opened")

@RunWith(RobolectricTestRunner::class)
class MineFragmentTest {

    @Test
    fun showsTheUserTheMemberCardAndTheFunctionRowsAndOpensTheirLinks() {
        val server = AppServer.start()
        try {
            val user = startApp(server)
            // Set before openMine, so the first user-info answer already carries 30.
            server.state.users.getValue(user.userId).diamonds = 30
            val (host, mine) = openMine()
            val b = mine.binding

            // Header: the configured title with the user id, and the diamonds of getUserInfo.
            assertEquals("我的" + user.userId, b.l.text.toString())
            assertEquals("30", b.i.text.toString())
            // Both entrances are switched on by the server: the recharge button and the member card
            // (not a member: bubble, button text, no expiry line).
            assertEquals(View.VISIBLE, b.a.visibility)
            assertEquals(View.VISIBLE, b.c.visibility)
            assertEquals("立即开通", b.n.text.toString())
            assertEquals("限时优惠", b.h.text.toString())
            assertEquals(View.GONE, b.k.visibility)

            // The function rows of an unbound user, and the feed ad row at position 3 (index 2);
            // the no-fill ad leaves it empty and every function row in place.
            val shown = rows<ViewDataBinding>(b.e)
            // Rows that are not function rows become "AD", so the whole order is checked in one
            // assertion.
            val titles = shown.map { (it as? ItemTabMineFuncInfoBinding)?.tvTitle?.text?.toString() ?: "AD" }
            assertEquals(listOf("会员中心", "绑定手机", "AD", "观看历史", "帮助与反馈", "设置"), titles)
            assertEquals(0, (shown[2] as ItemFeedAdByMineBinding).adContainer.childCount)

            // A row opens its link through the router: the member centre in the web screen.
            click(shown[0].root)
            val row = opened()
            assertEquals(WebActivity::class.java.name, row.component?.className)
            assertEquals(server.page("member.html"), row.getStringExtra("url"))

            // The member card and the recharge button open the member page, marked as from Mine.
            click(b.c)
            val card = opened()
            assertEquals(WebActivity::class.java.name, card.component?.className)
            assertEquals("2", card.getStringExtra("item_id"))
            click(b.a)
            assertEquals(server.page("member.html"), opened().getStringExtra("url"))

            // Switched off (a later fetch of the switches), both entrances go at the next resume.
            DataStoreManager.functionSwitchBean = DataStoreManager.functionSwitchBean.apply {
                member_entrance_center_page_switch = 0
                recharge_entrance_center_page_switch = 0
            }
            // Pausing and resuming re-runs the resume step. The result may come later, hence the
            // wait.
            host.pause().resume()
            waitUntil("the switches after the resume") { b.c.visibility == View.GONE }
            assertEquals(View.GONE, b.a.visibility)
        } finally {
            server.stop()
        }
    }
}

/** The Mine page's interstitial: at most `app_center_ad_show_number` shows a day, counted only when one showed. */
@RunWith(RobolectricTestRunner::class)
class MineInsertAdDailyCapTest {

    @Test
    fun theInterstitialIsAskedForOnlyUnderTodaysCapAndANoFillUsesNoneOfIt() {
        val server = AppServer.start()
        try {
            startApp(server)
            // The cap checks below assume a daily cap of exactly 1.
            assertEquals(1, DataStoreManager.globalConfig.app_center_ad_show_number)
            val (host, mine) = openMine()

            // First resume: asked for once; the no-fill stand-in shows none, so nothing is counted.
            val first = mine.insertAd
            assertNotNull(first)
            // The ad's answer is asynchronous, so the count is checked only after it.
            waitUntil("the no-fill answer") { first!!.perloadReady == -1 }
            assertEquals(0, DataStoreManager.showInsertAdNum)
            assertTrue(TimeUtil.isToday(DataStoreManager.showInsertAdDate))

            // A later resume of the same page does not ask again.
            host.pause().resume(); idle()
            assertSame(first, mine.insertAd)

            // Today's one show used up: not asked for.
            DataStoreManager.showInsertAdNum = 1
            mine.showInsertAd()
            assertSame(first, mine.insertAd)

            // The next day the count starts again.
            DataStoreManager.showInsertAdDate = System.currentTimeMillis() - 24 * 3600 * 1000L
            mine.showInsertAd()
            // A different object shows that a new interstitial was asked for.
            assertNotSame(first, mine.insertAd)
            assertEquals(0, DataStoreManager.showInsertAdNum)
        } finally {
            server.stop()
        }
    }
}
