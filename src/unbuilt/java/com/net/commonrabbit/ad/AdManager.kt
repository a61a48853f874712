/*
 * Starts rewarded and interstitial ads through the xadqrabbit SDK wrappers and turns their
 * callbacks into tracking events and caller callbacks. playRewardAdForWeb builds a VerifyAd whose
 * listener records show, click, close and reward events in shared local flags, and reports the
 * final AdResult only once both the reward verification and the close have arrived, in either
 * order. It also schedules a delayed loading indicator and ties ad destruction to the activity's
 * ON_DESTROY. showInsertAd and showInsertAdForUnlockDrama load an XInsertAd with matching show,
 * click and request trackers; the unlock variant is gated by a config percentage and a per-day
 * count kept in DataStoreManager.
 */
package com.net.commonrabbit.ad

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import com.bytedance.msdk.api.GMAdEcpmInfo
import com.zalrotia.xadqrabbit.IAdLoading
import com.zalrotia.xadqrabbit.IInsertAdLoadListener
import com.zalrotia.xadqrabbit.ITrackListener
import com.zalrotia.xadqrabbit.IVerifyAdLoadListener
import com.zalrotia.xadqrabbit.VerifyAd
import com.zalrotia.xadqrabbit.XFeedAd
import com.zalrotia.xadqrabbit.XInsertAd
import com.zalrotia.xadqrabbit.bean.GainRewardBean
import com.net.commonrabbit.base.MBBaseActivity
import com.net.commonrabbit.bean.AdResult
import com.net.commonrabbit.manager.DataStoreManager
import com.net.commonrabbit.manager.UserManager
import com.net.commonrabbit.util.TimeUtil
import com.net.commonrabbit.util.TrackUtil
import com.net.hlvideo.ui.drama.detail.DramaDetailActivity
import com.cyvozo.ext.isNull
import com.xy.commonqrabbit.ext.debugLog
import e.h.a.o
import java.util.Random
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object AdManager {

    /**
     * Final step of a rewarded ad: forces the IAdLoading indicator off, if the activity implements
     * it, and passes the message to o.i only when no reward result was set.
     */
    fun notifyH5(activity: AppCompatActivity, adResult: AdResult) {
        (activity as? IAdLoading)?.dismissAdLoading(isForce = true)
        debugLog("app 准备发送结果事件: $adResult", "adLoad")
        if (adResult.result == null) {
            o.i(adResult.msg)
        }
    }

    fun playRewardAdForWeb(
        activity: Activity,
        bizParams: String? = null,
        bizAdType: String? = null,
        loadingType: String? = null,
        adResultBlock: ((AdResult) -> Unit)? = null,
        adCloseBlock: ((Boolean) -> Unit)? = null
    ) {
        // notifyH5 and lifecycleScope below need an AppCompatActivity, so any other activity fails
        // at once with an error AdResult sent to both adResultBlock and o.i, and no ad is created.
        if (activity !is AppCompatActivity) {
            val adResult = AdResult()
            adResult.msg = "获取广告异常，请稍后再试"
            adResultBlock?.invoke(adResult)
            o.i(adResult.msg)
            return
        }
        // This one AdResult is shared by every listener callback; its placeholder msg is
        // overwritten by onShow and onRewardVerify before it is sent.
        val adResult = AdResult()
        adResult.msg = "没付值"
        // Reward verification and close may come in either order; each handler sets its own flag,
        // and whichever finds both set sends the result.
        var isArrive = false
        var isClose = false

        // Set only after the ad request has been started below; onShow cancels it through this
        // captured variable so the indicator is not shown once the ad has appeared.
        var loadingJob: Job? = null

        val ad = VerifyAd(activity, UserManager.getUserID())
        ad.setAdLoadCallback(object : IVerifyAdLoadListener {

            // Holds the first non-null reward so onAdClosed can fire adCloseBlock when the reward
            // arrived before the close.
            private var gainBean: GainRewardBean? = null//激励回调成功
            private var mAdPlatform: Int? = null/*平台ID*/

            /**
             * 是否已经回调校验成功了
             */
            private var rewardVerifyEd = false

            // Dismisses the indicator with the arguments "2" and 1000 rather than forcing it off
            // as onShow does.
            override fun onAdLoad() {
                (activity as? IAdLoading)?.dismissAdLoading("2", 1000)
            }

            override fun onShow(adType: Int, result: Boolean, adId: String?, adPrimeName: String?, codeBits: String?, ecpmInfo: GMAdEcpmInfo?) {
                val adPlatformId = ecpmInfo?.adNetworkPlatformId
                val preEcpm = ecpmInfo?.preEcpm
                val errorMsg = ecpmInfo?.errorMsg
                // Kept so later onAdClick events report the same platform id as the show.
                mAdPlatform = adPlatformId
                (activity as? IAdLoading)?.dismissAdLoading(isForce = true)
                if (result) {
                    // adType 1 selects the first label and any other value the second.
                    TrackUtil.adShow(
                        adId,
                        if (adType == 1) "激励视频广告" else "插屏视频广告",
                        codeBits = codeBits,
                        prePrice = preEcpm,
                        adPrimeName = adPrimeName,
                        adPlatform = adPlatformId,
                        uniqueOrderId = ad.mPreLoadAd?.uniqueOrderId,
                        ecpmInfo = ecpmInfo
                    )
                    adResult.msg = "广告展示成功"
                } else {
                    // A failed show is reported at once through adResultBlock and o.i without
                    // waiting for a close; the message falls back to a fixed text when ecpmInfo or
                    // its errorMsg is null.
                    adResult.msg = errorMsg ?: "获取广告异常，请稍后再试"
                    debugLog("app 准备发送异常事件: $adResult", "adLoad")
                    adResultBlock?.invoke(adResult)
                    o.i(adResult.msg)
                }
                // 取消尚未显示的延迟加载提示
                loadingJob?.cancel()
            }

            override fun onAdClosed() {
                isClose = true
                // If reward verification already arrived, this close completes the pair and sends
                // the result; otherwise onRewardVerify sends it when it comes.
                if (isArrive && isClose) {
                    notifyH5(activity, adResult)
                    adResultBlock?.invoke(adResult)
                }
                // adCloseBlock fires, always with true, when a non-null reward was verified before
                // the close; a reward verified after the close fires it in onRewardVerify.
                gainBean?.apply {
                    adCloseBlock?.invoke(true)
                }
            }

            override fun onAdClick(adType: Int, adId: String?, codeBits: String?) {
                TrackUtil.adClick(
                    adId,
                    if (adType == 1) "激励视频广告" else "插屏视频广告",
                    codeBits,
                    uniqueOrderId = ad.mPreLoadAd?.uniqueOrderId,
                    adPlatform = mAdPlatform
                )
            }

            // A null result counts as arrival too, so a close still ends the flow and sends an
            // AdResult whose result is null.
            override fun onRewardVerify(result: GainRewardBean?, toastMsg: String?) {
                isArrive = true
                adResult.result = result
                // The fixed prompt is used only when result is null and isNull(toastMsg) holds; in
                // every other case msg is emptied.
                adResult.msg = if (result == null && isNull(toastMsg)) {
                    "完整看完广告后才可获得奖励"
                } else {
                    ""
                }
                debugLog("app 收到结果: $adResult ，result = $result", "adLoad")

                if (isArrive && isClose) {
                    notifyH5(activity, adResult)
                    adResultBlock?.invoke(adResult)
                }
                // Only the first non-null reward is stored; adCloseBlock fires here if the ad is
                // already closed, otherwise onAdClosed fires it later.
                result?.let {
                    if (!rewardVerifyEd) {
                        gainBean = it
                        rewardVerifyEd = true
                        if (isClose) adCloseBlock?.invoke(true)
                    }
                }
            }
        })
        // The listener is attached first; then the preloaded ad is used or a new one is requested
        // with the business params and type.
        ad.usePreLoadAdOrRequestAd(bizParams, bizAdType)

        /** 延迟500毫秒后显示加载提示 */
        loadingJob = activity.lifecycleScope.launch {
            // The indicator appears only if onShow has not cancelled this job within 500 ms; the
            // job is also cancelled with the activity's lifecycle.
            delay(500)
            (activity as? IAdLoading)?.showAdLoading(loadingType)
        }

        /**当前activity需要手动释放资源*/
        var observer: LifecycleEventObserver? = null
        // The observer removes itself, so it is declared as a nullable var before assignment to be
        // visible inside its own lambda. Each call adds its own observer, so every ad started on
        // an activity is destroyed when that activity is destroyed.
        observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                ad.destroy()
                observer?.apply { activity.lifecycle.removeObserver(this) }
            }
        }
        activity.lifecycle.addObserver(observer)

    }

    //是否已弹留存弹窗
    var detainmentDialogShow = true

    /**
     * 插屏广告
     */
    fun showInsertAd(
        activity: AppCompatActivity,
        adId: String?,
        adName: String?,
        callback: ((clickDrama: Boolean) -> Unit)? = null
    ) {
        // A null or blank id loads nothing and never invokes the callback.
        if (adId.isNullOrBlank()) return
        val xInsertAd = XInsertAd(activity, UserManager.getUserID())
        xInsertAd.loadAd(adId, object : IInsertAdLoadListener {

            private var mAdPlatform: Int? = null/*平台ID*/

            override fun onShow(result: Boolean, adId: String?, codeBits: String?, ecpmInfo: GMAdEcpmInfo?) {
                val adPlatformId = ecpmInfo?.adNetworkPlatformId
                val preEcpm = ecpmInfo?.preEcpm
                mAdPlatform = adPlatformId
                if (result) {
                    // Inside DramaDetailActivity the event also carries the episode index, drama
                    // id, title and source type.
                    if (activity is DramaDetailActivity) {
                        TrackUtil.adShow(
                            adId,
                            "插屏广告",
                            codeBits = codeBits,
                            prePrice = preEcpm,
                            adUnLockIndex = activity.needUnLockIndex.toString(),
                            adDramaId = activity.mDramaBean?.id.toString(),
                            adDramaName = activity.mDramaBean?.title,
                            adSourceType = activity.sourceType,
                            adPrimeName = adName,
                            adPlatform = adPlatformId,
                            ecpmInfo = ecpmInfo
                        )
                    } else {
                        TrackUtil.adShow(
                            adId,
                            "插屏广告",
                            codeBits = codeBits,
                            prePrice = preEcpm,
                            adPrimeName = adName,
                            adPlatform = adPlatformId,
                            ecpmInfo = ecpmInfo
                        )
                    }
                } else {
                    // In this method the callback only ever receives false, both on a failed show
                    // and on close; a successful show calls nothing until the close.
                    callback?.invoke(false)
                }
            }

            override fun onAdClosed() {
                callback?.invoke(false)
            }

            override fun onAdClick(adId: String?, codeBits: String?) {
                if (activity is DramaDetailActivity) {
                    TrackUtil.adClick(
                        adId,
                        "插屏广告",
                        codeBits,
                        activity.needUnLockIndex.toString(),
                        activity.mDramaBean?.id.toString(),
                        activity.mDramaBean?.title,
                        activity.sourceType,
                        adPlatform = mAdPlatform
                    )
                } else {
                    TrackUtil.adClick(
                        adId,
                        "插屏广告",
                        codeBits,
                        adPlatform = mAdPlatform
                    )
                }
            }
        }, object : ITrackListener {
            override fun adRequest(adId: String) {
                TrackUtil.adRequest(adId, "插屏广告")
            }

            // adCode and platformId are ignored; only the id and label are tracked.
            override fun adReturn(adId: String, adCode: String?, platformId: Int?) {
                TrackUtil.adReturn(
                    adId,
                    "插屏广告"
                )
            }
        })
    }


    /**
     * 解锁剧集弹窗的插屏广告
     */
    fun showInsertAdForUnlockDrama(activity: MBBaseActivity<*, *>, callback: (() -> Unit)? = null): Boolean {
        // Returns true only when an ad load was started; false for a missing id, a failed random
        // draw, a missing or zero daily limit, or a reached limit.
        val adID = DataStoreManager.getAdConfig().insertDramaUnlockDialog
        if (adID.isNullOrBlank()) return false

        // A null rate falls back to 0, and since random is never below 0 the method then always
        // returns false.
        val rate = DataStoreManager.getGlobalConfig().unlock_show_full_screen_ad_rate ?: 0
        val random = Random().nextInt(100)
        debugLog("random = $random , rate = $rate", "adLoad")
        // random is in 0..99 and the ad passes when random < rate. For example, rate 30 lets 30
        // of the 100 values through.
        if (random >= rate) return false

        val showAdMaxNum = DataStoreManager.getGlobalConfig().unlock_show_full_screen_ad_limit
        debugLog("InsertAdDialog 每日上限 showAdMaxNum = $showAdMaxNum ", "adLoad")
        // A null or zero limit turns the ad off entirely.
        if (showAdMaxNum == null || showAdMaxNum == 0) return false

        val time = DataStoreManager.getShowInsertAdDateForUnlock()
        // Resets the counter at the first call of a new day: a stored date of 0 or any earlier day
        // is replaced by now and the count set to 0. For example, yesterday's count 3 with limit 3
        // becomes 0, so today's first call can pass.
        if (time == 0L || !TimeUtil.isToday(time)) {
            DataStoreManager.setShowInsertAdDateForUnlock(System.currentTimeMillis())
            DataStoreManager.setShowInsertAdNumForUnlock(0)
        }
        val showNum = DataStoreManager.getShowInsertAdNumForUnlock()
        debugLog("InsertAdDialog 今天显示第 $showNum 次广告了", "adLoad")
        // The count is only checked here and raised in onShow on success, so failed loads use up
        // none of the allowance. For example, limit 2 with count 1 passes, a successful show makes
        // it 2, and the next call returns false.
        if (showNum < showAdMaxNum) {
            val xInsertAd = XInsertAd(activity, UserManager.getUserID())
            xInsertAd.loadAd(adID, object : IInsertAdLoadListener {

                private var mAdPlatform: Int? = null/*平台ID*/

                override fun onShow(result: Boolean, adId: String?, codeBits: String?, ecpmInfo: GMAdEcpmInfo?) {
                    val adPlatformId = ecpmInfo?.adNetworkPlatformId
                    val preEcpm = ecpmInfo?.preEcpm
                    mAdPlatform = adPlatformId
                    // Dismissed on show and again on close so the activity's own loading view does
                    // not stay up in either case.
                    activity.dismissLoading()
                    if (result) {
                        DataStoreManager.setShowInsertAdNumForUnlock(DataStoreManager.getShowInsertAdNumForUnlock() + 1)

                        if (activity is DramaDetailActivity) {
                            TrackUtil.adShow(
                                adId,
                                "插屏广告",
                                codeBits = codeBits,
                                adPrimeName = "短剧解锁弹窗点击按钮随机触发广告--插屏广告",
                                adUnLockIndex = activity.needUnLockIndex.toString(),
                                adDramaId = activity.mDramaBean?.id.toString(),
                                adDramaName = activity.mDramaBean?.title,
                                adSourceType = activity.sourceType,
                                prePrice = preEcpm,
                                adPlatform = adPlatformId,
                                ecpmInfo = ecpmInfo
                            )
                        } else {
                            TrackUtil.adShow(
                                adId,
                                "插屏广告",
                                codeBits = codeBits,
                                adPrimeName = "短剧解锁弹窗点击按钮随机触发广告--插屏广告",
                                prePrice = preEcpm,
                                adPlatform = adPlatformId,
                                ecpmInfo = ecpmInfo
                            )
                        }
                    } else {
                        // A failed show runs the callback here; a successful one runs it only from
                        // onAdClosed.
                        callback?.invoke()
                    }
                }

                override fun onAdClosed() {
                    activity.dismissLoading()
                    callback?.invoke()
                }

                override fun onAdClick(adId: String?, codeBits: String?) {
                    if (activity is DramaDetailActivity) {
                        TrackUtil.adClick(
                            adId,
                            "插屏广告",
                            codeBits,
                            activity.needUnLockIndex.toString(),
                            activity.mDramaBean?.id.toString(),
                            activity.mDramaBean?.title,
                            activity.sourceType,
                            adPlatform = mAdPlatform
                        )
                    } else {
                        TrackUtil.adClick(
                            adId,
                            "插屏广告",
                            codeBits,
                            adPlatform = mAdPlatform
                        )
                    }
                }
            }, object : ITrackListener {
                override fun adRequest(adId: String) {
                    TrackUtil.adRequest(adId, "插屏广告")
                }

                override fun adReturn(adId: String, adCode: String?, platformId: Int?) {
                    TrackUtil.adReturn(
                        adId,
                        "插屏广告"
                    )
                }
            })
            return true
        } else {
            debugLog("InsertAdDialog 达到每日上限数量 showAdMaxNum = $showAdMaxNum ", "adLoad")
            return false
        }
    }

    /**
     * Joins platform id and name with a colon; a null at any step renders as "null" in the
     * template, so a missing ad gives "null:null" and the function never returns null.
     */
    fun getFeedAdPlatform(feedAd: XFeedAd?): String? = "${feedAd?.feedNativeAd?.ad?.adNetworkPlatformId}:${feedAd?.feedNativeAd?.ad?.adNetworkPlatformName}"


}
