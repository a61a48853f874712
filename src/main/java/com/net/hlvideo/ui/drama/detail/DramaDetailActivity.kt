package com.net.hlvideo.ui.drama.detail

import android.view.View
import androidx.lifecycle.lifecycleScope
import cn.jzvd.Jzvd
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSONObject
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import com.cyvozo.ext.addRouterParam
import com.jeremyliao.liveeventbus.LiveEventBus
import com.net.common.ad.RewardAd
import com.net.common.base.MBBaseActivity
import com.net.common.databinding.HaoluActivityDramaDetailBinding
import com.net.common.ext.LiveEventBusKey
import com.net.common.ext.request
import com.net.common.manager.BusinessManager
import com.net.common.manager.DataStoreManager
import com.net.common.manager.UserManager
import com.net.common.network.Request
import com.net.common.video.jzvd.JZMediaAliyun
import com.net.hlvideo.bean.DramaBean
import com.net.hlvideo.ui.dialog.PauseDramaPlayDialog
import com.net.hlvideo.ui.dialog.SelectDramasDialog
import com.net.hlvideo.ui.dialog.UnlockDramaDialog
import com.xy.xframework.extensions.getScreenWidthDp
import com.xy.xframework.extensions.launchCatch
import com.xy.xframework.extensions.setSingleClick
import com.zalrotia.pay.ISimplePayListener
import com.zalrotia.pay.PayManager
import com.zalrotia.pay.PayParams
import com.zalrotia.qrabbit.R
import com.zalrotia.xadv2.IBannerAdLoadListener
import com.zalrotia.xadv2.IRewardAdLoadListener
import com.zalrotia.xadv2.XBanner
import e.m.a.o
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

/**
 * Watching a drama: opened with `dramaId`, `sourceType` and `exposedTypeFrom` (home, binge-watch, history,
 * notifications). Shows the drama and plays its episodes one after the other, reporting each start and end to the
 * server; a locked episode asks to be unlocked (a rewarded ad, or pay); the drama can be followed; a pause shows
 * the pause dialog; leaving lets the main screen show its insert ad (non-members).
 */
