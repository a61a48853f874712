/*
 * Builds deferred server calls: each function packs its arguments into a request body or query
 * values and returns a suspend lambda that calls NetServiceManager.apiService only when the caller
 * invokes it. The caller decides when to run the lambda and how often, and each run makes a fresh
 * call. Two functions return an AppCacheProxy built from the same kind of lambda, so a cache stage
 * sits between the caller and the network. Drama-related calls share one body shape from
 * dramaParams, and some of them add their own keys to that map. The object keeps no state of its
 * own; the only outside value it reads is UserManager.getUserID(), and it reads that when the
 * lambda runs.
 */
package com.net.common.network

import com.zalrotia.xadv2.bean.GainRewardBean
import com.zalrotia.xadv2.bean.RewardAdVerifyResult
import com.net.common.bean.AdIdBean
import com.net.common.bean.Agreement
import com.net.common.bean.AppUpdateBean
import com.net.common.bean.CancelBean
import com.net.common.bean.ClosePageAD
import com.net.common.bean.MemberInfoBean
import com.net.common.bean.ModuleData
import com.net.common.bean.OrderPreBean
import com.net.common.bean.PreloadResourcesBean
import com.net.common.bean.PushNotifyBean
import com.net.common.bean.SearchConfigBean
import com.net.common.bean.SearchTextConfigBean
import com.net.common.bean.StartJumpBean
import com.net.common.bean.StartUpBean
import com.net.common.bean.StsConfigBean
import com.net.common.bean.SysConfigBean
import com.net.common.bean.UserCenterFuncBean
import com.net.common.bean.UserInfo
import com.net.common.bean.UserLoginTokenBean
import com.net.common.bean.WxConfigBean
import com.net.common.manager.NetServiceManager
import com.net.common.manager.UserManager
import com.net.hlvideo.bean.DramaApiBean
import com.net.hlvideo.bean.DramaApiListBean
import com.net.hlvideo.bean.DramaBean
import com.net.hlvideo.bean.DramaUploadBean
import com.net.hlvideo.bean.DramaVipParamsBean
import com.net.hlvideo.bean.FavoriteListBean
import com.net.hlvideo.bean.HaoLuHomeVideoTabBean
import com.net.hlvideo.bean.HistoryBean
import com.net.hlvideo.bean.RecentlyBrowserDramaBean
import com.net.hlvideo.bean.ReviewDramaDetailBean
import com.net.hlvideo.bean.ReviewDramaListBean
import com.net.hlvideo.bean.ReviewInfoArticleListBean
import com.net.hlvideo.bean.WatchDramaData
import com.cyvozo.bean.XThemeShowcaseBean
import com.cyvozo.bean.XThemeTabBean
import com.alibaba.fastjson.JSONObject
import com.cyvozo.manager.CacheStage

/**
 * Functions differ in when they build the body: some build a map once when the function is called
 * and every run of the lambda reuses it, while others build it inside the lambda, so each run
 * reads the arguments and beans afresh.
 */
object Request {

    /**
     * The lambda is handed to AppCacheProxy with CacheStage.RESPONSE_DIF_TWICE instead of being
     * returned bare, so callers get the proxy's cache handling rather than a plain fetch.
     */
    fun getUserCenterFunc(): AppCacheProxy<List<UserCenterFuncBean>> = AppCacheProxy(
        CacheStage.RESPONSE_DIF_TWICE
    ) { NetServiceManager.apiService.getUserCenterFunc() }

    /**
     * The JSONObject is rebuilt on every run of the lambda. A null type is still stored under the
     * "type" key rather than being skipped.
     */
    fun getModuleList(pageCode: String, type: String? = null): suspend () -> MBResponse<ModuleData> =
        { NetServiceManager.apiService.getAppModuleList(JSONObject().apply { this["pageCode"] = pageCode; this["type"] = type }) }


    /**
     * The map is filled when this function is called, not when the lambda runs, so every run sends
     * the same captured values; null bizParams or advType stay in the map as null entries.
     */
    fun adRequestForReward(adPrimeId: String, bizParams: String? = null, advType: String? = null): suspend () -> MBResponse<OrderPreBean> {
        val map = HashMap<String, String?>().apply {
            this["adPrimeId"] = adPrimeId
            this["bizParams"] = bizParams
            this["advType"] = advType
        }
        return { NetServiceManager.apiService.adRequestForReward(map) }
    }

    /**
     * Copies the ad SDK's verify result into a flat string map for the server. errorCode is
     * converted to text so that it fits the String-valued map alongside the other fields.
     */
    fun adComplete(verifyResult: RewardAdVerifyResult): suspend () -> MBResponse<GainRewardBean> {
        val map = HashMap<String, String?>().apply {
            this["transId"] = verifyResult.transId;
            this["extra"] = verifyResult.extra;
            this["adPlatform"] = verifyResult.adPlatform;
            this["errorCode"] = verifyResult.errorCode.toString();
            this["errorMsg"] = verifyResult.errorMsg;
            this["eventCode"] = verifyResult.eventCode;
        }
        return { NetServiceManager.apiService.adComplete(map) }
    }

