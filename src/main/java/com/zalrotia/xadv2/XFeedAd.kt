/*
 * Loads one muted feed template ad through the ad SDK's mediation layer and shows its rendered
 * view in a container passed to each load. loadAd builds the slot, reports the request, keeps the
 * first returned ad in feedAd and reports its return. showListener then wires dislike and render
 * callbacks and starts rendering. Only express ads get past its check; any other ad stops there
 * with no callback to the caller. On a successful render the ad view is detached from any old
 * parent and swapped into the container.
 */
package com.zalrotia.xadv2

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener
import com.xy.common.ext.debugLog
import com.xy.xframework.extensions.dpToPx

/**
 * 描述： 信息流模板广告的加载与展示
 */
class XFeedAd constructor(var activity: AppCompatActivity, var withDp: Int, var heightDp: Int = 0) {

    /** The ad that last loaded; destroy releases it. */
    var feedAd: TTFeedAd? = null

    /**
     * Releases the ad through its mediation manager; feedAd keeps its reference and the container
     * is not cleared here.
     */
    fun destroy() {
        feedAd?.mediationManager?.destroy()
    }

    fun loadAd(
        adId: String,
        adContainer: FrameLayout,
        adLoadCallback: IFeedAdLoadListener,
        trackListener: ITrackListener? = null
    ) {
        val slot = AdSlot.Builder()
            .setCodeId(adId)
            .setImageAcceptedSize(withDp.dpToPx(), heightDp.dpToPx())
            .setAdCount(1)
            .setMediationAdSlot(MediationAdSlot.Builder().setMuted(true).build())
            .build()

        trackListener?.adRequest(adId)
        val mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity)
        mTTAdNative.loadFeedAd(slot, object : TTAdNative.FeedAdListener {

            override fun onError(code: Int, message: String?) {
                debugLog(
                    "XFeedAd 广告加载失败 : 广告ID = ${adId} , code = ${code} , message = $message",
                    "adLoad"
                )
                adLoadCallback.onShow(false)
            }

            override fun onFeedAdLoad(ads: MutableList<TTFeedAd>?) {
                // A null or empty list is reported as onShow(false), the same as a load error.
                if (ads.isNullOrEmpty()) {
                    debugLog("XFeedAd 广告返回空 : 广告ID = $adId", "adLoad")
                    adLoadCallback.onShow(false)
                    return
                }
                debugLog("XFeedAd : 广告加载成功 广告ID = $adId", "adLoad")
                // Only the first ad is used, matching the count of 1 requested in the slot.
                val data = ads[0]
                feedAd = data
                data.mediationManager?.showEcpm?.let {
                    trackListener?.adReturn(adId, it.slotId, it.sdkName)
                }
                showListener(adId, data, adContainer, adLoadCallback)
            }

        })
    }


    /**
     * Removes the view from its current parent when that parent is a ViewGroup; a null or
     * parentless view is left alone.
     */
    fun removeFromParent(view: View?) {
        val parent = view?.parent
        parent?.let {
            if (parent is ViewGroup) {
                parent.removeView(view)
            }
        }
    }

    fun showListener(
        adId: String,
        feedAd: TTFeedAd,
        adContainer: FrameLayout?,
        adLoadCallback: IFeedAdLoadListener?
    ) {
        // Non-express ads return here without listeners or render, so the caller gets neither
        // onShow nor any failure.
        if (!feedAd.mediationManager.isExpress){
            return
        }
        feedAd.setDislikeCallback(activity, object : TTAdDislike.DislikeInteractionCallback {
            override fun onSelected(position: Int, value: String?, enforce: Boolean) {
                debugLog("XFeedAd 点击不喜欢 广告ID = $adId", "adLoad")
                // Dislike only reports onAdClosed; removing the ad view is left to the caller.
                adLoadCallback?.onAdClosed()
            }

            override fun onCancel() {
                debugLog("XFeedAd dislike 点击了取消 广告ID = $adId", "adLoad")
            }

            override fun onShow() {

            }
        })

        feedAd.setExpressRenderListener(object : MediationExpressRenderListener {
            override fun onAdClick() {
                debugLog("XFeedAd 广告被点击 广告ID = $adId", "adLoad")
                feedAd.mediationManager?.showEcpm?.let {
                    adLoadCallback?.onAdClick(adId, it.slotId)
                }
            }

            override fun onAdShow() {
                debugLog("XFeedAd 广告展示 广告ID = $adId", "adLoad")
                feedAd.mediationManager?.showEcpm?.let {
                    adLoadCallback?.onShow(true, adId, it)
                }
            }

            override fun onRenderFail(view: View?, msg: String?, code: Int) {
                debugLog(
                    "XFeedNativeAd 广告渲染失败 广告ID = $adId ，code = $code ,msg = $msg ", "adLoad"
                )
                // Unlike a banner render failure, the container is not emptied here.
                adLoadCallback?.onShow(false)
            }

            override fun onRenderSuccess(view: View?, width: Float, height: Float, isExpress: Boolean) {
                val feedView: View = feedAd.adView
                // A view can have only one parent and addView throws if it still has one, so the
                // ad view is detached first; emptying the container then leaves only this ad in
                // it.
                removeFromParent(feedView)
                adContainer?.visibility = View.VISIBLE
                adContainer?.removeAllViews()
                adContainer?.addView(feedView)
            }
        })
        // Rendering starts only after both listeners are set, so its outcome reaches them.
        feedAd.render()
    }
}
