package com.net.common.ad

import android.os.Looper
import appserver.AppServer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.net.common.ext.LiveEventBusKey
import com.net.common.ext.getBoolean
import com.net.common.ext.navigation
import com.net.common.manager.DataStoreManager
import com.net.common.ui.main.MainTestSupport.config
import com.net.common.ui.main.MainTestSupport.dataCopy
import com.net.common.ui.main.MainTestSupport.openMain
import com.net.common.ui.main.MainTestSupport.start
import com.net.common.ui.vest.VestTestSupport.app
import com.net.common.ui.vest.VestTestSupport.idle
import com.net.common.ui.vest.VestTestSupport.waitUntil
import com.xy.analytics.sdk.AnalysisManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * The ad layer as the app runs without an ad SDK (the stand-in fills nothing), on the main screen against
 * the stand-in server: the start's ad init, the insert ads the app asks for, and the loading views that
 * wait for an ad.
 */
@RunWith(RobolectricTestRunner::class)
class AdLayerTest {

    companion object {
        /**
         * Shared by every test of the class: one data copy, and one server started on first use.
         */
        val data by lazy { dataCopy() }
        val server: AppServer by lazy { AppServer.start(data) }
    }

    /**
     * Counts the ad_request analytics events for a slot. Tests compare counts before and after,
     * since the events pile up across tests.
     */
    private fun adsAskedFor(adId: String) =
        AnalysisManager.getInstance().events.count { it.first == "ad_request" && it.second?.getString("adId") == adId }

    @Test
    fun theAdInitTellsTheWaitingScreensItIsDone() {
        val finished = mutableListOf<Boolean>()
        // observeForever needs no lifecycle owner; every value posted is collected.
        getBoolean(LiveEventBusKey.AD_INIT_FINISH).observeForever { finished += it }
        app.initAd()
        idle()
        // The init reports exactly once, with true.
        assertEquals(listOf(true), finished)
    }

    @Test
    fun leavingTheDramaDetailAsksForTheConfiguredInsertAdAndTheScreenStays() {
        start(server)
        val controller = openMain()
        val main = controller.get()
        // Taken first, because an earlier test may already have asked for the same slot.
        val before = adsAskedFor("102100005")
        // The drama detail screen asks the main screen for its closing insert ad (slot insertCloseDramaplay).
        LiveEventBus.get<String>("show_insert_ad").post("")
        waitUntil("the insert ad asked for") { adsAskedFor("102100005") > before }
        idle()
        // The insert ad must not close the main screen.
        assertFalse(main.isFinishing)
        controller.pause().stop().destroy()
    }

    @Test
    fun theUnlockInsertAdFollowsTheRateAndTheDailyCapAndANoFillUsesNoneOfIt() {
        // Every draw passes at a rate of 100; at most 3 shows a day.
        config(data) { it.getJSONObject("globalConfig")["unlock_show_full_screen_ad_rate"] = 100 }
        start(server)
        val controller = openMain()
        val main = controller.get()
        // Today's count starts from 0.
        DataStoreManager.showInsertAdNumForUnlock = 0
        var continued = 0
        assertTrue(AdManager.showInsertAdForUnlockDrama(main) { continued++ })
        waitUntil("the unlock flow continued") { continued == 1 }
        assertEquals(1, adsAskedFor("102100006"))
        // A no-fill does not count toward the cap, so the count stays 0.
        assertEquals(0, DataStoreManager.showInsertAdNumForUnlock)
        // No loading dialog is left behind.
        assertNull(main.loadingDialog)

        // Today's three shows used up: none asked for, the unlock goes on without one.
        DataStoreManager.showInsertAdNumForUnlock = 3
        assertFalse(AdManager.showInsertAdForUnlockDrama(main) { continued++ })
        // The next day the count starts again.
        DataStoreManager.showInsertAdDateForUnlock -= 24 * 3600 * 1000L
        assertTrue(AdManager.showInsertAdForUnlockDrama(main) { continued++ })
        // Reset to 0 on the new day, and the no-fill again adds nothing.
        assertEquals(0, DataStoreManager.showInsertAdNumForUnlock)
        waitUntil("the unlock flow continued") { continued == 2 }
        controller.pause().stop().destroy()
    }

    @Test
    fun aRewardAdsLoadingViewShowsWhileTheAdIsAwaitedAndClosesWhenNoneComes() {
        start(server)
        val controller = openMain()
        val main = controller.get()

        ShadowToast.reset()
        // The reward loading view ("2"): shown once the ad has not come within 500 ms (the server is slow to
        // make the order: held here), closed on the no-ad answer.
        val dialog = synchronized(server.state) {
            "qrabbit://app/playRewardAd?bizParams=b&bizAdType=unlock&loadingType=2".navigation()
            // 600 ms, just past the 500 ms after which the loading view appears.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
            main.adLoading!!.also { assertTrue(it.isAdded) }
        }
        // Once the lock is released the server answers, no ad fills, and a toast follows.
        waitUntil("the no-ad answer") { ShadowToast.getLatestToast() != null }
        idle()
        assertNull(main.adLoading)
        assertFalse(dialog.isAdded)
        assertEquals("获取广告异常，请稍后再试", ShadowToast.getTextOfLatestToast())

        // The plain loading view ("1") the same way.
        ShadowToast.reset()
        synchronized(server.state) {
            "qrabbit://app/playRewardAd?bizParams=b&bizAdType=unlock&loadingType=1".navigation()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
            // Checked while the lock still holds back the answer.
            assertTrue(main.loadingDialog!!.isShowing)
        }
        waitUntil("the no-ad answer") { ShadowToast.getLatestToast() != null }
        assertNull(main.loadingDialog)
        controller.pause().stop().destroy()
    }
}