    /**
     * Only extra is required by position; adPlatform and eventCode default to null and are sent as
     * null entries when omitted.
     */
    fun adShow(extra: String?, adPlatform: String? = null, eventCode: String? = null): suspend () -> MBResponse<Any> {
        val map = HashMap<String, String?>().apply {
            this["extra"] = extra;
            this["adPlatform"] = adPlatform;
            this["eventCode"] = eventCode;
        }
        return { NetServiceManager.apiService.adShow(map) }
    }


    fun myCenterMemberInfo(): suspend () -> MBResponse<MemberInfoBean> =
        { NetServiceManager.apiService.myCenterMemberInfo() }

    /**
     * phone and code go into the body unchecked, so null or empty values reach the server as they
     * are.
     */
    fun doLoginBySms(phone: String?, code: String?): suspend () -> MBResponse<UserLoginTokenBean> =
        { NetServiceManager.apiService.smsLogin(JSONObject().apply { this["phone"] = phone; this["code"] = code }) }

    fun getSmsLoginCode(phone: String?): suspend () -> MBResponse<Any> =
        { NetServiceManager.apiService.getSmsLoginCode(phone) }

    fun getWechatConfig(): suspend () -> MBResponse<WxConfigBean> =
        { NetServiceManager.apiService.getWechatConfig() }

    fun getAgreementList(): suspend () -> MBResponse<List<Agreement>> =
        { NetServiceManager.apiService.getAgreementList() }

    fun getUserInfo(): suspend () -> MBResponse<UserInfo> =
        { NetServiceManager.apiService.getUserInfo() }

    /**
     * Unlike the HashMap<String, String?> bodies elsewhere, the two flags go into the JSONObject
     * as Int values, not text.
     */
    fun saveUserPrivacySwitchConfig(
        messageNotifyFlag: Int?,
        personalRecommendationFlag: Int?
    ): suspend () -> MBResponse<String> = {
        NetServiceManager.apiService.saveUserPrivacySwitchConfig(JSONObject().apply {
            this["messageNotifyFlag"] = messageNotifyFlag
            this["personalRecommendationFlag"] = personalRecommendationFlag
        })
    }

    /**
     * The caller's map is captured by reference, so any change made to it before the lambda runs
     * is what gets sent.
     */
    fun startUp(map: HashMap<String, String>): suspend () -> MBResponse<StartUpBean> =
        { NetServiceManager.apiService.startUp(map) }

    fun getThirdServiceConfig(): suspend () -> MBResponse<StsConfigBean> =
        { NetServiceManager.apiService.getThirdService() }

    fun userLoginOut(): suspend () -> MBResponse<UserInfo> =
        { NetServiceManager.apiService.userLoginOut() }

    fun getGlobalConfigInfo(): suspend () -> MBResponse<SysConfigBean> =
        { NetServiceManager.apiService.getConfigInfo() }

    fun getPreloadResource(): suspend () -> MBResponse<PreloadResourcesBean> =
        { NetServiceManager.apiService.getPreloadResource() }

    fun getClosePageAd(): suspend () -> MBResponse<ClosePageAD> =
        { NetServiceManager.apiService.getClosePageAd() }

    fun getAppUpdate(): suspend () -> MBResponse<AppUpdateBean> =
        { NetServiceManager.apiService.getAppUpdate() }

    /**
     * content may be null while type is required; both are sent in a body that is rebuilt on each
     * run.
     */
    fun checkUserAccount(content: String?, type: String): suspend () -> MBResponse<CancelBean> =
        { NetServiceManager.apiService.checkUserAccount(JSONObject().apply { this["content"] = content; this["type"] = type }) }

    fun cancelUser(): suspend () -> MBResponse<Any> =
        { NetServiceManager.apiService.cancelAppUser() }

    /**
     * pageCode is fixed to "splashPage", and isFirst is sent under the key firstFlag as the
     * caller's own string.
     */
    fun startJump(extra: String?, isFirst: String): suspend () -> MBResponse<List<StartJumpBean>> {
        val map = HashMap<String, String?>().apply {
            this["extra"] = extra
            this["pageCode"] = "splashPage"
            this["firstFlag"] = isFirst
        }
        return { NetServiceManager.apiService.startJump(map) }
    }

    fun getTabList(): suspend () -> MBResponse<List<XThemeTabBean>> =
        { NetServiceManager.apiService.getTabList() }

    fun resourceShowcase(pageCode: String): suspend () -> MBResponse<XThemeShowcaseBean> =
        { NetServiceManager.apiService.resourceShowcase(pageCode) }

