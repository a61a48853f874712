/*
 * Wraps the SDK's full-screen video ad for one activity. loadAd sends a muted slot request, and
 * once the SDK reports the ad cached, the object keeps it and either shows it at once or, in
 * preload mode, marks it ready and fires perloadReadyCallback so the caller can call showInsertAd
 * later. showInsertAd forwards show, click and close events to the listener. A load error or an ad
 * that is not ready reaches the listener as onShow(false). destroy releases the ad and drops both
 * callbacks.
 */
package com.zalrotia.xadv2

import androidx.appcompat.app.AppCompatActivity

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.xy.common.ext.debugLog

/*******************
 * @desc 插全屏广告封装
 ******************/

class XInsertAd(var activity: AppCompatActivity){//需要传入一个activity对象
    /**
     * Receives show results, clicks and close events; each loadAd call replaces it.
     */
    var adLoadCallback: IInsertAdLoadListener? = null

    /**
     * Set only in the cached callback, so it stays null until caching finishes.
     */
    var ttFullScreenVideoAd: TTFullScreenVideoAd? = null

    // 预加载模式（默认不开启，先加载广告，再通过callback展示）
    var perloadMode = false

    // 预加载广告是否已经缓存
    var perloadReady = 0 // 0 未加载 -1 失败 1 加载完成
    // 预加载模式，广告加载成功时调用
    var perloadReadyCallback: (() -> Unit)? = null

    // 广告id
    var adId: String? = null

    /**
     * 销毁对象
     */
    fun destroy(){
        // Release the mediation resources before dropping the reference, otherwise they can no
        // longer be reached.
        ttFullScreenVideoAd?.mediationManager?.destroy()
        ttFullScreenVideoAd = null
        perloadReadyCallback = null
        adLoadCallback = null
    }
    /**
     * 加载广告
     * @param adId : 广告平台的广告ID，在穿山甲后台配置的广告ID
     * @param insertAdLoadListener: 广告展示后的回调
     * @param trackListener: 广告事件回调，方便大家做广告事件埋点
     */
    fun loadAd(adId: String, insertAdLoadListener: IInsertAdLoadListener, trackListener: ITrackListener? = null){
        this.adId = adId
        this.adLoadCallback = insertAdLoadListener

        // perloadMode is read here to choose PRELOAD or LOAD and read again when caching finishes,
        // so set it before calling loadAd.
        val adSlot: AdSlot = AdSlot.Builder()
            .setCodeId(adId)
            .setOrientation(1) //横竖屏可以用TTAdConstant.VERTICAL/HORIZONTAL代替：
            .setAdLoadType(if (perloadMode) TTAdLoadType.PRELOAD else TTAdLoadType.LOAD)
            .setMediationAdSlot(
                MediationAdSlot.Builder()
                    .setMuted(true)
                    .build()
            )
            .build()

        // Reported before the SDK call, so every attempt is counted, including ones that later
        // fail.
        trackListener?.adRequest(adId)

        val ttAdNative = TTAdSdk.getAdManager().createAdNative(activity)
        ttAdNative.loadFullScreenVideoAd(adSlot, object: TTAdNative.FullScreenVideoAdListener{

            override fun onError(code: Int, message: String?) {
                perloadReady = -1
                debugLog("XInsertAd 广告加载失败 : adId = $adId" +  " , code = " + code + ",message = " + message, "adLoad")
                adLoadCallback?.onShow(false)
            }

            override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) {
                debugLog("XInsertAd 广告加载成功 广告ID = $adId ", "adLoad")
            }

            override fun onFullScreenVideoCached() {

            }

            // This overload, not onFullScreenVideoAdLoad, is where the ad becomes usable.
            override fun onFullScreenVideoCached(fullScreenVideoAd: TTFullScreenVideoAd?) {
                debugLog("XInsertAd 广告缓存成功 广告ID = $adId ", "adLoad")
                ttFullScreenVideoAd = fullScreenVideoAd

                // 上报Ecpm
                ttFullScreenVideoAd?.mediationManager?.showEcpm?.let {
                    // The return event is reported only when the SDK provides eCPM info.
                    trackListener?.adReturn(adId, it.slotId, it.sdkName)
                }

                if (!perloadMode) {
                    showInsertAd()
                }else{
                    perloadReady = 1
                    perloadReadyCallback?.invoke()
                }
            }

        })
    }

    fun showInsertAd(){
        // The listener is attached before the show call so the onAdShow event is not missed.
        ttFullScreenVideoAd?.setFullScreenVideoAdInteractionListener(object :
            TTFullScreenVideoAd.FullScreenVideoAdInteractionListener{

            override fun onAdVideoBarClick() {
                debugLog("XInsertAd : 点击广告 广告ID = $adId", "adLoad")
                ttFullScreenVideoAd?.mediationManager?.showEcpm?.let {
                    // A click is forwarded only when eCPM info exists, because the callback needs
                    // its slotId.
                    adLoadCallback?.onAdClick(adId, it.slotId)
                }
            }

            override fun onAdShow() {
                debugLog("XInsertAd : 广告展示成功 广告ID = $adId", "adLoad")
                ttFullScreenVideoAd?.mediationManager?.showEcpm?.let {
                    adLoadCallback?.onShow(true, adId, it)
                }
            }

            override fun onAdClose() {
                adLoadCallback?.onAdClosed()
            }

            override fun onVideoComplete() {

            }

            override fun onSkippedVideo() {

            }
        })
        // A null ad also fails this check, so calling this before caching gives onShow(false).
        if (ttFullScreenVideoAd?.mediationManager?.isReady == true) {
            ttFullScreenVideoAd?.showFullScreenVideoAd(activity)
        } else {
            adLoadCallback?.onShow(false)
        }
    }
}
