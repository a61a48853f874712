package com.net.hlvideo.ui.drama.detail

import android.content.Intent
import android.view.View
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import appserver.AppServer
import appserver.User
import cn.jzvd.Jzvd
import com.alibaba.fastjson.JSONObject
import com.jeremyliao.liveeventbus.LiveEventBus
import com.net.common.databinding.HaoluItemDramaIndexBinding
import com.net.common.databinding.HaoluItemUnlockDramaDialogBinding
import com.net.common.databinding.ItemFavoriteDramaListBinding
import com.net.common.network.Request
import com.net.common.ui.mine.startApp
import com.net.common.ui.vest.VestTestSupport.click
import com.net.common.ui.vest.VestTestSupport.io
import com.net.common.ui.vest.VestTestSupport.app
import com.net.common.ui.vest.VestTestSupport.rows
import com.net.common.ui.vest.VestTestSupport.waitUntil
import com.net.common.video.jzvd.JZMediaAliyun
import com.net.hlvideo.bean.DramaBean
import com.net.hlvideo.ui.dialog.PauseDramaPlayDialog
import com.net.hlvideo.ui.dialog.SelectDramasDialog
import com.net.hlvideo.ui.dialog.UnlockDramaDialog
import com.net.hlvideo.ui.favorite.FavoriteTestSupport
import com.zalrotia.xadv2.bean.GainRewardBean
import com.zalrotia.xadv2.bean.RewardAdVerifyResult
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DramaDetailActivityTest {

    companion object {
        // One server for the class: the app's network keeps the domain of its first use in the JVM.
        val server: AppServer by lazy { AppServer.start() }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    /**
     * Kept so closeScreens can destroy every screen a test built, including one left open when an
     * assertion failed.
     */
    private val screens = mutableListOf<ActivityController<DramaDetailActivity>>()

    /** The screens a test opened close with it, so that their player stops (the player's state is static). */
    @After
    fun closeScreens() = screens.forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }

    /** The app against the server with its guest user, no member, who has watched and followed nothing. */
    private fun start(): User = FavoriteTestSupport.start(server).also { it.memberUntil = 0 }

    /**
     * Drama [id] opened as a home list does (the router hands the route's parameters over as string extras), once
     * its detail answered. The screen is started here: ARouter keeps the first test's application.
     */
    private fun open(id: Int): DramaDetailActivity {
        val intent = Intent(app, DramaDetailActivity::class.java)
            .putExtra("dramaId", id.toString()).putExtra("sourceType", "API").putExtra("exposedTypeFrom", "10")
        val activity = Robolectric.buildActivity(DramaDetailActivity::class.java, intent).setup().also { screens += it }.get()
        // Waits for both the detail and the close-page ad, so no later step runs while either is
        // still loading.
        waitUntil("the drama") { activity.mDramaBean?.title != null && activity.viewModel.closePageAd != null }
        return activity
    }

    /**
     * Only STATE_PLAYING counts. A paused or still-preparing player does not count as playing.
     */
    private fun playing(activity: DramaDetailActivity) = activity.binding.videoPlayer.state == Jzvd.STATE_PLAYING

    /**
     * Only a dialog that is currently showing counts. A dismissed fragment that is still attached
     * gives null.
     */
    private inline fun <reified D : DialogFragment> dialog(activity: DramaDetailActivity): D? =
        activity.supportFragmentManager.fragments.filterIsInstance<D>().firstOrNull { it.dialog?.isShowing == true }

    /** The episode the user last watched of drama [id], as the server's history says. */
    private fun watched(user: User, id: Int) = synchronized(server.state) { user.history[id]?.episode }

    @Test
    fun showsTheDramaPlaysTheChosenEpisodeAndTheWatchingReachesTheHistory() {
        val user = start()
        // The route that home, binge-watch, history and notifications open is this screen.
        val route = ARouter.getInstance().build("/app/DramaDetailActivity").also { LogisticsCenter.completion(it) }
        // completion resolves the route path to a class. This checks that the path leads to this
        // screen.
        assertEquals(DramaDetailActivity::class.java, route.destination)
        val activity = open(101)
        val b = activity.binding
        assertEquals("总裁归来", b.tvTitle.text.toString())
        assertEquals("选集 · 共30集", b.tvSelect.text.toString())
        assertEquals("第1集", b.tvEpisode.text.toString())
        // The history report is asynchronous, so the wait needs both playback and the server's
        // record.
        waitUntil("episode 1 playing and reported") { playing(activity) && watched(user, 101) == 1 }

        // The picker: every episode, those past the five free ones locked; the user picks the third.
        click(b.tvSelect)
        val picker = dialog<SelectDramasDialog>(activity)!!
        val episodes = rows<HaoluItemDramaIndexBinding>(picker.binding.rvEpisodes)
        assertEquals(30, episodes.size)
        // Rows are zero-based: index 4 is episode 5, the last free one, and index 5 is episode 6,
        // the first locked one.
        assertEquals(View.GONE, episodes[4].tvLock.visibility)
        assertEquals(View.VISIBLE, episodes[5].tvLock.visibility)
        click(episodes[2].root)
        assertEquals("第3集", b.tvEpisode.text.toString())
        waitUntil("episode 3 playing and reported") { playing(activity) && watched(user, 101) == 3 }

        // The episode plays to its end: the next one follows and the history has it.
        FavoriteTestSupport.pass(JZMediaAliyun.DURATION_MS)
        // Passing one episode's full duration ends episode 3, and playback moves on to 4 by
        // itself.
        waitUntil("episode 4 playing and reported") { playing(activity) && watched(user, 101) == 4 }
        val last = io { Request.getRecentlyBrowserDrama()() }.data!!
        assertEquals(101, last.videoId)
        // The server reports the episode as a string.
        assertEquals("4", last.videoCurrentEpisode)
    }

    @Test
    fun aLockedEpisodeAsksToUnlockAndStaysLockedWhenNoAdComesAndThePaymentFails() {
        val user = start()
        // The history puts the user at episode 6, so the screen resumes there, past the five free
        // episodes.
        server.state.watch(user.userId, 101, 6)
        val activity = open(101)
        val b = activity.binding

        // The user comes back at episode 6, past the free ones: the overlay and the unlock dialog, nothing plays.
        assertEquals(6, activity.needUnLockIndex)
        assertEquals(View.VISIBLE, b.c.visibility)
        assertEquals("第6集未解锁", b.tvUnlockTip.text.toString())
        assertFalse(playing(activity))
        val ask = dialog<UnlockDramaDialog>(activity)!!
        // Each button is a separate bound child of llButtons. Their order, ad first and then pay,
        // is checked just below.
        val buttons = (0 until ask.binding.llButtons.childCount).map {
            androidx.databinding.DataBindingUtil.getBinding<HaoluItemUnlockDramaDialogBinding>(ask.binding.llButtons.getChildAt(it))!!
        }
        assertEquals(listOf("看广告解锁", "付费解锁"), buttons.map { it.tvName.text.toString() })

        // By the ad: none comes, the user is told, the episode stays locked.
        click(buttons[0].tvName)
        waitUntil("the no-ad tip") { ShadowToast.getTextOfLatestToast() == "暂时没有可观看的广告，请稍后再试" }
        assertEquals(View.VISIBLE, b.c.visibility)
        // The server holds no unlocked episodes of drama 101 for this user.
        assertTrue(server.state.unlockedOf(user.userId, 101).isEmpty())

        // By pay: the payment does not go through, the episode stays locked.
        click(b.tvUnlock)
        // Tapping tvUnlock opens the unlock dialog again. Child 1 is the pay button, following the
        // order asserted above.
        val again = dialog<UnlockDramaDialog>(activity)!!
        click(again.binding.llButtons.getChildAt(1).findViewById<View>(com.zalrotia.qrabbit.R.id.tvName)!!)
        waitUntil("the unpaid tip") { ShadowToast.getTextOfLatestToast() == "支付未完成，剧集仍未解锁" }
        assertEquals(View.VISIBLE, b.c.visibility)
        assertFalse(playing(activity))
        assertTrue(server.state.unlockedOf(user.userId, 101).isEmpty())
    }

    @Test
    fun aVerifiedRewardUnlocksTheEpisodeOnTheServerAndPlaysIt() {
        val user = start()
        server.state.watch(user.userId, 103, 6)
        val activity = open(103)
        // The unlock below goes through the ad callback directly, not through this dialog's
        // buttons.
        dialog<UnlockDramaDialog>(activity)!!.dismiss()
        // The ad's order names the episode; the ad was watched (its verification reached the server).
        val bizParams = JSONObject(mapOf("dramaId" to 103, "index" to 6)).toJSONString()
        // The reward order's extra has to come back unchanged in the verification below, so the
        // server can tie it to drama 103, episode 6.
        val extra = io { Request.adRequestForReward("102200002", bizParams)() }.data!!.extra
        io { Request.adComplete(RewardAdVerifyResult().apply { this.extra = extra; eventCode = "rewardVerify" })() }

        // Called directly, the way the ad SDK calls it once the reward is verified.
        UnlockAdLoadCallback(activity, true).onRewardVerify(GainRewardBean())
        waitUntil("episode 6 playing") { playing(activity) && watched(user, 103) == 6 }
        assertEquals(setOf(6), server.state.unlockedOf(user.userId, 103))
        // The screen was opened with "10". After the ad unlock it reads "7".
        assertEquals("7", activity.exposedTypeFrom)
        assertEquals(View.GONE, activity.binding.c.visibility)
        assertNull(activity.needUnLockIndex)
    }

    @Test
    fun aLockedEpisodeIsNotReportedAsWatchedButAMemberWatchesEveryEpisode() {
        val user = start()
        val locked = DramaBean().apply { id = 101; sourceType = "API"; index = 6 }
        // Without membership, the server refuses to record a start on a locked episode, so no
        // history entry is made.
        assertEquals(403, io { Request.reportStartDrama(locked)() }.code)
        assertNull(watched(user, 101))

        // With membership granted, the same episode 6 opens and plays with no overlay and no
        // dialog.
        server.state.grantMember(user.userId, 30)
        server.state.watch(user.userId, 101, 6)
        val activity = open(101)
        waitUntil("episode 6 playing") { playing(activity) }
        assertNull(activity.needUnLockIndex)
        assertNull(dialog<UnlockDramaDialog>(activity))
    }

    @Test
    fun followingTogglesOnTheServerAndTheDramaShowsInBingeWatch() {
        val user = start()
        val activity = open(102)
        val follow = activity.binding.tvFavorite
        assertEquals("追剧", follow.text.toString())

        click(follow)
        waitUntil("followed") { follow.text.toString() == "已追剧" }
        // Synchronized because the server's threads change the user's favourites. Drama ids are
        // kept there as strings.
        assertTrue(synchronized(server.state) { "102" in user.favourites })
        val tab = FavoriteTestSupport.openTab()
        assertEquals(listOf("总裁归来2"),
            rows<ItemFavoriteDramaListBinding>(tab.binding.favoriteRecycler).map { it.tvDramaName.text.toString() })

        click(follow)
        waitUntil("no longer followed") { follow.text.toString() == "追剧" }
        assertFalse(synchronized(server.state) { "102" in user.favourites })
    }

    @Test
    fun pausingShowsThePauseDialogAndLeavingAsksForTheInsertAd() {
        start()
        val activity = open(101)
        waitUntil("playing") { playing(activity) }

        // The user pauses: the pause dialog comes; closing it plays on.
        activity.binding.videoPlayer.startButton.performClick()
        assertEquals(Jzvd.STATE_PAUSE, activity.binding.videoPlayer.state)
        // The pause dialog appears only once this delay has passed, not at the moment of pausing.
        FavoriteTestSupport.pass(DramaDetailActivity.PAUSE_DIALOG_DELAY)
        val pause = dialog<PauseDramaPlayDialog>(activity)!!
        click(pause.binding.c)
        waitUntil("playing again") { playing(activity) && dialog<PauseDramaPlayDialog>(activity) == null }

        // Leaving: the main screen is asked for its insert ad (the user is no member).
        val posted = mutableListOf<String?>()
        val observer = Observer<String?> { posted += it }
        // observeForever because the test has no lifecycle owner. It is removed after the check so
        // later tests collect nothing.
        LiveEventBus.get<String>("show_insert_ad").observeForever(observer)
        activity.onBackPressed()
        // The value posted is the drama id as a string, and only one is expected.
        waitUntil("the insert ad asked for") { posted == listOf("101") }
        LiveEventBus.get<String>("show_insert_ad").removeObserver(observer)
        assertTrue(activity.isFinishing)
    }
}
