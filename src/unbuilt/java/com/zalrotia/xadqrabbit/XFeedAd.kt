/*
 * Loads a single native feed ad through the mediation SDK. It wraps the first result in an
 * XFeedNativeAd and passes that wrapper, together with dataMap, to
 * IFeedAdLoadListener.onFeedAdList. loadAd loads at once when the SDK configuration is ready;
 * otherwise it registers a config callback that loads later. An empty result or a load failure
 * reports onShow(false) and calls destroy, which unregisters the callback and destroys the wrapped
 * ad.
 */
package com.zalrotia.xadqrabbit

import androidx.appcompat.app.AppCompatActivity

import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.GMAdEcpmInfo
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import com.bytedance.msdk.api.v2.GMSettingConfigCallback
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative
import com.xy.commonqrabbit.ext.debugLog

class XFeedAd(
    var activity: AppCompatActivity,
    var withDp: Int,
    var heightDp: Int = 0,
    var dataMap: Map<String, String>? = null
) {

    private var mSettingConfigCallback: GMSettingConfigCallback? = null

    /**
     * Replaced on each successful load, and it is the only ad that destroy reaches.
     */
    var feedNativeAd: XFeedNativeAd? = null

    /**
     * 加载穿山甲广告
     */
    private fun loadFeedAd(adId: String, adLoadCallback: IFeedAdLoadListener, trackListener: ITrackListener? = null) {
        trackListener?.adRequest(adId)

        // One ad is requested, and only ads[0] is used.
        val builder = GMAdSlotNative.Builder()
            .setImageAdSize(withDp, heightDp)
            .setAdCount(1)

        // The loader is local and is not kept after this call, since only the loaded GMNativeAd is
        // stored.
        val gmUnifiedNativeAd = GMUnifiedNativeAd(activity, adId)
        gmUnifiedNativeAd.loadAd(builder.build(), object : GMNativeAdLoadCallback {
            override fun onAdLoaded(ads: List<GMNativeAd>) {
                // An empty result is handled like a load failure.
                if (ads.isEmpty()) {
                    "XFeedAd 广告为空".debugLog("adLoad")
                    adLoadCallback.onShow(false)
                    destroy()
                    return
                }
                "XFeedAd 广告加载成功".debugLog("adLoad")
                val nativeAd = ads[0]
                "XFeedAd 广告展示对应的 代码位ID = ${nativeAd.adNetworkRitId}, 广告商 = ${nativeAd.adNetworkPlatformId}}".debugLog(
                    "adLoad"
                )
                // When showEcpm is null, adReturn receives null for both ids.
                val showEcpm: GMAdEcpmInfo? = nativeAd.showEcpm

                trackListener?.adReturn(adId, showEcpm?.adNetworkRitId, showEcpm?.adNetworkPlatformId)
                // The wrapper receives the same listener that onFeedAdList is called on.
                feedNativeAd = XFeedNativeAd(activity, nativeAd, adLoadCallback)
                feedNativeAd?.adId = adId

                adLoadCallback.onFeedAdList(feedNativeAd, dataMap)
            }

            override fun onAdLoadedFail(adError: AdError) {
                "XFeedAd 广告加载失败 : adId = $adId , code = ${adError.code} , message = ${adError.message} ".debugLog("adLoad")
                adLoadCallback.onShow(false)
                destroy()
            }
        })
    }

    /**
     * 销毁加载广告
     */
    fun destroy() {
        mSettingConfigCallback?.let {
            GMMediationAdSdk.unregisterConfigCallback(mSettingConfigCallback)
        }
        feedNativeAd?.ad?.destroy()
    }

    /**
     * 加载广告
     */
    fun loadAd(adId: String, adLoadCallback: IFeedAdLoadListener, trackListener: ITrackListener? = null) {
        if (GMMediationAdSdk.configLoadSuccess()) {
            loadFeedAd(adId, adLoadCallback, trackListener)
        } else {
            // While a callback is stored, later calls register nothing, so the adId and listeners
            // of the first deferred call are the ones used when the configuration loads.
            mSettingConfigCallback ?: kotlin.run {
                mSettingConfigCallback = GMSettingConfigCallback {
                    loadFeedAd(adId, adLoadCallback, trackListener)
                }
                GMMediationAdSdk.registerConfigCallback(mSettingConfigCallback)
            }
        }
    }

}
