/*
 * Builds the "mine" tab: it shows a list of function entries with an optional feed ad, a member
 * card and button that change with membership state, and the user's title, ID and diamond total.
 * initView sets up the adapter and static text, and initViewObservable binds two LiveData streams
 * from MineViewModel. Every onResume refreshes those streams, may schedule an operation dialog
 * after a configured delay, and, on the first resume only, tries an interstitial ad whose daily
 * show count lives in DataStoreManager. pageResumeTime is shared between the resume hooks and
 * getBusinessParams, and buttonPulse is shared between the member observer and onDestroyView.
 */
package com.net.common.ui.mine

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import com.zalrotia.qrabbit.R
import com.zalrotia.xadv2.IInsertAdLoadListener
import com.zalrotia.xadv2.ITrackListener
import com.zalrotia.xadv2.XInsertAd
import com.net.common.bean.FeedAdBean
import com.net.common.databinding.FragmentMainMineBinding
import com.net.common.ext.LiveEventBusKey
import com.net.common.ext.getBoolean
import com.net.common.ext.isNull
import com.net.common.ext.navigation
import com.net.common.manager.DataStoreManager
import com.net.common.manager.PushManager
import com.net.common.manager.UserManager
import com.net.common.ui.main.tab.TabFragment
import com.net.common.util.ColorUtil
import com.net.common.util.TimeUtil
import com.net.common.util.TrackUtil
import com.cyvozo.base.loadBgDrawable
import com.cyvozo.ext.addRouterParam
import com.cyvozo.ext.decodeArray
import com.cyvozo.ext.getConstraintLayoutLayoutParams
import com.xy.common.ext.debugLog
import com.xy.xframework.extensions.dpToPx
import com.xy.xframework.extensions.setSingleClick
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

/**
 * 我的页面
 */
class MineFragment : TabFragment<FragmentMainMineBinding, MineViewModel>() {
    /**
     * Created in initView; the list observer attaches it to binding.e on first emission and feeds
     * it through a safe call, so setList is skipped while it is null.
     */
    private var mFuncItemInfoAdapter: FuncItemInfoAdapter? = null

    /**
     * 页面停留后延迟显示运营弹窗的任务
     */
    private var pageResumeJob: Job? = null
    /**
     * Epoch millis of the latest initView or onResume; getBusinessParams measures the stay on the
     * page from here.
     */
    private var pageResumeTime: Long = 0

    /** The member button's running pulse; replaced on each emission and cancelled with the view. */
    private var buttonPulse: AnimatorSet? = null

    /**
     * Holds the interstitial loader from the latest showInsertAd call that got past the config and
     * daily-limit checks.
     */
    var insertAd: XInsertAd? = null
    /**
     * Starts true and is cleared in onResume before the first showInsertAd call, so only one
     * attempt is made per fragment instance.
     */
    var showInsertAd: Boolean = true

    override var baseSwitchForceUpdateConfig = true
    override var baseSwitchShowOpDialog = true
    override var baseSwitchShowFloatView = true

    override fun getLayoutId(): Int = R.layout.fragment_main_mine

    override fun getPageCode(): String = "myCenterPage"

    override fun getPageName(): String = "我的"

    /**
     * Reused across emissions: cleared and refilled on each list emission, holding function beans
     * plus at most one FeedAdBean.
     */
    var dataList = mutableListOf<Any>()

    /**
     * Adds pageStopTime in whole seconds, using integer division: a resume 65,400 ms ago gives 65.
     */
    override fun getBusinessParams(): MutableMap<String, Any?>? {
        val businessParams = super.getBusinessParams() ?: mutableMapOf()
        businessParams["pageStopTime"] = (System.currentTimeMillis() - pageResumeTime) / 1000
        return businessParams
    }

    override fun initView() {
        pageResumeTime = System.currentTimeMillis()

        // The activity cast assumes the host is an AppCompatActivity; any other host throws
        // ClassCastException.
        mFuncItemInfoAdapter = FuncItemInfoAdapter(this, requireActivity() as AppCompatActivity)

        scrollFloatView(binding.g)
        scrollFloatView(binding.e)

        // Same switch check as onChildResume, so the entry also shows the right state before the
        // first child resume.
        binding.c.visibility =
            if (DataStoreManager.functionSwitchBean.member_entrance_center_page_switch == 1) View.VISIBLE else View.GONE
        binding.l.text =
            "${DataStoreManager.globalConfig.app_user_title ?: "鹿友"}${UserManager.userID}"

        // Click handling is passed as a block through setSingleClick rather than set as a plain
        // listener.
        binding.a.setSingleClick(
            block = RechargeButtonClick
        )
    }

