/*
 * Loads one banner template ad through the ad SDK, renders it and places the rendered view in
 * adContainer. loadAd records the ID, builds the slot, reports the request and asks for a banner
 * express ad. The first ad returned is kept in mTTAd, reported, wired up by setListener and then
 * rendered. The callbacks then fill or clear adContainer and report shows, clicks and failures to
 * the caller. destroy releases the ad and drops the container.
 */
package com.zalrotia.xadv2

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.xy.common.ext.debugLog
import com.xy.xframework.extensions.dpToPx

/**
 * 描述： Banner 模板广告的加载与展示
 */
class XBanner constructor(var activity: AppCompatActivity, var withDp: Int, var heightDp: Int = 0, var adContainer: FrameLayout?) {


    /**
     * Set only when a load returns at least one ad; destroy releases the ad but leaves this
     * reference in place.
     */
    var mTTAd: TTNativeExpressAd? = null
    /**
     * Overwritten by every loadAd call, and the interaction callbacks read this field, so after a
     * second load an earlier ad's events are logged and reported with the newer ID.
     */
    var adId: String? = null

    private fun setListener(
        bannerAd: TTNativeExpressAd,
        adLoadCallback: IBannerAdLoadListener
    ) {

        bannerAd.setExpressInteractionListener(object :
            TTNativeExpressAd.ExpressAdInteractionListener {
            override fun onAdClicked(view: View?, type: Int) {
                debugLog("XBanner 点击广告 广告ID = $adId", "adLoad")
                // A click is passed on only when the SDK supplies ECPM info, which gives the slot
                // ID; without it the click is only logged.
                bannerAd.mediationManager?.showEcpm?.let {
                    adLoadCallback.onAdClick(adId, it.slotId)
                }
            }

            override fun onAdShow(view: View?, type: Int) {
                debugLog("XBanner : 广告展示 广告ID = $adId", "adLoad")
                mTTAd!!.mediationManager?.showEcpm?.let {
                    adLoadCallback.onShow(true, adId, it)
                }
            }

            override fun onRenderFail(view: View?, message: String?, code: Int) {
                debugLog(
                    "XBanner 广告渲染失败 : 广告ID = ${adId} , code = ${code} , message = $message",
                    "adLoad"
                )
                // A failed render empties the container, so an earlier ad is not left showing, and
                // reports onShow(false) with no ID.
                adContainer?.removeAllViews()
                adLoadCallback.onShow(false)
            }

            override fun onRenderSuccess(view: View?, width: Float, height: Float) {
                debugLog("XBanner : 广告渲染成功 广告ID = $adId", "adLoad")
                val expressView: View =
                    bannerAd.expressAdView ?: return
                adContainer?.visibility = View.VISIBLE
                // Emptying first leaves only this ad view in the container; the caller is notified
                // later through onAdShow, not here.
                adContainer?.removeAllViews()
                adContainer?.addView(expressView)
            }

        })
        bannerAd.setDislikeCallback(activity, object : TTAdDislike.DislikeInteractionCallback {
            override fun onSelected(position: Int, value: String?, enforce: Boolean) {
                debugLog("XBanner : 点击了dislike按钮 广告ID = $adId", "adLoad")
                // Dislike removes the ad from view but tells the caller nothing.
                adContainer?.removeAllViews()
            }

            override fun onCancel() {

            }

            override fun onShow() {

            }
        })
    }

    fun destroy(){
        mTTAd?.destroy()
        adContainer?.removeAllViews()
        // With the container nulled, callbacks that still arrive only log, since every container
        // access goes through ?.
        adContainer = null
    }
    fun loadAd(
        adId: String,
        adLoadCallback: IBannerAdLoadListener,
        trackListener: ITrackListener? = null
    ) {
        this.adId = adId
        // Image size is passed in pixels but the express size in dp, e.g. withDp 320 with the
        // default heightDp 0 gives an express size of 320 by 0.
        val slot = AdSlot.Builder()
            .setCodeId(adId)
            .setAdCount(1)
            .setImageAcceptedSize(withDp.dpToPx(), heightDp.dpToPx())
            .setExpressViewAcceptedSize(withDp.toFloat(), heightDp.toFloat())
            .build()
        trackListener?.adRequest(adId)
        val mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity)
        mTTAdNative.loadBannerExpressAd(slot, object : TTAdNative.NativeExpressAdListener {
            override fun onError(code: Int, message: String?) {
                debugLog("XBanner 广告加载失败 : 广告ID = ${adId} , code = ${code} , message = $message ", "adLoad")
                adLoadCallback.onShow(false)
            }

            override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
                if (ads.isNullOrEmpty()) {
                    debugLog("XBanner 广告返回空 : 广告ID = $adId", "adLoad")
                    adLoadCallback.onShow(false)
                    return
                }
                mTTAd = ads[0]
                debugLog("XBanner 广告加载成功 : 广告ID = $adId", "adLoad")
                mTTAd?.let {
                    it.mediationManager?.showEcpm?.let {
                        trackListener?.adReturn(adId, it.slotId, it.sdkName)
                    }

                }
                // Listeners are attached before render so the render outcome reaches them.
                setListener(mTTAd!!, adLoadCallback)
                mTTAd?.render()
            }
        })
    }
}
