/*
 * Plays ads for activities and reports each ad's show, click, request and return events to
 * TrackUtil. playRewardAdForWeb runs a VerifyAd rewarded flow and sends one shared AdResult once
 * both the reward-verify and close callbacks have fired, in either order. showInsertAd plays an
 * XInsertAd interstitial. showInsertAdForUnlockDrama plays one only after a random draw and a
 * per-day count kept in DataStoreManager. Both interstitial helpers add drama fields to tracking
 * when the host is a DramaDetailActivity.
 */
package com.net.common.ad

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import com.zalrotia.xadv2.IAdLoading
import com.zalrotia.xadv2.IInsertAdLoadListener
import com.zalrotia.xadv2.ITrackListener
import com.zalrotia.xadv2.IVerifyAdLoadListener
import com.zalrotia.xadv2.VerifyAd
import com.zalrotia.xadv2.XInsertAd
import com.zalrotia.xadv2.bean.GainRewardBean
import com.net.common.base.MBBaseActivity
import com.net.common.bean.AdResult
import com.net.common.manager.DataStoreManager
import com.net.common.manager.UserManager
import com.net.common.util.TimeUtil
import com.net.common.util.TrackUtil
import com.net.hlvideo.ui.drama.detail.DramaDetailActivity
import com.cyvozo.ext.isNull
import com.xy.common.ext.debugLog
import e.m.a.o
import java.util.Random
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object AdManager {


    var detainmentDialogShow: Boolean  = true

    /**
     * 关闭广告加载框，没有奖励结果时提示消息
     */
    fun notifyH5(activity: AppCompatActivity, adResult: AdResult) {
        (activity as? IAdLoading)?.dismissAdLoading(null, 0, true)
        debugLog("app 准备发送结果事件: $adResult", "adLoad")
        // A null reward is the only case that reaches o.i; when a toast message came with no
        // reward, msg was set to an empty string by onRewardVerify, so o.i gets an empty string.
        if (adResult.result == null) {
            o.i(adResult.msg)
        }
    }

    /**
     * 播放H5广告
     *
     * @param activity 播放广告的页面
     * @param bizParams 扩展参数
     * @param loadingType loading页面类型
     * @param adResultBlock 广告获取的结果回调事件
     */
    fun playRewardAdForWeb(
        activity: Activity,
        bizParams: String? = null,
        bizAdType: String? = null,
        loadingType: String? = null,
        adResultBlock: ((result: AdResult) -> Unit)? = null,
        adCloseBlock: ((isGainReward: Boolean) -> Unit)? = null
    ) {
        // Only an AppCompatActivity has lifecycleScope and can be passed to notifyH5, so any other
        // Activity gets an error result at once and no VerifyAd is created.
        if (activity !is AppCompatActivity) {
            val adResult = AdResult().apply { msg = "获取广告异常，请稍后再试" }
            adResultBlock?.invoke(adResult)
            o.i(adResult.msg)
            return
        }
        // One object is shared by all callbacks and changed in place: onShow and onRewardVerify
        // overwrite msg and onRewardVerify sets result, so adResultBlock sees whatever the last
        // callback wrote.
        val adResult = AdResult().apply { msg = "没付值" }
        // onRewardVerify sets isArrive and onAdClosed sets isClose, and neither is ever reset;
        // whichever of the two callbacks runs second sees both true and sends the result.
        var isArrive = false
        var isClose = false
        // onShow reads this through the closure, so a show cancels the indicator launch if its 500
        // ms delay has not yet run out.
        var loadingJob: Job? = null
        with(VerifyAd(activity, UserManager.userID)) {
            adLoadCallback = object : IVerifyAdLoadListener {

                // Kept from onShow so onAdClick, which receives no ecpm info, can report the same
                // platform.
                private var mAdPlatform: String? = null
                override fun onShow(
                    adType: Int,
                    result: Boolean,
                    adId: String?,
                    adPrimeName: String?,
                    ecpmInfo: MediationAdEcpmInfo?,
                    errorMsg: String?
                ) {
                    // let is called on a nullable value, so the block still runs when ecpmInfo is
                    // null; platform, ecpm and slotId then become null rather than the block being
                    // skipped.
                    ecpmInfo.let {
                        val platform = it?.sdkName
                        val ecp = it?.ecpm
                        mAdPlatform = platform
                        (activity as? IAdLoading)?.dismissAdLoading(null, 0, true)
                        // On a successful show only msg changes and nothing is sent yet. On a
                        // failed show the error, or the default text, goes to adResultBlock at
                        // once, outside the isArrive/isClose gate.
                        if (result) {
                            TrackUtil.adShow(
                                adId,
                                if (adType == 1) "激励视频广告" else "插屏视频广告",
                                packageType = adPrimeName,
                                platform = platform,
                                adUnitId = it?.slotId,
                                ecpm = ecp,
                                sourceId = mPreLoadAd?.uniqueOrderId,
                                ecpmInfo = ecpmInfo
                            )
                            adResult.msg = "广告展示成功"
                        } else {
                            adResult.msg = errorMsg ?: "获取广告异常，请稍后再试"
                            debugLog("app 准备发送异常事件: $adResult", "adLoad")
                            adResultBlock?.invoke(adResult)
                            o.i(adResult.msg)
                        }
                    }

                    loadingJob?.cancel()
                }

                override fun onAdLoad() {
                    (activity as? IAdLoading)?.dismissAdLoading("2", 1000)
                }

                // These flags live in this listener instance, so one playRewardAdForWeb call keeps
                // at most one reward bean.
                private var rewardVerifyEd = false
                private var gainBean:GainRewardBean? = null

                override fun onRewardVerify(
                    result: GainRewardBean?,
                    toastMsg: String?
                ) {
                    isArrive = true
                    adResult.result = result
                    // The watch-fully prompt is set only when result is null and toastMsg.isNull()
                    // holds. Any reward, or a null reward with a toast, leaves msg empty.
                    adResult.msg = if (result == null && toastMsg.isNull()) {
                        "完整看完广告后才可获得奖励"
                    } else {
                        ""
                    }
                    debugLog("app 收到结果: $adResult ，result = $result", "adLoad")
                    // isArrive was just set, so this only checks whether the close already
                    // happened; if it has, this callback is the second of the pair and sends the
                    // result.
                    if (isArrive && isClose) {
                        notifyH5(activity, adResult)
                        adResultBlock?.invoke(adResult)
                    }
                    // Only the first non-null reward is kept; a later verify callback neither
                    // replaces it nor clears it when null. A reward that comes after the close
                    // fires adCloseBlock here.
                    if (result != null && !rewardVerifyEd) {
                        gainBean = result
                        rewardVerifyEd = true
                        if (isClose) adCloseBlock?.invoke(true)
                    }
                }

                override fun onAdClosed() {
                    isClose = true
                    if (isArrive && isClose) {
                        notifyH5(activity, adResult)
                        adResultBlock?.invoke(adResult)
                    }
                    // gainBean is set only by a non-null reward, so adCloseBlock fires with true
                    // only when a reward was granted before the close (onRewardVerify fires it for
                    // a later one), and is never called with false.
                    gainBean?.let {
                        adCloseBlock?.invoke(true)
                    }
                }

                override fun onAdClick(adType: Int, adId: String?, codeBits: String?) {
                    TrackUtil.adClick(
                        adId,
                        adType = if (adType == 1) "激励视频广告" else "插屏视频广告",
                        codeBits = codeBits,
                        sourceId = mPreLoadAd?.uniqueOrderId,
                        platform_id = mAdPlatform
                    )
                }

            }
            // The request is made after adLoadCallback has been assigned, so it runs with the
            // listener in place.
            usePreLoadAdOrRequestAd(bizParams, bizAdType = bizAdType)
            val adLoading = activity as? IAdLoading
            // The indicator appears only if 500 ms pass without onShow cancelling the job.
            // lifecycleScope also cancels it when the activity is destroyed.
            loadingJob = activity.lifecycleScope.launch {
                delay(500)
                adLoading?.showAdLoading(loadingType = loadingType)
            }
            // The variable is declared before the lambda so the lambda can remove its own
            // observer. On ON_DESTROY the VerifyAd is destroyed and the observer detached; other
            // events do nothing.
            var observer: LifecycleEventObserver? = null
            observer = LifecycleEventObserver { _, event ->
                when (event) {
                    Lifecycle.Event.ON_DESTROY -> {
                        this.destroy()
                        observer?.let { activity.lifecycle.removeObserver(it) }
                    }
                    else -> {}
                }
            }
            activity.lifecycle.addObserver(observer)
        }
    }

    /**
     * A null or blank adId returns without loading and without calling callback. callback only
     * ever receives false: once on a failed show, and once on close after a successful show.
     */
    fun showInsertAd(
        activity: AppCompatActivity,
        adId: String?,
        adName:String?,
        callback: ((result: Boolean) -> Unit)? = null
    ) {
        if (adId.isNullOrBlank()) return
        XInsertAd(activity).loadAd(adId = adId, object : IInsertAdLoadListener {
            private var mAdPlatform: String? = null
            override fun onShow(result: Boolean, adId: String?, ecpmInfo: MediationAdEcpmInfo?) {
                val platform = ecpmInfo?.sdkName
                val ecp = ecpmInfo?.ecpm
                mAdPlatform = platform
                if (result) {
                    // Drama detail hosts add lock index, drama id, title and source. dramaId is
                    // built with toString on a nullable value, so a missing mDramaBean reports the
                    // text "null".
                    if(activity is DramaDetailActivity) {
                        TrackUtil.adShow(
                            adId = adId,
                            adType = "插屏广告",
                            adUnitId = ecpmInfo?.slotId,
                            ecpm = ecp,
                            isLock = activity.needUnLockIndex.toString(),
                            dramaId = activity.mDramaBean?.id.toString(),
                            dramaName = activity.mDramaBean?.title,
                            playSource = activity.sourceType,
                            packageType = adName,
                            platform = platform,
                            ecpmInfo = ecpmInfo
                        )
                    }else{
                        TrackUtil.adShow(
                            adId = adId,
                            adType = "插屏广告",
                            adUnitId = ecpmInfo?.slotId,
                            ecpm = ecp,
                            packageType = adName,
                            platform = platform,
                            ecpmInfo = ecpmInfo
                        )
                    }
                } else {
                    callback?.invoke(false)
                }
            }
            // mAdPlatform comes from onShow, so a click reports the platform of the ad that was
            // last shown.
            override fun onAdClick(adId: String?, codeBits: String?) {
                if(activity is DramaDetailActivity) {
                    TrackUtil.adClick(
                        adId,
                        adType = "插屏广告",
                        codeBits = codeBits,
                        isLock = activity.needUnLockIndex.toString(),
                        dramaId = activity.mDramaBean?.id.toString(),
                        dramaName = activity.mDramaBean?.title,
                        playSource = activity.sourceType,
                        platform_id = mAdPlatform
                    )
                }else{
                    TrackUtil.adClick(adId,
                        adType = "插屏广告",
                        codeBits = codeBits,
                        platform_id = mAdPlatform
                        )
                }
            }

            override fun onAdClosed() {
                callback?.invoke(false)
            }
        }, object : ITrackListener {
            // Both tracking hooks report a fixed interstitial type; adCode and platformId are not
            // passed on.
            override fun adRequest(adId: String) {
                TrackUtil.adRequest(adId, "插屏广告")
            }

            override fun adReturn(adId: String?, adCode: String?, platformId: String?) {
                TrackUtil.adReturn(adId, "插屏广告")
            }

        })
    }


    //返回会否展示插屏广告
    fun showInsertAdForUnlockDrama(activity: MBBaseActivity<*, *>, callback: (() -> Unit)? = null):Boolean {
        // The checks run in order: configured ad id, random draw, daily cap. Any failure returns
        // false before anything loads, and callback is not invoked.
        val adId = DataStoreManager.adConfig.insertDramaUnlockDialog
        if (adId.isNullOrBlank()) {
            return false
        }

        // A missing rate counts as 0, which never passes the draw. nextInt(100) gives 0..99, so
        // with rate 30 the draws 0–29 pass, about 30% of calls. A rate of 100 or more always
        // passes.
        var rate = DataStoreManager.globalConfig.unlock_show_full_screen_ad_rate ?: 0

        //从100以内随机出一个数，小于rate就获取广告
        val random = Random().nextInt(100)
        debugLog("random = $random , rate = $rate","adLoad")
        if (random >= rate){
            return false
        }

         var showAdMaxNum: Int? =  DataStoreManager.globalConfig.unlock_show_full_screen_ad_limit
        debugLog("InsertAdDialog 每日上限 showAdMaxNum = $showAdMaxNum ","adLoad")
        // A missing or zero daily limit turns the feature off completely.
        if(showAdMaxNum == null || showAdMaxNum == 0){
            return false
        }
        var date = DataStoreManager.showInsertAdDateForUnlock
        // A stored date of 0, or one that TimeUtil.isToday rejects, starts a new period: the date
        // becomes now and the count is reset to 0 before the cap is checked.
        if(date ==0L || !TimeUtil.isToday(date)){
            date = System.currentTimeMillis()
            DataStoreManager.showInsertAdDateForUnlock = date
            DataStoreManager.showInsertAdNumForUnlock = 0
        }

        var curAdNum = DataStoreManager.showInsertAdNumForUnlock
        debugLog("InsertAdDialog 今天显示第 $curAdNum 次广告了","adLoad")
        // For example, with a limit of 3 and a count of 3 the call returns false; with a count of
        // 2 the ad is loaded.
        if(curAdNum >= showAdMaxNum){
            debugLog("InsertAdDialog 达到每日上限数量 showAdMaxNum = $showAdMaxNum ","adLoad")
            return false
        }

        XInsertAd(activity).loadAd(adId = adId, object : IInsertAdLoadListener {
            private var mAdPlatform: String? = null
            override fun onShow(result: Boolean, adId: String?, ecpmInfo: MediationAdEcpmInfo?) {
                val platform = ecpmInfo?.sdkName
                val ecp = ecpmInfo?.ecpm
                mAdPlatform = platform
                // The loading indicator is dismissed on both a successful and a failed show, and
                // again in onAdClosed.
                activity.dismissLoading()
                if (result) {
                    // The count rises only on a successful show, not when loading starts, so a
                    // failed load does not use up the quota. With a limit of 3 and a count of 2, a
                    // success makes the count 3 and later calls that day return false.
                    DataStoreManager.showInsertAdNumForUnlock ++
                    if(activity is DramaDetailActivity) {
                        TrackUtil.adShow(
                            adId = adId,
                            adType = "插屏广告",
                            adUnitId = ecpmInfo?.slotId,
                            ecpm = ecp,
                            isLock = activity.needUnLockIndex.toString(),
                            dramaId = activity.mDramaBean?.id.toString(),
                            dramaName = activity.mDramaBean?.title,
                            playSource = activity.sourceType,
                            packageType = "短剧解锁弹窗点击按钮随机触发广告--插屏广告",
                            platform = platform,
                            ecpmInfo = ecpmInfo
                        )
                    }else{
                        TrackUtil.adShow(
                            adId = adId,
                            adType = "插屏广告",
                            adUnitId = ecpmInfo?.slotId,
                            ecpm = ecp,
                            packageType = "短剧解锁弹窗点击按钮随机触发广告--插屏广告",
                            platform = platform,
                            ecpmInfo = ecpmInfo
                        )
                    }
                } else {
                    // After a failed show the caller's continuation runs here at once. After a
                    // successful show it runs from onAdClosed.
                    callback?.invoke()
                }
            }
            override fun onAdClick(adId: String?, codeBits: String?) {
                if(activity is DramaDetailActivity) {
                    TrackUtil.adClick(
                        adId,
                        adType = "插屏广告",
                        codeBits = codeBits,
                        isLock = activity.needUnLockIndex.toString(),
                        dramaId = activity.mDramaBean?.id.toString(),
                        dramaName = activity.mDramaBean?.title,
                        playSource = activity.sourceType,
                        platform_id = mAdPlatform
                    )
                }else{
                    TrackUtil.adClick(adId,
                        adType = "插屏广告",
                        codeBits = codeBits,
                        platform_id = mAdPlatform
                    )
                }
            }

            // Closing dismisses loading again and then runs the callback, so the caller continues
            // only after the interstitial is gone.
            override fun onAdClosed() {
                activity.dismissLoading()
                callback?.invoke()
            }
        }, object : ITrackListener {
            override fun adRequest(adId: String) {
                TrackUtil.adRequest(adId, "插屏广告")
            }

            override fun adReturn(adId: String?, adCode: String?, platformId: String?) {
                TrackUtil.adReturn(adId, "插屏广告")
            }

        })
        // true means a load was started, not that an ad was shown; the outcome reaches the caller
        // only through callback.
        return true
    }

}