    override fun initViewObservable() {
        super.initViewObservable()

        // Each emission rebuilds the whole list and hands it to the adapter, so older entries are
        // not kept.
        viewModel.mUserCenterFuncBean.observe(this) { funcBeans ->
            if (binding.e.adapter == null) {
                binding.e.adapter = mFuncItemInfoAdapter
            }

            dataList.clear()
            dataList.addAll(funcBeans)

            // 按配置位置插入 FeedAd
            val adAddPosition = DataStoreManager.globalConfig.app_center_ad_add_position
            debugLog("我的页面 FeedAd 插入位置 : $adAddPosition", "adLoad")
            val feedMineList = DataStoreManager.adConfig.feedMineList
            // No ad is inserted when feedMineList is null or blank, or the position is null or
            // negative.
            if (feedMineList.isNullOrBlank() || adAddPosition == null || adAddPosition < 0) {

            } else if (adAddPosition == 0) {
                // Position 0 puts the ad at the head of the list.
                dataList.add(0, FeedAdBean())
            } else if (adAddPosition < dataList.size) {
                // Positions below the list size insert at position minus one: position 3 with 8
                // function items puts the ad at index 2.
                dataList.add(adAddPosition - 1, FeedAdBean())
            } else {
                // A position at or beyond the list size appends the ad at the end.
                dataList.add(FeedAdBean())
            }

            mFuncItemInfoAdapter?.setList(dataList)
        }

        // memberType 0 and nonzero share the background, click and ratio steps but differ in how
        // binding.n is constrained and which of binding.h and binding.k is shown.
        viewModel.mMemberInfoBean.observe(this) { memberInfoBean ->
            if (memberInfoBean.memberType != 0) {
                // Each emission replaces the click block, so a click always follows the latest
                // bean's bgLinkUrl, with item_id 2 added.
                binding.c.loadBgDrawable(memberInfoBean.bgImgUrl)
                binding.c.setSingleClick {
                    memberInfoBean.bgLinkUrl?.addRouterParam(mutableMapOf("item_id" to "2"))?.navigation()
                }

                // The first two values of the decoded URL become the card's width-to-height ratio
                // when both are positive, so values 2 and 1 give "2:1"; otherwise 351:64 is used.
                val decodeArray = memberInfoBean.bgImgUrl.decodeArray()
                if (decodeArray[0] > 0 && decodeArray[1] > 0) {
                    binding.c.getConstraintLayoutLayoutParams()?.dimensionRatio =
                        "${decodeArray[0]}:${decodeArray[1]}"
                } else {
                    binding.c.getConstraintLayoutLayoutParams()?.dimensionRatio = "351:64"
                }

                // Constrains binding.n's bottom to the parent and drops its top margin.
                binding.n.getConstraintLayoutLayoutParams()?.let {
                    it.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    it.topMargin = 0
                }

                // binding.k takes expiryDateText, colored by textColor or falling back to the grey
                // default if parsing fails.
                binding.h.visibility = View.GONE
                binding.k.visibility = View.VISIBLE
                binding.k.text = memberInfoBean.expiryDateText
                binding.k.setTextColor(
                    ColorUtil.parseColor(
                        memberInfoBean.textColor,
                        "#FFA0A0A0"
                    )
                )

            } else {
                binding.c.loadBgDrawable(memberInfoBean.bgImgUrl)
                binding.c.setSingleClick {
                    memberInfoBean.bgLinkUrl?.addRouterParam(mutableMapOf("item_id" to "2"))?.navigation()
                }

                val decodeArray = memberInfoBean.bgImgUrl.decodeArray()
                if (decodeArray[0] > 0 && decodeArray[1] > 0) {
                    binding.c.getConstraintLayoutLayoutParams()?.dimensionRatio =
                        "${decodeArray[0]}:${decodeArray[1]}"
                } else {
                    binding.c.getConstraintLayoutLayoutParams()?.dimensionRatio = "351:64"
                }

                // Unsets the bottom constraint and restores a 16dp top margin, reversing the
                // nonzero branch's change.
                binding.n.getConstraintLayoutLayoutParams()?.let {
                    it.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                    it.topMargin = 16.dpToPx()
                }

                // binding.h is shown only when buttonBubbleText passes the isNull check; otherwise
                // it is hidden.
                if (!isNull(memberInfoBean.buttonBubbleText)) {
                    binding.h.visibility = View.VISIBLE
                    binding.h.text = memberInfoBean.buttonBubbleText
                } else {
                    binding.h.visibility = View.GONE
                }

                binding.k.visibility = View.GONE
            }

            // Runs for both membership states; the color falls back to the default when
            // buttonTextColor can't be parsed.
            binding.n.text = memberInfoBean.buttonText
            binding.n.setTextColor(
                ColorUtil.parseColor(
                    memberInfoBean.buttonTextColor,
                    "#FF41110B"
                )
            )

            binding.o.loadBgDrawable(memberInfoBean.buttonImgUrl)

            // INVISIBLE, not GONE, keeps binding.o's space in the layout when the button text is
            // blank.
            if (memberInfoBean.buttonText.isNullOrBlank()) {
                binding.o.visibility = View.INVISIBLE
            } else {
                binding.o.visibility = View.VISIBLE

                // Every emission with non-blank button text replaces the endless AnimatorSet on
                // the same views; the scale runs 1 to 1.05 and back over 500ms each way.
                val buttonView = binding.n

                // Cancelling the previous set first stops infinite animators from piling up on the
                // same two views across emissions.
                buttonPulse?.cancel()
                val animatorSet = AnimatorSet()
                buttonPulse = animatorSet
                val animXButton: ObjectAnimator =
                    ObjectAnimator.ofFloat(buttonView, "scaleX", 1f, 1.05f)

                animXButton.setDuration(500L)
                animXButton.setRepeatCount(ValueAnimator.INFINITE)
                animXButton.setRepeatMode(ValueAnimator.REVERSE)

                val animYButton: ObjectAnimator =
                    ObjectAnimator.ofFloat(buttonView, "scaleY", 1f, 1.05f)

                animYButton.setDuration(500L)
                animYButton.setRepeatCount(ValueAnimator.INFINITE)
                animYButton.setRepeatMode(ValueAnimator.REVERSE)

                val animXArrow: ObjectAnimator =
                    ObjectAnimator.ofFloat(binding.o, "scaleX", 1f, 1.05f)

                animXArrow.setDuration(500L)
                animXArrow.setRepeatCount(ValueAnimator.INFINITE)
                animXArrow.setRepeatMode(ValueAnimator.REVERSE)

                val animYArrow: ObjectAnimator =
                    ObjectAnimator.ofFloat(binding.o, "scaleY", 1f, 1.05f)

                animYArrow.setDuration(500L)
                animYArrow.setRepeatCount(ValueAnimator.INFINITE)
                animYArrow.setRepeatMode(ValueAnimator.REVERSE)

                // All four animators share 500 ms and REVERSE repeat, so both views pulse in step,
                // with a full grow-and-shrink cycle taking 1000 ms.
                animatorSet.playTogether(animXButton, animYButton, animXArrow, animYArrow)

                animatorSet.start()
            }

            // Set on every emission, so the click follows the latest buttonLinkUrl whether or not
            // the pulse was started.
            binding.n.setSingleClick {
                memberInfoBean.buttonLinkUrl?.addRouterParam(mutableMapOf("item_id" to "2"))?.navigation()
            }
        }
    }

