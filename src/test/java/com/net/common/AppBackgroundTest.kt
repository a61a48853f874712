package com.net.common

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import appserver.AppServer
import com.net.common.ad.SecondSplashAdActivity
import com.net.common.bean.PushNotifyBean
import com.net.common.manager.DataStoreManager
import com.net.common.manager.NotificationManager as AppNotifications
import com.net.common.ui.main.MainActivity
import com.net.common.ui.main.MainTestSupport.config
import com.net.common.ui.main.MainTestSupport.dataCopy
import com.net.common.ui.main.MainTestSupport.openMain
import com.net.common.ui.main.MainTestSupport.start
import com.net.common.ui.vest.VestTestSupport.app
import com.net.common.ui.vest.VestTestSupport.idle
import com.net.common.ui.vest.VestTestSupport.waitUntil
import com.net.common.ui.web.WebActivity
import com.net.common.video.jzvd.JZMediaAliyun
import com.net.hlvideo.ui.drama.detail.DramaDetailActivity
import com.net.hlvideo.ui.favorite.FavoriteTestSupport
import com.xy.analytics.sdk.AnalysisManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.URLEncoder
import java.time.Duration
import kotlin.random.Random

/**
 * The app leaves for the background and comes back, through the main screen's real lifecycle: the
 * "continue watching" notification of the last watched drama, and the second splash ad on a return
 * after the server's gap (app_second_time_show_ad_time).
 */
@RunWith(RobolectricTestRunner::class)
class AppBackgroundTest {

    /**
     * Robolectric's shadow of the system notification manager, which records every notification
     * posted.
     */
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    /**
     * 23900 is the id this test expects the continue-watching notification to be posted under.
     */
    private fun continueWatching(): Notification? = notifications.getNotification(23900)

    @Test
    fun aPushAfterARestartDoesNotTakeTheIdOfThePreviousStartsFirstPush() {
        // The id that each start gave its first push while the ids came from one fixed seed.
        val previousStartsFirstId = Random(2409898).nextInt(Int.MAX_VALUE)
        // Exactly one push is posted. Its id must not be the seeded one, so ids do not repeat from
        // one start to the next.
        AppNotifications.createNotification(PushNotifyBean().apply { pushTitle = "精彩短剧"; linkUrl = "qrabbit://app/WebActivity" })
        assertEquals(1, notifications.allNotifications.size)
        assertNull(notifications.getNotification(previousStartsFirstId))
    }

    @Test
    fun theBackgroundShowsTheLastDramaAndAReturnAfterTheGapShowsTheSecondSplashWhichOpensTheWaitingLink() {
        // config edits this copy, and the server started below serves it.
        val data = dataCopy()
        // An update takes the main screen, so the link it was opened with waits (holderUrl).
        config(data) { it.getJSONObject("upgrade")["latestVersion"] = "9.9.9" }
        // The second splash's gap, 2 s here (the server's own is 60 s).
        config(data) { it.getJSONObject("globalConfig")["app_second_time_show_ad_time"] = 2 }
        val server = AppServer.start(data)
        try {
            start(server)
            // The user watches 总裁归来 from episode 1 on to episode 2 on the drama screen, which keeps the last drama watched.
            val intent = Intent(app, DramaDetailActivity::class.java).putExtra("dramaId", "101").putExtra("sourceType", "API")
            val drama = Robolectric.buildActivity(DramaDetailActivity::class.java, intent).setup()
            waitUntil("episode 1 playing") { DataStoreManager.lastWatchDramaBean.index == 1 }
            // Moves playback past one episode's length so that episode 2 starts.
            FavoriteTestSupport.pass(JZMediaAliyun.DURATION_MS)
            waitUntil("episode 2 playing") { DataStoreManager.lastWatchDramaBean.index == 2 }
            // The drama screen is gone before the main screen opens, so the notification can only
            // come from the stored last drama.
            drama.pause().stop().destroy()
            val link = "qrabbit://app/WebActivity?url=" + URLEncoder.encode(server.page("help.html"), "UTF-8")
            val controller = openMain("url" to link)
            val main = controller.get()
            waitUntil("the update answer") { main.viewModel.appUpdateData.value != null }
            // One second of looper time lets the update answer take the screen before holderUrl is
            // checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            assertEquals(link, main.holderUrl)

            // Away for a moment: back before the gap, no second splash.
            controller.pause().stop()
            // Resumed with almost no time away, well under the 2 s gap, so no activity may start.
            controller.restart().resume()
            idle()
            assertNull(shadowOf(app).peekNextStartedActivity())

            // Away for longer: the notification offers the drama at the episode the user left it on; a tap opens the main screen with its url.
            controller.pause().stop()
            // The start of the away time, taken from the real clock that the gap is measured by.
            val left = System.currentTimeMillis()
            // Three seconds of looper time lets the notification post; the real-clock gap is
            // covered by the sleep further down.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            waitUntil("the continue-watching notification") { continueWatching() != null }
            val shown = continueWatching()!!
            assertEquals("总裁归来", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
            assertEquals("观看至第2集", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
            shown.contentIntent.send()
            val tapped = shadowOf(app).nextStartedActivity
            assertEquals(MainActivity::class.java.name, tapped.component?.className)
            // The tap routes to the drama through MainActivity's url extra, with the dramaId and
            // sourceType it was watched with.
            assertEquals("/app/DramaDetailActivity?dramaId=101&sourceType=API&exposedTypeFrom=22", tapped.getStringExtra("url"))

            // Back after the gap: the notification goes, and the second splash opens with the waiting link.
            Thread.sleep(maxOf(0L, left + 2500 - System.currentTimeMillis()))
            controller.restart().resume()
            idle()
            assertNull(continueWatching())
            // On failure this reports the app state, the time away and the gap, to show which
            // condition did not hold.
            val splashIntent = shadowOf(app).nextStartedActivity ?: throw AssertionError("no splash: state=${app.appState} " +
                "away=${System.currentTimeMillis() - app.inBackgroundTime} gap=${DataStoreManager.getGlobalConfig().app_second_time_show_ad_time}")
            assertEquals(SecondSplashAdActivity::class.java.name, splashIntent.component?.className)
            assertTrue(splashIntent.getStringExtra("routerUrl")!!.endsWith("help.html"))
            // The waiting link has moved to the splash, so the main screen must not open it a
            // second time.
            assertNull(main.holderUrl)

            // No splash ad fills: the splash opens the link and closes itself.
            val splash = Robolectric.buildActivity(SecondSplashAdActivity::class.java, splashIntent).setup().get()
            waitUntil("the splash to close") { splash.isFinishing }
            // The splash did ask for its ad, slot 102100001, before it gave up.
            assertTrue(AnalysisManager.getInstance().events.any { it.first == "ad_request" && it.second?.getString("adId") == "102100001" })
            val opened = shadowOf(app).nextStartedActivity
            assertEquals(WebActivity::class.java.name, opened.component?.className)
            assertEquals(server.page("help.html"), opened.getStringExtra("url"))
        } finally {
            // Stops the server even when an assertion fails.
            server.stop()
        }
    }
}
