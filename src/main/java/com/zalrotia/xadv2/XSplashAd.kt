/*
 * Loads a full-screen splash ad through the openadsdk mediation layer and shows it in the given
 * container. loadAd builds the slot, optionally adding a fallback network taken from
 * XAdManager.adConfig, with isAgain choosing which config fields apply, then issues the request
 * with a timeout. On render success the ad is stored, setListener attaches the show, click and
 * close handlers, and the view is displayed. The splashAdShow flag is shared by those handlers and
 * destroy, so each display is reported once until a close or destroy resets it. Outcomes reach the
 * caller through ISplashAdLoadListener, and request and load events go to the optional
 * trackListener.
 */
package com.zalrotia.xadv2

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.bytedance.sdk.openadsdk.mediation.ad.MediationSplashRequestInfo
import com.xy.common.device.DeviceInfo
import com.xy.common.ext.debugLog

class XSplashAd(
    var activity: AppCompatActivity,
    var isAgain: Boolean = false,
    var container: FrameLayout?
) {
    @Volatile
    var splashAdShow = false


    /** The ad that last rendered; destroy releases it. */
    var splashAd: CSJSplashAd? = null

    /**
     * Clearing the flag lets the next display be reported again, then the mediation resources of
     * the last rendered ad are released.
     */
    fun destroy() {
        splashAdShow = false
        splashAd?.mediationManager?.destroy()
    }

    fun loadAd(
        adId: String,
        adLoadCallback: ISplashAdLoadListener,
        trackListener: ITrackListener? = null
    ) {
        val adSlotBuilder = MediationAdSlot.Builder()
        // A fallback request info is set only when the matching app id is non-null; otherwise the
        // slot carries no default network. A null type becomes 1, which getAdn maps to "pangle".
        if (isAgain) {
            if (XAdManager.adConfig?.splashAgainDefaultAdnAppID != null) {
                adSlotBuilder.setMediationSplashRequestInfo(
                    object: MediationSplashRequestInfo(getAdn(XAdManager.adConfig?.splashAgainDefaultAdnType?:1),
                        XAdManager.adConfig?.splashAgainDefaultAdnAdId,
                        XAdManager.adConfig?.splashAgainDefaultAdnAppID,
                        "") {

                    }
                )
            }
        } else {
            if (XAdManager.adConfig?.splashDefaultAdnAppID != null) {
                adSlotBuilder.setMediationSplashRequestInfo(
                    object: MediationSplashRequestInfo(getAdn(XAdManager.adConfig?.splashDefaultAdnType?:1),
                        XAdManager.adConfig?.splashDefaultAdnAdId,
                        XAdManager.adConfig?.splashDefaultAdnAppID,
                        "") {

                    }
                )
            }
        }


        // The accepted image size is the full screen as reported by DeviceInfo.
        val adSlot: AdSlot = AdSlot.Builder()
            .setCodeId(adId)
            //期望的广告尺寸,取屏幕宽高
            .setImageAcceptedSize(
                DeviceInfo.screenWidth.toInt(),
                DeviceInfo.screenHeight.toInt()
            )
            .setMediationAdSlot(adSlotBuilder.build())
            .build()

        //创建TTAdNative对象,用于调用广告请求接口
        val ttAdNative = TTAdSdk.getAdManager().createAdNative(activity)
        // The timeout falls back to 3000 when the config or its timeOut is null.
        ttAdNative.loadSplashAd(adSlot, object : TTAdNative.CSJSplashAdListener {
            // Render success never reports a successful show here; that waits for onSplashAdShow.
            // The listener is attached before showSplashView so the show callback is not missed.
            override fun onSplashRenderSuccess(csjSplashAd: CSJSplashAd?) {
                splashAd = csjSplashAd
                setListener(adId, csjSplashAd, adLoadCallback)
                val mediationManager = csjSplashAd?.mediationManager
                // A missing ad, a missing mediation manager or one that is not ready is reported
                // as a failed show.
                if (csjSplashAd == null || mediationManager == null || !mediationManager.isReady) {
                    adLoadCallback.onShow(false)
                } else {
                    // Old views are removed so only this ad is shown in the container.
                    container?.removeAllViews()
                    container?.visibility = View.VISIBLE
                    csjSplashAd.showSplashView(container)
                }
            }

            // Render and load failures are both logged and reported as onShow(false).
            override fun onSplashRenderFail(csjSplashAd: CSJSplashAd?, error: CSJAdError?) {
                debugLog("XSplashAd 广告渲染失败 : 广告ID = $adId , 错误 code = ${error?.code},错误 message = ${error?.msg}",
                    "adLoad")
                adLoadCallback.onShow(false)
            }

            override fun onSplashLoadFail(error: CSJAdError?) {
                debugLog("XSplashAd 广告加载失败 : 广告ID = $adId , 错误 code = ${error?.code},错误 message = ${error?.msg}",
                    "adLoad")
                adLoadCallback.onShow(false)
            }

            // Load success only feeds tracking, and only when showEcpm is available; the caller
            // hears nothing until render.
            override fun onSplashLoadSuccess(csjSplashAd: CSJSplashAd?) {
                val mediationManager = csjSplashAd?.mediationManager
                if (mediationManager != null && mediationManager.showEcpm != null) {
                    val showEcpm = mediationManager.showEcpm
                    val sdkName = showEcpm.sdkName //广告平台
                    val slotId = showEcpm.slotId //广告位id
                    trackListener?.adReturn(adId, slotId, sdkName)
                    debugLog("XSplashAd 广告加载成功 广告ID = $adId", "adLoad")
                }
            }

        }, XAdManager.adConfig?.timeOut?:3000)


        // Request tracking is reported after the load call has been issued.
        trackListener?.adRequest(adId)
    }


    fun setListener(
        adId: String,
        ad: CSJSplashAd?,
        adLoadCallback: ISplashAdLoadListener
    ) {
        ad?.setSplashAdListener(object : CSJSplashAd.SplashAdListener {
            override fun onSplashAdShow(ad: CSJSplashAd?) {
                // The guard reports a show once per display cycle. If the ad, its manager or
                // showEcpm is null, the flag is still set but onShow is never called.
                if (!splashAdShow) {
                    splashAdShow = true
                    ad?.let {
                        val mediationManager = ad.mediationManager
                        mediationManager?.let {
                            val showEcpm = mediationManager.showEcpm
                            showEcpm?.let {
                                val sdkName = showEcpm.sdkName //广告平台
                                val slotId = showEcpm.slotId //广告位id
                                debugLog("XSplashAd 广告展示成功 广告ID = $adId, " +
                                        "代码位ID= $slotId, " +
                                        "广告商 = $sdkName",
                                    "adLoad")
                                adLoadCallback.onShow(true, adId, showEcpm)
                            }
                        }
                    }

                }
            }

            // The click is always logged, but it is forwarded only when showEcpm exists.
            override fun onSplashAdClick(ad: CSJSplashAd?) {
                debugLog("XSplashAd 广告点击 广告ID = $adId", "adLoad")
                ad?.let {
                    val mediationManager = ad.mediationManager
                    mediationManager?.let {
                        val showEcpm = mediationManager.showEcpm
                        showEcpm?.let {
                            adLoadCallback.onAdClick(adId, it.slotId)
                        }
                    }
                }
            }

            // closeType is ignored. Resetting the flag after onAdClosed lets a later display
            // report its show.
            override fun onSplashAdClose(ad: CSJSplashAd?, closeType: Int) {
                debugLog("XSplashAd 广告关闭 广告ID = $adId", "adLoad")
                adLoadCallback.onAdClosed()
                splashAdShow = false
            }

        })
    }


    /**
     * Maps config type codes to network names: 1 gives "pangle", 2 gives "gdt", 3 gives "ks", and
     * any other value, such as 0 or 7, keeps the default "pangle".
     */
    private fun getAdn(splashDefaultAdnType: Int): String {
        var adn = "pangle"
        when (splashDefaultAdnType) {
            1 -> {
                adn = "pangle"
            }
            2 -> {
                adn = "gdt"
            }
            3 -> {
                adn = "ks"
            }
        }
        return adn
    }
}
