package com.net.common.util

import com.alibaba.fastjson.JSON
import com.xy.analytics.sdk.AnalysisManager
import com.xy.xframework.bean.AuthResult
import org.json.JSONObject

/**
 * The app's analytics events, each sent as one event to [AnalysisManager].
 *
 * The ad events keep the positional order their callers use (id, type, slot, ecpm, drama fields,
 * page/package name, platform, order id, ecpm info); the other names that callers pass for the same
 * field (`codeId`, `adCode`, `adPosition`, `adContent`, `adPlatform`, `platForm`, ...) are extra
 * optional parameters folded into those fields. ecpmInfo is the ad SDK's ecpm object (or a plain
 * string), recorded as JSON.
 */
object TrackUtil {

    /**
     * These names are the events' names as sent. Renaming one sends a differently named event.
     */
    const val EVENT_AD_SHOW = "ad_show"
    const val EVENT_AD_CLICK = "ad_click"
    const val EVENT_AD_REQUEST = "ad_request"
    const val EVENT_AD_RETURN = "ad_return"
    const val EVENT_AUTH_FAIL = "auth_fail"
    const val EVENT_LOGIN_CLICK = "login_click"
    const val EVENT_PERMISSION_REQUEST = "permission_request"

    /** Where the current flow came from (an operation slot); handed to H5 as `trackData`. */
    var event_source: String? = null
    var resource_id: String? = null
    var resource_name: String? = null

    fun adShow(
        adId: String? = null,
        adType: String? = null,
        adUnitId: String? = null,
        ecpm: String? = null,
        isLock: String? = null,
        dramaId: String? = null,
        dramaName: String? = null,
        playSource: String? = null,
        packageType: String? = null,
        platform: String? = null,
        sourceId: String? = null,
        ecpmInfo: Any? = null,
        codeId: String? = null,
        adCode: String? = null,
        adPosition: String? = null,
        adName: String? = null,
        adPlatformId: String? = null,
        adCodeBit: String? = null,
        price: String? = null,
        pageSource: String? = null,
        remarks: String? = null,
        adPlatform: String? = null,
        platForm: String? = null,
        adShowPlatform: String? = null,
        ecpminfo: Any? = null
    ) {
        // Each field takes the first non-null name in order: adId before codeId before adCode.
        // When adCode is given, adName is sent as the type, not as the name. ecpm falls back to
        // ecpmInfo only when that is a string. ecpminfo counts only when ecpmInfo is null.
        track(
            EVENT_AD_SHOW,
            "adId" to (adId ?: codeId ?: adCode),
            "adType" to (adType ?: adPosition ?: if (adCode != null) adName else null),
            "adName" to if (adCode != null) null else adName,
            "adUnitId" to (adUnitId ?: adPlatformId ?: adCodeBit),
            "ecpm" to (ecpm ?: price ?: (ecpmInfo as? String)),
            "isLock" to isLock,
            "dramaId" to dramaId,
            "dramaName" to dramaName,
            "playSource" to playSource,
            "packageType" to (packageType ?: pageSource ?: remarks),
            "platform" to (platform ?: adPlatform ?: platForm ?: adShowPlatform),
            "sourceId" to sourceId,
            "ecpmInfo" to ecpmJson(ecpmInfo ?: ecpminfo)
        )
    }

    fun adClick(
        adId: String? = null,
        adType: String? = null,
        codeBits: String? = null,
        isLock: String? = null,
        dramaId: String? = null,
        dramaName: String? = null,
        playSource: String? = null,
        sourceId: String? = null,
        platform_id: String? = null,
        codeId: String? = null,
        adCode: String? = null,
        adPosition: String? = null,
        adName: String? = null,
        adContent: String? = null,
        adPlatformId: String? = null,
        adCodeBit: String? = null,
        adPlatform: String? = null,
        platForm: String? = null,
        adClickPlatform: String? = null,
        mAdPlatform: String? = null
    ) {
        // adType falls back through adPosition, adContent and adName. platform falls back from
        // platform_id through the other platform names in order.
        track(
            EVENT_AD_CLICK,
            "adId" to (adId ?: codeId ?: adCode),
            "adType" to (adType ?: adPosition ?: adContent ?: adName),
            "codeBits" to (codeBits ?: adPlatformId ?: adCodeBit),
            "isLock" to isLock,
            "dramaId" to dramaId,
            "dramaName" to dramaName,
            "playSource" to playSource,
            "sourceId" to sourceId,
            "platform" to (platform_id ?: adPlatform ?: platForm ?: adClickPlatform ?: mAdPlatform)
        )
    }

    fun adRequest(adId: String? = null, adType: String? = null, codeId: String? = null, adPosition: String? = null) {
        // With neither id nor type given, the event still goes out, without params.
        track(EVENT_AD_REQUEST, "adId" to (adId ?: codeId), "adType" to (adType ?: adPosition))
    }

    fun adReturn(adId: String? = null, adType: String? = null, codeId: String? = null, adPosition: String? = null) {
        track(EVENT_AD_RETURN, "adId" to (adId ?: codeId), "adType" to (adType ?: adPosition))
    }

    /** A WeChat/Alipay sign-in that was cancelled or failed (or never answered). */
    fun authFail(result: AuthResult?) {
        // A null result still sends the event, with no params.
        track(
            EVENT_AUTH_FAIL,
            "authState" to result?.authState?.toString(),
            "authType" to result?.authType,
            "authMsg" to result?.authMsg,
            "resultStatus" to result?.resultStatus,
            "trackData" to result?.trackData,
            "webViewUuid" to result?.webViewUuid
        )
    }

    /** Sign-in by SMS: "4" signed in, "2" wrong verification code. */
    fun loginClick(type: String?) {
        track(EVENT_LOGIN_CLICK, "type" to type)
    }

    /** Notification permission asked: "1" granted, "2" refused. */
    fun permissionRequest(result: String?) {
        track(EVENT_PERMISSION_REQUEST, "result" to result)
    }

    /**
     * A string is kept as is. Other objects become fastjson JSON, or their toString() when
     * serialising throws.
     */
    private fun ecpmJson(info: Any?): String? = when (info) {
        null -> null
        is String -> info
        else -> try {
            JSON.toJSONString(info)
        } catch (e: Exception) {
            info.toString()
        }
    }

    /** One event with its non-null params. */
    private fun track(name: String, vararg params: Pair<String, Any?>) {
        val properties = JSONObject()
        // Nulls are skipped, so an unset field is absent from the event rather than null.
        params.forEach { (key, value) -> if (value != null) properties.put(key, value) }
        AnalysisManager.getInstance().track(name, properties)
    }
}
