package com.zalrotia.xadv2

import android.app.Application
import android.util.Base64
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.fastjson.JSONObject
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.xy.common.ext.debugLog
import com.zalrotia.xadv2.bean.AdConfig
import com.zalrotia.xadv2.bean.AdResult
import e.m.a.o
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.Interceptor

/**
 * The ad layer's entry: starts the ad SDK with the app's [AdConfig], keeps the config, the server
 * domain and interceptors the ad requests use (com.zalrotia.xadv2.net.RequestAd), the preloaded
 * verify ad, and the switches and key the app's server config sets.
 */
object XAdManager {

    /**
     * Null until initAd runs.
     */
    var application: Application? = null
        private set

    /** The app server the ad orders go to. */
    var domain: String? = null
        private set

    /** Interceptors of the ad requests: the app's header interceptor first, then any extra ones. */
    var interceptors: List<Interceptor> = emptyList()
        private set

    /**
     * Publicly settable, unlike the other fields.
     */
    var adConfig: AdConfig? = null

    /** True once the SDK has started. */
    var isInitSuccess = false
        private set

    /** The verify ad preloaded for the next request (see preloadAdInfo); null when none. */
    var mPreLoadAd: PreLoadAd? = null

    /** 1: after a verify ad has shown, preload the next one; 0: don't. Set from the server's switches. */
    var enable_next_pre_load_ad_switch: Int = 1

    /** AES key (server config) that encrypts the eCPM reports of postAupec; null until the config arrives. */
    var ad_user_predict_ecpm_aes_key: String? = null

    /**
     * Keeps the config, domain and interceptors, and starts the SDK with the ad app id.
     * [finished] gets (true, null, null) once started, or (false, code, msg); it is called on the
     * main thread, and again on every later call (the SDK then is already started).
     */
    fun initAd(
        application: Application,
        domain: String,
        interceptor: Interceptor,
        adConfig: AdConfig,
        otherInterceptors: List<Interceptor>? = null,
        finished: ((isSuccess: Boolean, code: Int?, msg: String?) -> Unit)? = null
    ) {
        this.application = application
        this.domain = domain
        // The header interceptor comes first, then the extra ones in the order given.
        this.interceptors = listOf(interceptor) + otherInterceptors.orEmpty()
        this.adConfig = adConfig
        // init runs only until the SDK has started once. start runs on every call, so finished
        // fires every time.
        if (!isInitSuccess) {
            TTAdSdk.init(application, TTAdConfig.Builder().appId(adConfig.appAdId).useMediation(true).build())
        }
        TTAdSdk.start(object : TTAdSdk.Callback {
            override fun success() {
                debugLog("XAdManager 广告SDK初始化成功", "adLoad")
                // Set only on success, so after a failed start the next call runs init again.
                isInitSuccess = true
                finished?.invoke(true, null, null)
            }

            override fun fail(code: Int, msg: String?) {
                debugLog("XAdManager 广告SDK初始化失败 code = $code, msg = $msg", "adLoad")
                finished?.invoke(false, code, msg)
            }
        })
    }

    /**
     * Ends a verify ad: closes every loading view of the activity and, when no reward came, shows
     * the message.
     */
    fun dismissLoading(activity: AppCompatActivity, adResult: AdResult) {
        (activity as? IAdLoading)?.dismissAdLoading(null, 0, true)
        debugLog("app 准备发送结果事件: $adResult", "adLoad")
        // A null result means no reward, so the message is shown.
        if (adResult.result == null) {
            o.i(adResult.msg)
        }
    }

    /**
     * Reports the eCPM of a shown ad (user, ad id, slot, network, eCPM, ad type, order number, flag),
     * encrypted with [ad_user_predict_ecpm_aes_key] and handed to postAupec. Without a key nothing
     * is reported.
     */
    @OptIn(DelicateCoroutinesApi::class)
    fun postAupec(
        userId: String?,
        adId: String?,
        slotId: String?,
        sdkName: String?,
        ecpm: String?,
        adType: String?,
        orderNo: String?,
        flag: String?
    ) {
        // Read once, so a change made meanwhile cannot switch keys midway.
        val key = ad_user_predict_ecpm_aes_key
        // A blank key counts as no key.
        if (key.isNullOrBlank()) {
            debugLog("XAdManager postAupec 没有密钥，不上报", "adLoad")
            return
        }
        val json = JSONObject().apply {
            this["userId"] = userId
            this["adId"] = adId
            this["slotId"] = slotId
            this["sdkName"] = sdkName
            this["ecpm"] = ecpm
            this["adType"] = adType
            this["orderNo"] = orderNo
            this["flag"] = flag
            // Device time in milliseconds since the epoch.
            this["time"] = System.currentTimeMillis()
        }.toJSONString()
        // A key whose UTF-8 bytes are not 16, 24 or 32 long throws here, and the report is
        // dropped.
        val encrypted = try {
            aesEncrypt(json, key)
        } catch (e: Exception) {
            debugLog("XAdManager postAupec 加密失败 ${e.message}", "adLoad")
            return
        }
        // GlobalScope lets the report outlive the calling screen. The one-argument postAupec sends
        // the encrypted text.
        GlobalScope.launch { postAupec(encrypted) }
    }

    /** AES/ECB/PKCS5Padding with the key's UTF-8 bytes (16, 24 or 32 of them), Base64 without wrapping. */
    private fun aesEncrypt(text: String, key: String): String {
        // The mode and padding must match what the server uses to decrypt.
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        // The key bytes are the string's UTF-8 bytes: 16 ASCII characters give AES-128.
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES"))
        // NO_WRAP keeps the Base64 on one line with no line breaks.
        return Base64.encodeToString(cipher.doFinal(text.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    }
}