    /**
     * Re-reads both entrance switches on each child resume, so config changes apply without
     * rebuilding the view.
     */
    override fun onChildResume() {
        super.onChildResume()

        binding.c.visibility =
            if (DataStoreManager.functionSwitchBean.member_entrance_center_page_switch == 1) View.VISIBLE else View.GONE

        // 充值按钮
        binding.a.visibility =
            if (DataStoreManager.functionSwitchBean.recharge_entrance_center_page_switch == 1) View.VISIBLE else View.GONE
    }

    /**
     * The timestamp is reset before super.onResume, so pageStopTime counts from this resume.
     */
    override fun onResume() {
        pageResumeTime = System.currentTimeMillis()

        super.onResume()

        // Cancels any pending dialog job, so quick resume cycles leave at most one timer running.
        pageResumeJob?.cancel()

        // A null or non-positive delay in seconds skips the operation dialog; 5 waits 5000 ms.
        val autoStartLivePopTime =
            DataStoreManager.globalConfig.my_center_page_auto_dialog_stop_time ?: 0
        if (autoStartLivePopTime > 0) {
            // launchWhenResumed suspends while the page is not resumed, and onStop cancels the job
            // outright, so the dialog needs a continuous stay.
            pageResumeJob = lifecycleScope.launchWhenResumed {
                // 延迟x秒执行
                delay(autoStartLivePopTime * 1000L)
                viewModel.showOperationDialog(
                    getPageCode(), extendParams = extendParams,
                    businessParams = getBusinessParams()
                )
            }
        }

        // Runs on every resume, before the data refreshes below.
        PushManager.jumpInvoke()

        // 关闭后台看视频小窗口
        getBoolean(LiveEventBusKey.CLOSE_PAUSED_RAMA_PLAY_DIALOG).post(true)

        // Both requests answer through the LiveData observers registered in initViewObservable.
        viewModel.getUserCenterFunc()
        viewModel.getMyCenterMemberInfo()
        // The callback writes the diamond total and rewrites the title and user ID once fresh user
        // info arrives.
        UserManager.requestUserInfo {
            binding.i.text = UserManager.userInfo.diamondTotal
            binding.l.text =
                "${DataStoreManager.globalConfig.app_user_title ?: "鹿友"}${UserManager.userID}"
        }

        // The flag is cleared before the call, so an early return inside showInsertAd still uses
        // up this instance's one attempt.
        if (showInsertAd) {
            showInsertAd = false
            showInsertAd()
        }
    }