    /**
     * dramaParams is called inside the lambda, so the id, sourceType and index are read from
     * dramaBean when the call runs. A bean whose index changed after this function was called
     * sends the new index.
     */
    fun reportStartDrama(dramaBean: DramaBean?, pageCode: String? = null): suspend () -> MBResponse<WatchDramaData> =
        { NetServiceManager.apiService.startWatchVideo(dramaParams(dramaBean, pageCode)) }

    /**
     * Uses the same body as reportStartDrama, so a start/over pair built for the same bean and
     * pageCode sends matching fields.
     */
    fun reportOverDrama(dramaBean: DramaBean?, pageCode: String? = null): suspend () -> MBResponse<Any> =
        { NetServiceManager.apiService.overWatchVideo(dramaParams(dramaBean, pageCode)) }


    /**
     * T is chosen by the caller and is not checked here. A null queryMap is replaced by an empty
     * map when the lambda runs.
     */
    fun <T> getRequest(url: String, queryMap: HashMap<String, Any>? = null): suspend () -> MBResponse<T> =
        { NetServiceManager.apiService.getRequest(url, queryMap ?: hashMapOf()) }

    /**
     * Same as getRequest but sends bodyMap as the POST body. A null map is sent as an empty one,
     * since Retrofit refuses a null body.
     */
    fun <T> postRequest(url: String, bodyMap: HashMap<String, Any>? = null): suspend () -> MBResponse<T> =
        { NetServiceManager.apiService.postRequest(url, bodyMap ?: hashMapOf()) }

    /**
     * The endpoint's only argument is always passed as null here.
     */
    fun getRecommendList(): suspend () -> MBResponse<List<DramaApiBean>> =
        { NetServiceManager.apiService.getRecommendList(null) }

    /**
     * Every field may be null and is still sent as a key with a null value.
     */
    fun videoLockErrorReport(
        videoId: String?,
        videoSourceCode: String?,
        videoTitle: String?,
        errorMsg: String?
    ): suspend () -> MBResponse<Any> =
        { NetServiceManager.apiService.videoLockErrorReport(hashMapOf("videoId" to videoId, "videoSourceCode" to videoSourceCode, "videoTitle" to videoTitle, "errorMsg" to errorMsg)) }


    /**
     * The fourth endpoint argument is always null here; categoryId defaults to null when the
     * caller omits it.
     */
    fun getCategoryVideoList(pageNum: Int, pageSize: Int, categoryId: String? =null): suspend () -> MBResponse<DramaApiListBean> =
        { NetServiceManager.apiService.getCategoryVideoList(pageNum, pageSize, categoryId, null) }


    /**
     * Like getCategoryVideoList, the last endpoint argument is always passed as null; a null
     * keyword is passed through unchanged.
     */
    fun searchVideoList(pageNum: Int, pageSize: Int, keyword: String? = null): suspend () -> MBResponse<DramaApiListBean> =
        { NetServiceManager.apiService.searchVideoList(pageNum, pageSize, keyword, null) }


    fun getVideoDetail(uniqueId: String?): suspend () -> MBResponse<ReviewDramaDetailBean> =
        { NetServiceManager.apiService.getVideoDetail(uniqueId) }


    /**
     * The user id comes from UserManager at run time, so a lambda built before login sends
     * whatever id is current when it runs.
     */
    fun getFavoriteDramaList(pageNum: Int?, pageSize: Int?): suspend () -> MBResponse<FavoriteListBean> =
        { NetServiceManager.apiService.getFavoriteDramaList(pageNum, pageSize, UserManager.getUserID()) }

    /**
     * The key is spelled "useId", matching the parameter; all seven fields are nullable strings
     * and are sent even when null.
     */
    fun updateDramaFavoriteStatus(
        useId: String?,
        videoCurrentEpisode: String?,
        videoId: String?,
        videoImg: String?,
        videoSourceCode: String?,
        videoTitle: String?,
        videoTotal: String?
    ): suspend () -> MBResponse<Any> = {
        NetServiceManager.apiService.updateDramaFavoriteStatus(hashMapOf(
            "useId" to useId,
            "videoId" to videoId,
            "videoTitle" to videoTitle,
            "videoImg" to videoImg,
            "videoTotal" to videoTotal,
            "videoCurrentEpisode" to videoCurrentEpisode,
            "videoSourceCode" to videoSourceCode
        ))
    }


    fun deleteFavoriteDrama(dramaId: String): suspend () -> MBResponse<Any> =
        { NetServiceManager.apiService.deleteFavoriteDrama(dramaId) }

    fun getVideoHistoryList(pageNum: Int?, pageSize: Int?): suspend () -> MBResponse<HistoryBean> =
        { NetServiceManager.apiService.getVideoHistoryList(pageNum, pageSize) }

