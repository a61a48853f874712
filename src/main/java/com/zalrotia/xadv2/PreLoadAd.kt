/*
 * Wraps one preloaded ad, either a reward ad or an insert ad, and sends every call to whichever
 * one adType selects. Callers set adType and assign the matching preload object, may then set the
 * listener and order number, and finally call showAd. failOrFinish and isValid report the inner
 * ad's state, and a missing inner ad counts as neither failed nor valid.
 */
package com.zalrotia.xadv2

import androidx.appcompat.app.AppCompatActivity
import com.zalrotia.xadv2.bean.AdInfo
import com.xy.common.ext.debugLog

class PreLoadAd {
    var extra: String? = null
    var adPrimeId: String? = null
    var mPreloadInsertVerifyAd: PreloadInsertAd? = null
    var mPreloadRewardAd: PreloadRewardAd? = null
    // 1 = reward ad, anything else = insert ad
    var adType: Int = 1

    var mAdInfo : AdInfo? = null

    var mAdPrimeName: String? = null

    // 订单号
    var uniqueOrderId : String? = null

    /**
     * Only the ad that matches the current adType is destroyed and cleared; the other field is
     * left as it is.
     */
    fun destroy() {
        if (adType == 1) {
            mPreloadRewardAd?.destroy()
            mPreloadRewardAd = null
        } else {
            mPreloadInsertVerifyAd?.destroy()
            mPreloadInsertVerifyAd = null
        }
    }

    // true when the preload failed (-1) or the ad was already shown (2)
    fun failOrFinish() : Boolean{
        return  if (adType == 1) {
            arrayOf(-1, 2)
                .contains(mPreloadRewardAd?.perloadReady)
        } else {
            arrayOf(-1, 2)
                .contains(mPreloadInsertVerifyAd?.perloadReady
                )
        }
    }

    fun isValid(): Boolean {
        return if (adType == 1) {
            mPreloadRewardAd?.isValid() ?: false
        }else{
            mPreloadInsertVerifyAd?.isValid() ?: false
        }
    }

    fun setIVerifyAdLoadListener(call: IVerifyAdLoadListener?) {
        debugLog("PreLoadAd adType=${adType}: callback=${call?.hashCode()} mPreloadRewardAd=${mPreloadRewardAd} mPreloadInsertVerifyAd=${mPreloadInsertVerifyAd}","adLoad")
        if (adType == 1) {
            mPreloadRewardAd?.let {
                it.adLoadCallback = call
            }
        } else {
            mPreloadInsertVerifyAd?.let {
                it.adLoadCallback = call
            }
        }
    }

    /**
     * Besides the order number, this tags the inner ad with its type as a string, "1" for reward
     * and "2" for insert. The insert ad sends both values with its show report, so this must run
     * before the ad is shown.
     */
    fun setOrderNo(orderNo: String?) {
        if (adType == 1) {
            mPreloadRewardAd?.let {
                it.orderNo = orderNo
            }
            mPreloadRewardAd?.let {
                it.adType = "1"
            }
        } else {
            mPreloadInsertVerifyAd?.let {
                it.orderNo = orderNo
            }
            mPreloadInsertVerifyAd?.let {
                it.adType = "2"
            }
        }
    }

    /**
     * The display name is copied onto the inner ad first because the insert ad passes it to the
     * listener when the show result arrives.
     */
    fun showAd(activity: AppCompatActivity) {
        if (adType == 1) {
            mPreloadRewardAd?.let {
                it.mAdPrimeName = mAdPrimeName
            }
            mPreloadRewardAd?.showAd(activity)
        } else {
            mPreloadInsertVerifyAd?.let {
                it.mAdPrimeName = mAdPrimeName
            }
            mPreloadInsertVerifyAd?.showAd(activity)
        }
    }

}