    /**
     * Stopping cancels the pending dialog so it cannot fire after the page leaves the screen.
     */
    override fun onStop() {
        super.onStop()

        pageResumeJob?.cancel()
    }

    /**
     * The pulse repeats forever, so it is cancelled here along with the view it animates.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        buttonPulse?.cancel()
    }

    /**
     * Synchronized on the fragment, so daily-count checks and resets from two callers cannot
     * interleave.
     */
    @Synchronized
    fun showInsertAd() {
        val adCodeList = DataStoreManager.adConfig.insertMineList
        if (adCodeList.isNullOrBlank()) {
            return
        }

        // A null or zero daily limit turns the interstitial off.
        val showAdMaxNum = DataStoreManager.globalConfig.app_center_ad_show_number
        debugLog("我的页面 InsertAdDialog 每日上限 : $showAdMaxNum ", "adLoad")
        if (showAdMaxNum == 0 || showAdMaxNum == null) {
            return
        }

        // 广告上次显示的日期
        var showInsertAdDate = DataStoreManager.showInsertAdDate

        // 如果广告播放时间为0，则为初次显示
        if (showInsertAdDate == 0L) {
            // A stored date of 0 means no record yet: today is stamped and the count starts at 0.
            DataStoreManager.showInsertAdDate = System.currentTimeMillis()
            DataStoreManager.showInsertAdNum = 0
        } else {
            // 其他情况都需要判断广告是不是今天第一次播放
            if (!TimeUtil.isToday(showInsertAdDate)) {
                // A stored date that is not today resets the stamp to now and the count to 0:
                // yesterday with a count of 3 becomes now with 0.
                DataStoreManager.showInsertAdDate = System.currentTimeMillis()
                DataStoreManager.showInsertAdNum = 0
            }
        }

        val todayShowAdNum = DataStoreManager.showInsertAdNum // 缓存中读取今日播放广告次数
        debugLog("我的页面 InsertAdDialog 今天显示第 $todayShowAdNum 次广告了", "adLoad")

        // The limit is checked before loading: with a limit of 2 and a count of 2, no ad is
        // requested.
        if (todayShowAdNum >= showAdMaxNum) {
            debugLog("我的页面 InsertAdDialog 达到每日上限数量 showAdMaxNum = $showAdMaxNum ", "adLoad")
            return
        }

        // A new loader is created on each attempt that passes the checks, replacing the earlier
        // reference.
        insertAd = XInsertAd(requireActivity() as AppCompatActivity)
        insertAd?.loadAd(adCodeList, object : IInsertAdLoadListener {
            // Filled in onShow and read by onAdClick, so a click reported before any show passes a
            // null platform.
            private var mAdPlatform: String? = null

            override fun onAdClick(adId: String?, codeBits: String?) {
                TrackUtil.adClick(
                    adId,
                    "插屏广告",
                    codeBits,
                    null,
                    null,
                    null,
                    null,
                    null,
                    mAdPlatform
                )
            }

            override fun onAdClosed() {
                super.onAdClosed()
            }

            override fun onShow(result: Boolean, adId: String?, ecpmInfo: MediationAdEcpmInfo?) {
                val sdkName = ecpmInfo?.sdkName
                val ecpm = ecpmInfo?.ecpm
                mAdPlatform = sdkName

                // The count grows only on a successful show, so failed loads do not use up the
                // daily quota.
                if (result) {
                    DataStoreManager.showInsertAdNum = DataStoreManager.showInsertAdNum + 1
                    TrackUtil.adShow(
                        adId,
                        "插屏广告",
                        ecpmInfo?.slotId,
                        ecpm,
                        null,
                        null,
                        null,
                        null,
                        null,
                        sdkName,
                        null,
                        ecpmInfo
                    )
                }
            }
        }, object : ITrackListener {
            // Request and return events are tracked under the same interstitial label used by
            // click and show.
            override fun adRequest(adId: String) {
                TrackUtil.adRequest(adId, "插屏广告")
            }

            override fun adReturn(adId: String?, adCode: String?, platformId: String?) {
                TrackUtil.adReturn(adId, "插屏广告")
            }
        })
    }
}
