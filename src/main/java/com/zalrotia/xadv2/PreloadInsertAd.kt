/*
 * Loads one interstitial through XInsertAd in preload mode and keeps its state in perloadReady and
 * perloadTimestamp. preloadAd starts the load and wires up the callbacks, and showAd later
 * displays the ad on a given activity. Show, click and close events go to adLoadCallback tagged
 * with type 2. A successful show is also reported through RequestAd.adShow and
 * XAdManager.postAupec.
 */
package com.zalrotia.xadv2

import androidx.appcompat.app.AppCompatActivity
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import com.zalrotia.xadv2.net.RequestAd
import com.xy.network.ext.request

class PreloadInsertAd constructor(var activity: AppCompatActivity, var userId : String){


    var mAdPrimeName: String? = null

    // 0 = loading, 1 = ready, 2 = shown, -1 = failed or closed
    var perloadReady = 0
    var perloadTimestamp: Long = 0
    var perloadReadyCallback: (() -> Unit)? = null
    var xInsertAd: XInsertAd? = null
    var adLoadCallback: IVerifyAdLoadListener? = null
    var adType : String? = null
    var orderNo : String? =null

    fun destroy() {
        perloadReady = -1
        xInsertAd?.destroy()
        xInsertAd = null
        perloadReadyCallback = null
    }

    // a preloaded ad stays usable for 40 minutes
    fun isValid(): Boolean = perloadReady == 1 && System.currentTimeMillis() - perloadTimestamp < 2400000L

    fun preloadAd(customData: String? = null,adId: String, trackListener: ITrackListener? = null ) {
        xInsertAd = XInsertAd(activity).apply {
            perloadMode = true
        }
        // Readiness is recorded only here, and the timestamp starts the window that isValid
        // checks.
        xInsertAd?.perloadReadyCallback = {
            perloadReady = 1
            perloadTimestamp = System.currentTimeMillis()
            perloadReadyCallback?.invoke()
        }

        xInsertAd?.loadAd(adId, object : IInsertAdLoadListener{
            override fun onShow(result: Boolean, adId: String?, ecpmInfo: MediationAdEcpmInfo?) {
                // A failed show resets the state to -1, so the owner's failOrFinish treats the ad
                // as used up.
                if (!result){
                    perloadReady = -1
                    perloadTimestamp = 0
                }else{
                    RequestAd.adShow(customData, null, "rewardVerify").request { }
                    // A null sdkName becomes the string "null" through toString.
                    XAdManager.postAupec(userId,adId,ecpmInfo?.slotId,ecpmInfo?.sdkName.toString(),ecpmInfo?.ecpm,adType,orderNo,"1")
                }
                adLoadCallback?.onShow(2,result, adId,mAdPrimeName, ecpmInfo = ecpmInfo)
            }

            override fun onAdClick(adId: String?, codeBits: String?) {
                adLoadCallback?.onAdClick(2, adId, codeBits)
            }

            override fun onAdClosed() {
                perloadReady = -1
                perloadTimestamp = 0
                adLoadCallback?.onAdClosed()
            }

        }, trackListener)
    }


    /**
     * This does nothing unless preloadAd ran first. Marking 2 before showing makes isValid false
     * at once, and the ad is rebound to the caller's activity.
     */
    fun showAd(activity: AppCompatActivity) {
        xInsertAd?.let {
            perloadReady = 2
            it.activity = activity
            it.showInsertAd()
        }
    }
}
