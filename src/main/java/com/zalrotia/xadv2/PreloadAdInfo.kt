/*
 * Starts loading an ad ahead of display and stores it in XAdManager.mPreLoadAd, so a later show
 * can reuse it. A null AdInfo, or one missing adType or adPrimeId, returns early and leaves any
 * earlier preload untouched.
 */
package com.zalrotia.xadv2

import androidx.appcompat.app.AppCompatActivity

import com.zalrotia.xadv2.bean.AdInfo

suspend fun preloadAdInfo(activity: AppCompatActivity, userId: String, AdInfo: AdInfo?) {
    if (AdInfo == null) {
        return
    }
    if (AdInfo.adType == null || AdInfo.adPrimeId == null) {
        return
    }
    // An adType of 1 builds a PreloadRewardAd. Any other value, such as 2, builds a
    // PreloadInsertAd.
    when (AdInfo.adType) {
        1 -> {
            var preloadRewardAd = PreloadRewardAd(activity, userId)
            preloadRewardAd.preloadAd(AdInfo.extra, AdInfo.adPrimeId!!, null)
            val preLoadAd = PreLoadAd()
            preLoadAd.mPreloadRewardAd = preloadRewardAd
            preLoadAd.extra = AdInfo.extra
            preLoadAd.adType = AdInfo.adType ?: 1
            preLoadAd.adPrimeId = AdInfo.adPrimeId
            preLoadAd.uniqueOrderId = AdInfo.uniqueOrderId
            preLoadAd.mAdInfo = AdInfo
            // This replaces any previous preload, so only one preloaded ad is held at a time.
            XAdManager.mPreLoadAd = preLoadAd
        }

        else -> {
            var preloadInsertAd =
                PreloadInsertAd(activity, userId)
            preloadInsertAd.preloadAd(AdInfo.extra, AdInfo.adPrimeId!!)
            val preLoadAd = PreLoadAd()
            preLoadAd.mPreloadInsertVerifyAd = preloadInsertAd
            preLoadAd.extra = AdInfo.extra
            preLoadAd.adType = AdInfo.adType ?: 2
            preLoadAd.adPrimeId = AdInfo.adPrimeId
            preLoadAd.uniqueOrderId = AdInfo.uniqueOrderId
            preLoadAd.mAdInfo = AdInfo
            XAdManager.mPreLoadAd = preLoadAd
        }
    }

}