    fun getVipPageParams(): suspend () -> MBResponse<DramaVipParamsBean> =
        { NetServiceManager.apiService.getVipPageParams() }


    fun getArticleList(articleType: String?): suspend () -> MBResponse<List<ReviewInfoArticleListBean>> =
        { NetServiceManager.apiService.getArticleList(articleType) }


    fun getPushNoticeData(): suspend () -> MBResponse<List<PushNotifyBean>> =
        { NetServiceManager.apiService.getPushNoticeData() }

    fun getVideoData(): suspend () -> MBResponse<List<DramaUploadBean>> =
        { NetServiceManager.apiService.getVideoData() }

    /**
     * The whole drama list goes under one "dramaList" key as nested objects. A null list is sent
     * as a null entry.
     */
    fun uploadVideoData(dramaList: List<DramaBean>?): suspend () -> MBResponse<Any> =
        { NetServiceManager.apiService.uploadVideoData(hashMapOf("dramaList" to dramaList)) }

    /**
     * Only the drama id and its source type are sent; both may be null.
     */
    fun updateVideoUnshelved(dramaId: String?, sourceType: String?): suspend () -> MBResponse<Any> =
        { NetServiceManager.apiService.updateVideoUnshelved(hashMapOf("dramaId" to dramaId, "sourceType" to sourceType)) }

    fun getReviewCategoryVideoList(pageNum: Int, pageSize: Int, categoryId: String? = null): suspend () -> MBResponse<ReviewDramaListBean> =
        { NetServiceManager.apiService.getReviewCategoryVideoList(pageNum, pageSize, categoryId) }


    fun getHaoLuHomeVideoTab(): suspend () -> MBResponse<HaoLuHomeVideoTabBean> =
        { NetServiceManager.apiService.getHaoLuHomeVideoTab() }


    fun getRecentlyBrowserDrama(): suspend () -> MBResponse<RecentlyBrowserDramaBean> =
        { NetServiceManager.apiService.getRecentlyBrowserDrama() }


    fun getAdConfig(): suspend () -> MBResponse<AdIdBean> =
        { NetServiceManager.apiService.getAdConfig() }


    /**
     * Wrapped in AppCacheProxy with the same cache stage as getUserCenterFunc, unlike
     * searchTextConfigData below, which returns a bare lambda.
     */
    fun searchConfigData(): AppCacheProxy<SearchConfigBean> =
        AppCacheProxy(CacheStage.RESPONSE_DIF_TWICE) { NetServiceManager.apiService.searchConfigData() }

    fun searchTextConfigData(): suspend () -> MBResponse<SearchTextConfigBean> =
        { NetServiceManager.apiService.searchTextConfigData() }

    /**
     * Extends the dramaParams body with two keys, so both "index" from the bean and "dramaIndex"
     * from the argument are sent. For example, a bean with id 12 and index 3, called with the
     * defaults, sends dramaId "12", index "3", pageCode "videoDetailsPage", advUnlockSuccessFlag
     * "0" and dramaIndex null.
     */
    fun requestVideoDetailsV4(
        advUnlockSuccessFlag: String = "0",
        dramaBean: DramaBean?,
        dramaIndex: String? = null,
        pageCode: String = "videoDetailsPage",
    ): suspend () -> MBResponse<DramaApiBean> =
        { NetServiceManager.apiService.requestVideoDetailsV4(dramaParams(dramaBean, pageCode).apply { this["advUnlockSuccessFlag"] = advUnlockSuccessFlag; this["dramaIndex"] = dramaIndex }) }

    /**
     * dramaParams is called without a pageCode here, so that key is sent as null. unlockIndex 5
     * becomes "5", and a null unlockIndex stays null.
     */
    fun buyVideoEpisode(dramaBean: DramaBean?, unlockIndex: Int?, autoUnlockFlag: String?): suspend () -> MBResponse<Any> =
        { NetServiceManager.apiService.buyVideoEpisode(dramaParams(dramaBean).apply { this["unlockIndex"] = unlockIndex?.toString(); this["autoUnlockFlag"] = autoUnlockFlag }) }


    /**
     * The response is read as a map of string keys to Int values; a null pageCode is passed to the
     * endpoint unchanged.
     */
    fun getFunctionConfigInfo(pageCode: String? = null): suspend () -> MBResponse<HashMap<String, Int>> =
        { NetServiceManager.apiService.getFunctionConfigInfo(pageCode) }

    /** The drama (and its current episode) a watch or unlock call is about, as the server's body fields. */
    private fun dramaParams(dramaBean: DramaBean?, pageCode: String? = null) = hashMapOf(
        "dramaId" to dramaBean?.id?.toString(),
        "sourceType" to dramaBean?.sourceType,
        "index" to dramaBean?.index?.toString(),
        "pageCode" to pageCode,
    )
}