@Route(path = "/app/DramaDetailActivity")
class DramaDetailActivity : MBBaseActivity<HaoluActivityDramaDetailBinding, DramaDetailViewModel>(),
    DramaVideoPlayer.Listener {

    companion object {
        /** A pause shorter than this shows no pause dialog. */
        const val PAUSE_DIALOG_DELAY = 500L

        /** How long a started payment is waited for. */
        const val PAY_WAIT = 60_000L
    }

    var mDramaBean: DramaBean? = null

    /** The locked episode waiting to be unlocked; null while an open episode is on. */
    var needUnLockIndex: Int? = null
    var sourceType: String? = null

    /** Where the drama was opened from (1 home pop-up, 10 home list, 11 history, 12 favourites, 22 notification; 7 after an ad unlock). */
    var exposedTypeFrom: String? = null

    /** Where the member page was opened from (its item_id). */
    var h5MemberTrackFrom: String? = null

    /** A tip shown once, when the rewarded ad closes. */
    var waitToastTip: String? = null

    /** A dialog (pause, unlock) is over the player: playback stays paused. */
    var showingDialog = false

    /** A payment succeeded and its unlock is still running. */
    var paySuccessByWeb = false

    /** The pending pause dialog of a pause. */
    var playPauseJob: Job? = null

    /** Waits for a started payment. */
    var payFinishJob: Job? = null
    var pauseDramaPlayDialog: PauseDramaPlayDialog? = null
    var unLockAdDialog: UnlockDramaDialog? = null
    var selectDramasDialog: SelectDramasDialog? = null

    /** The member page open over this screen (its url). */
    var webDialog: String? = null
    var xBanner: XBanner? = null

    /** The banner slot of this screen: the server's ad ids have none, so no banner loads. */
    var bannerAdId: String? = null

    private var rewardAd: RewardAd? = null

    /** The episode whose start was reported. */
    private var reportedIndex: Int? = null

    override fun getLayoutId(): Int = R.layout.haolu_activity_drama_detail

    override fun showTitleBar(): Boolean = false

    override fun getPageCode(): String = "videoDetailsPage"

    override fun getPageName(): String = "短剧详情"

    override fun initParams() {
        sourceType = intent.getStringExtra("sourceType")
        exposedTypeFrom = intent.getStringExtra("exposedTypeFrom")
        mDramaBean = DramaBean().apply {
            // A missing or non-numeric dramaId gives 0, which isAvailable counts as no drama.
            id = intent.getStringExtra("dramaId")?.toIntOrNull() ?: 0
            // Without a sourceType, the drama comes from the app's server ("API").
            sourceType = this@DramaDetailActivity.sourceType ?: "API"
        }
    }

    override fun initView() {
        binding.videoPlayer.listener = this
        viewModel.requestClosePageAd()
        // A null answer leaves the screen empty, and nothing plays.
        viewModel.requestDramaDetail(mDramaBean) { bean ->
            bean ?: return@requestDramaDetail
            mDramaBean = bean
            showDrama()
            playCurrentDramaIndex(bean.index)
        }
    }

    override fun initListener() {
        binding.ivBack.setSingleClick { onBackPressed() }
        binding.tvFavorite.setSingleClick { toggleFavorite() }
        binding.tvSelect.setSingleClick { showSelectDramas() }
        binding.tvUnlock.setSingleClick { needUnLockIndex?.let { showUnlockDialog(it) } }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        LiveEventBus.get(LiveEventBusKey.CLOSE_PAUSED_RAMA_PLAY_DIALOG, Boolean::class.java).observe(this) {
            // Closed from elsewhere: playback does not resume behind the other screen.
            pauseDramaPlayDialog?.setBtnCallBack(null)
            pauseDramaPlayDialog?.dismissAllowingStateLoss()
            pauseDramaPlayDialog = null
            showingDialog = false
        }
    }

    private fun showDrama() {
        val bean = mDramaBean ?: return
        binding.tvTitle.text = bean.title
        binding.tvDesc.text = bean.desc
        binding.tvSelect.text = getString(R.string.drama_detail_select, bean.total)
        showFavorite()
        VipVisibilityCallback(this)(UserManager.userInfo)
    }

    private fun showFavorite() {
        binding.tvFavorite.setText(
            if (mDramaBean?.videoUserFavoriteFlag == 1) R.string.drama_detail_following else R.string.drama_detail_follow
        )
    }

    /** Plays episode [index] (default: the current one), or asks to unlock it when it is locked. */
    fun playCurrentDramaIndex(index: Int?) {
        val bean = mDramaBean ?: return
        // Clamped to 1..total: 0 plays episode 1, and 12 of a 10-episode drama plays 10. A total
        // of 0 still allows episode 1.
        val episode = (index ?: bean.index).coerceIn(1, bean.total.coerceAtLeast(1))
        // A pending pause dialog belongs to the episode being left.
        playPauseJob?.cancel()
        // Releases the shared player only when it is this screen's.
        if (Jzvd.CURRENT_JZVD === binding.videoPlayer) Jzvd.releaseAllVideos()
        // Set before the URL check, so that a locked episode is still the current one.
        bean.index = episode
        binding.tvEpisode.text = getString(R.string.drama_detail_episode, episode)
        val url = viewModel.videoUrl(episode)
        // No URL means the episode is locked: the overlay and the unlock dialog show, and nothing
        // plays.
        if (url == null) {
            needUnLockIndex = episode
            showUnlockView()
            showUnlockDialog(episode)
            return
        }
        needUnLockIndex = null
        binding.c.visibility = View.GONE
        // Cleared, so that the new episode's start is reported once.
        reportedIndex = null
        binding.videoPlayer.setUp(
            url, "${bean.title} ${getString(R.string.drama_detail_episode, episode)}", Jzvd.SCREEN_NORMAL,
            JZMediaAliyun::class.java
        )
        startPlay()
    }

    /** Starts the episode that is set up, or resumes it; not while it is locked or a dialog is over it. */
    fun startPlay() {
        // Locked, or under a dialog: stays paused.
        if (needUnLockIndex != null || showingDialog) return
        val player = binding.videoPlayer
        when (player.state) {
            // Resumes in place instead of restarting the episode.
            Jzvd.STATE_PAUSE -> {
                player.mediaInterface?.start()
                player.onStatePlaying()
            }
            // Starts again only when a source is set. Other states, such as preparing or playing,
            // are left alone.
            Jzvd.STATE_IDLE, Jzvd.STATE_NORMAL, Jzvd.STATE_AUTO_COMPLETE, Jzvd.STATE_ERROR ->
                if (player.jzDataSource != null) player.startVideo()
        }
    }

    /** The drama and episode a watch report is about (the bean itself moves on to the next episode). */
    private fun watchOf(bean: DramaBean) = DramaBean().apply {
        id = bean.id
        sourceType = bean.sourceType
        index = bean.index
    }

    override fun onVideoPlaying() {
        playPauseJob?.cancel()
        val bean = mDramaBean ?: return
        // onVideoPlaying also fires on each resume. Only the first play of an episode is reported.
        if (reportedIndex == bean.index) return
        reportedIndex = bean.index
        bean.episodeNumber = bean.index
        DataStoreManager.lastWatchDramaBean = bean
        Request.reportStartDrama(watchOf(bean), getPageCode()).request(false, viewModel)
    }

    override fun onVideoPause() {
        // A pause while baseActivityPause is set, under a dialog or on a locked episode shows no
        // pause dialog.
        if (baseActivityPause || showingDialog || needUnLockIndex != null) return
        playPauseJob?.cancel()
        // A resume within 500 ms cancels this job in onVideoPlaying, before the dialog shows.
        playPauseJob = lifecycleScope.launchCatch {
            delay(PAUSE_DIALOG_DELAY)
            onVideoPlayPause()
        }
    }

    /** The user paused: the pause dialog shows; closing it plays on. */
    fun onVideoPlayPause() {
        val bean = mDramaBean ?: return
        // After the state is saved, show() would throw.
        if (showingDialog || supportFragmentManager.isStateSaved) return
        showingDialog = true
        pauseDramaPlayDialog = PauseDramaPlayDialog.newInstance(
            bean.index.toString(), bean.id.toString(), bean.title, bean.sourceType
        ).setBtnCallBack(VideoPlayPauseCallback(this))
        pauseDramaPlayDialog?.show(supportFragmentManager, "PauseDramaPlayDialog")
    }

    override fun onVideoComplete() {
        val bean = mDramaBean ?: return
        // Reported before moving on, about the episode that just ended.
        Request.reportOverDrama(watchOf(bean), getPageCode()).request(false, viewModel)
        // The player finishes its own completion first.
        if (bean.index < bean.total) binding.root.post { playCurrentDramaIndex(bean.index + 1) }
    }

    private fun showSelectDramas() {
        val bean = mDramaBean ?: return
        if (supportFragmentManager.isStateSaved) return
        selectDramasDialog = SelectDramasDialog().apply {
            title = bean.title
            total = bean.total
            current = bean.index
            isLocked = { viewModel.videoUrl(it) == null }
            onSelect = { playCurrentDramaIndex(it) }
        }
        selectDramasDialog?.show(supportFragmentManager, "SelectDramasDialog")
    }

    /** The locked episode's overlay, over the stopped player. */
    fun showUnlockView() {
        val index = needUnLockIndex ?: return
        binding.tvUnlockTip.text = getString(R.string.drama_detail_locked, index)
        binding.c.visibility = View.VISIBLE
    }

    /** Asks to unlock episode [index]: by the ad or by pay. */
    private fun showUnlockDialog(index: Int) {
        // One dialog at a time: an open pause or unlock dialog blocks this one.
        if (showingDialog || supportFragmentManager.isStateSaved) return
        showingDialog = true
        unLockAdDialog = UnlockDramaDialog().apply {
            data = viewModel.adUnlockBeforeDialog
            onClosed = {
                showingDialog = false
                unLockAdDialog = null
            }
        }.setBtnCallBack { button ->
            when (button.type) {
                // Other button types only close the dialog.
                1 -> unlockByAd(index)
                2 -> payUnlock(index)
            }
        }
        unLockAdDialog?.show(supportFragmentManager, "UnlockDramaDialog")
    }

    private fun unlockByAd(index: Int) {
        needUnLockIndex = index
        // memberJumpFlag "1" goes through the member step before the ad.
        if (viewModel.adUnlockBeforeDialog?.memberJumpFlag == "1") {
            ShowAdIfNeededCallback(this, index)()
        } else {
            showUnlockAd(index)
        }
    }

    /** The rewarded ad that unlocks episode [index]; its order names the episode, so the server can unlock it. */
    fun showUnlockAd(index: Int, unlockPlay: Boolean = true) {
        needUnLockIndex = index
        val adId = viewModel.unlockAdId
        // No ad id: a tip and the locked overlay, and no ad.
        if (adId.isNullOrBlank()) {
            o.i(getString(R.string.drama_detail_no_ad))
            showUnlockView()
            return
        }
        showLoading("")
        // Example: {"dramaId":42,"index":3}.
        val bizParams = JSONObject().apply {
            put("dramaId", mDramaBean?.id)
            put("index", index)
        }.toJSONString()
        // Any earlier ad is destroyed before a new one loads.
        rewardAd?.destroy()
        rewardAd = RewardAd(this, UserManager.getUserID(), 1).apply {
            adLoadCallback = NoAdTip(UnlockAdLoadCallback(this@DramaDetailActivity, unlockPlay))
            requestAd(adId, bizParams)
        }
    }

    /** Tells the user when no ad came; the rest is the unlock callback's. */
    private inner class NoAdTip(private val callback: IRewardAdLoadListener) : IRewardAdLoadListener by callback {
        override fun onShow(result: Boolean, adId: String?, ecpmInfo: MediationAdEcpmInfo?) {
            if (!result) o.i(getString(R.string.drama_detail_no_ad))
            callback.onShow(result, adId, ecpmInfo)
        }
    }

    /** The rewarded ad was watched: the server unlocks the episode, which plays when [unlockPlay]. */
    fun unlockAdSuccess(unlockPlay: Boolean) {
        // The episode is read now, because needUnLockIndex may change before the answer comes.
        val index = needUnLockIndex
        viewModel.requestDramaDetail(mDramaBean, advUnlockSuccess = true, dramaIndex = index) { bean ->
            if (bean != null) mDramaBean = bean
            // No URL even after the server's answer: the episode stays locked.
            if (bean == null || viewModel.videoUrl(index) == null) {
                showUnlockView()
                return@requestDramaDetail
            }
            o.i("解锁成功")
            binding.c.visibility = View.GONE
            if (unlockPlay) playCurrentDramaIndex(index)
        }
    }

    /** Pays for episode [index]; an unpaid answer leaves it locked. */
    private fun payUnlock(index: Int) {
        needUnLockIndex = index
        val bean = mDramaBean ?: return
        // A new payment replaces the wait of an earlier one.
        payFinishJob?.cancel()
        // 60 s after the start, the locked overlay shows again. payFailed cancels this wait.
        payFinishJob = lifecycleScope.launchCatch {
            delay(PAY_WAIT)
            showUnlockView()
        }
        // The order number names drama and episode, e.g. drama_42_3.
        val params = PayParams().apply { outTradeNo = "drama_${bean.id}_$index" }
        PayManager.startSimplePay(params, object : ISimplePayListener() {
            override fun paySuccess(webViewUuid: String?, tradeNo: String?) {
                paySuccessByWeb = true
                lifecycleScope.launchCatch { runPaySuccessFlow() }
            }

            override fun payError(webUuid: String?, tradeNo: String?, errCode: String?, errMsg: String?, throwable: Throwable?) =
                payFailed()

            override fun onPayCancel(webUuid: String?, tradeNo: String?, errCode: String, errMsg: String) = payFailed()
        })
    }

    private fun payFailed() {
        payFinishJob?.cancel()
        o.i(getString(R.string.drama_detail_pay_failed))
        showUnlockView()
    }

    /** Buys episode [index] on the server (type-3 dramas, after a payment); it plays once bought. */
    fun requestBuyUnlock(index: Int?, autoUnlockFlag: String) {
        // Any failure of the buy leaves the episode locked.
        Request.buyVideoEpisode(mDramaBean, index, autoUnlockFlag).request(true, viewModel, success = {
            viewModel.requestDramaDetail(mDramaBean) { BuyUnlockSuccessCallback(this, index)(it) }
        }, error = { showUnlockView() })
    }

    /**
     * The unlock-by-member dialog closed with the member page [h5Url] to open (none: the episode stays locked).
     * After the page, the ad unlock goes on; after a retention offer ([isRetention]) the episode stays locked.
     */
    fun unlockVipCallBack(h5Url: String?, isRetention: Boolean) {
        // With no locked episode, there is nothing to do.
        val index = needUnLockIndex ?: return
        if (h5Url.isNullOrBlank()) {
            showUnlockView()
            return
        }
        // item_id carries where the member page was opened from.
        val url = h5Url.addRouterParam(mutableMapOf("item_id" to h5MemberTrackFrom))
        webDialog = if (isRetention) {
            BusinessManager.showUniqueDialog(url) {
                webDialog = null
                showUnlockView()
            }
        } else {
            BusinessManager.showUniqueDialog(url, ShowAdUnlockCallback(this, index))
        }
    }

    fun showBannerAd() {
        // No banner slot: no banner.
        val adId = bannerAdId ?: return
        xBanner?.destroy()
        xBanner = XBanner(this, getScreenWidthDp().toInt(), 60, binding.flBanner).also {
            it.loadAd(adId, object : IBannerAdLoadListener {}, BannerTrackListener())
        }
    }

    private fun toggleFavorite() {
        val bean = mDramaBean ?: return
        if (bean.videoUserFavoriteFlag == 1) {
            // The flag and label change only after the server confirms.
            Request.deleteFavoriteDrama(bean.id.toString()).request(true, viewModel, success = {
                bean.videoUserFavoriteFlag = 0
                showFavorite()
                o.i(getString(R.string.drama_detail_unfollowed))
            })
        } else {
            Request.updateDramaFavoriteStatus(
                UserManager.getUserID(), bean.index.toString(), bean.id.toString(), bean.coverImage,
                bean.sourceType, bean.title, bean.total.toString()
            ).request(true, viewModel, success = {
                bean.videoUserFavoriteFlag = 1
                showFavorite()
                o.i(getString(R.string.drama_detail_followed))
            })
        }
    }

    override fun onResume() {
        super.onResume()
        // Does not resume while locked or under a dialog.
        if (!showingDialog && needUnLockIndex == null && Jzvd.CURRENT_JZVD === binding.videoPlayer) {
            Jzvd.goOnPlayOnResume()
        }
    }

    override fun onPause() {
        super.onPause()
        if (Jzvd.CURRENT_JZVD === binding.videoPlayer) Jzvd.goOnPlayOnPause()
    }

    override fun onBackPressed() {
        // Back first leaves the player's full screen, when it is in one.
        if (Jzvd.backPress()) return
        // Non-members see the main screen's insert ad on leaving.
        if (viewModel.closePageAd?.showFlag == 1) {
            // The drama's id goes along with the event.
            LiveEventBus.get<String>("show_insert_ad").post(mDramaBean?.id?.toString())
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        // Released before super, while the binding is still usable.
        if (Jzvd.CURRENT_JZVD === binding.videoPlayer) Jzvd.releaseAllVideos()
        rewardAd?.destroy()
        xBanner?.destroy()
        super.onDestroy()
    }
}
