/*
 * Declares the Retrofit service contract for the app's backend. Each suspend method maps to one
 * HTTP endpoint, and a Retrofit instance built elsewhere supplies the base URL and the converters
 * that fill the response wrappers. Most methods return MBResponse, but searchConfigData and
 * getUserCenterFunc return XResponse, so callers unwrap two different envelopes. Request bodies
 * are either HashMaps or fastjson JSONObjects, so the configured converter must serialize both.
 * Paths that start with a slash replace any path segment of the base URL, while paths without one
 * are appended to it.
 */
package com.net.common.network

import com.alibaba.fastjson.JSONObject
import com.zalrotia.xadv2.bean.GainRewardBean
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
import com.net.hlvideo.bean.DramaApiBean
import com.net.hlvideo.bean.DramaApiListBean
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
import com.xy.network.XResponse

import java.util.HashMap

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * Stops the Kotlin compiler from emitting wildcard types in the generic signatures that Retrofit
 * reads by reflection. The parameter and return types it inspects then match the ones declared
 * here.
 */
@JvmSuppressWildcards
interface Api {
    // ---------------------------start 广告------------------------------------

    /**
     * 获取广告配置
     */
    @GET("api/ad/getAdIdConfigData")
    suspend fun getAdConfig(): MBResponse<AdIdBean>

    /**
     * 上报广告
     */
    @POST("/api/order/callBack/orderCoinCallBackStart")
    suspend fun adShow(@Body map: HashMap<String, String?>): MBResponse<Any>

    /**
     * 激励广告预排期数据
     */
    @POST("api/order/orderPre")
    suspend fun adRequestForReward(@Body map: HashMap<String, String?>): MBResponse<OrderPreBean>

    /**
     * 广告完成
     */
    @POST("api/order/adComplete")
    suspend fun adComplete(@Body map: HashMap<String, String?>): MBResponse<GainRewardBean>
    //---------------------------end 广告--------------------------------------

    //---------------------------start news广告--------------------------------
    @GET("/api/zApprove/videoDetail")
    suspend fun getVideoDetail(@Query("id") id: String?): MBResponse<ReviewDramaDetailBean>

    @GET("/api/zApprove/getRandomList")
    suspend fun getArticleList(@Query("type") type: String?): MBResponse<MutableList<ReviewInfoArticleListBean>>
    //---------------------------end news广告----------------------------------

    // ---------------------------启动相关--------------------------------------

    /**
     * 设备上报
     */
    @POST("api/appDevice/deviceReportV2")
    suspend fun startUp(@Body map: HashMap<String, String>): MBResponse<StartUpBean>

    /**
     * 属性参数上报
     */
    @POST("api/appDevice/attributeBizV2")
    suspend fun startJump(@Body map: HashMap<String, String?>): MBResponse<MutableList<StartJumpBean>>

    /**
     * 短剧开始观看上报
     */
    @POST("api/userVideo/startWatchVideoV3")
    suspend fun startWatchVideo(@Body map: HashMap<String, String?>): MBResponse<WatchDramaData>

    /**
     * 购买剧集
     */
    @POST("api/userVideo/buyVideoEpisode")
    suspend fun buyVideoEpisode(@Body map: HashMap<String, String?>): MBResponse<Any>

    /**
     * 短剧结束观看上报
     */
    @POST("api/userVideo/overWatchVideoV3")
    suspend fun overWatchVideo(@Body map: HashMap<String, String?>): MBResponse<Any>

    /**
     * Posts the map as a JSON body and returns a single DramaApiBean. That is the same bean type
     * getRecommendList returns in a list.
     */
    @POST("api/userVideo/videoDetailsV4")
    suspend fun requestVideoDetailsV4(@Body map: HashMap<String, String?>): MBResponse<DramaApiBean>

    /**
     * The payload is typed Any, so callers can only rely on the envelope's status fields, not on a
     * typed result.
     */
    @POST("api/video/updateVideoUnshelved")
    suspend fun updateVideoUnshelved(@Body map: HashMap<String, String?>): MBResponse<Any>

    /**
     * 音视频播放报错上报
     */
    @POST("api/video/videoLockErrorReport")
    suspend fun videoLockErrorReport(@Body map: HashMap<String, String?>): MBResponse<Any>

    // ---------------------------end 启动相关----------------------------------

    // --------------------------start 登录相关---------------------------------

    /**
     * 账号注销前置检查
     */
    @POST("api/login/checkUserAccount")
    suspend fun checkUserAccount(@Body jsonBody: JSONObject): MBResponse<CancelBean>

    /**
     * Takes no parameters. Any per-user context must come from headers or interceptors added to
     * the shared client, since none is passed here.
     */
    @GET("api/login/getWechatConfig")
    suspend fun getWechatConfig(): MBResponse<WxConfigBean>

    /**
     * The body is a fastjson JSONObject rather than a HashMap, so the converter must handle both
     * request body types. The result is a UserLoginTokenBean.
     */
    @POST("/api/login/loginByPhoneVerify")
    suspend fun smsLogin(@Body jsonBody: JSONObject): MBResponse<UserLoginTokenBean>

    /**
     * The phone number goes in the query string, not the body. A null phone omits the parameter
     * entirely rather than sending an empty value.
     */
    @GET("/api/login/sendPhoneLoginVerifyCode")
    suspend fun getSmsLoginCode(@Query("phone") phone: String?): MBResponse<Any>

    /**
     * 账号依注销
     */
    @POST("/api/login/cancel")
    suspend fun cancelAppUser(): MBResponse<Any>
    // --------------------------end 登录相关-----------------------------------

    /**
     * 获取授权链接列表
     */
    @GET("api/sysConfig/getUrlConfigList")
    suspend fun getAgreementList(): MBResponse<MutableList<Agreement>>

    // -------------------------start 会员中心----------------------------------
    @GET("/api/member/userMemberInfo")
    suspend fun myCenterMemberInfo(): MBResponse<MemberInfoBean>

    // -------------------------end 会员中心------------------------------------

    /**
     * 预加载资源数据
     */
    @GET("api/appDevice/getPreloadResource")
    suspend fun getPreloadResource(): MBResponse<PreloadResourcesBean>


    /**
     * =======================短剧========================
     */
    // 首页视频
    @GET("/api/video/categorys")
    suspend fun getHaoLuHomeVideoTab(): MBResponse<HaoLuHomeVideoTabBean>

    /**
     * Takes no parameters and returns a single ClosePageAD object.
     */
    @GET("api/userVideo/nonmemberPlayScreen")
    suspend fun getClosePageAd(): MBResponse<ClosePageAD>

    /**
     * pageNum and pageSize are non-null Ints and are always sent. A null categoryId or sourceCode
     * drops that parameter from the URL, so the server sees no filter for it.
     */
    @GET("api/video/categoryVideoList")
    suspend fun getCategoryVideoList(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
        @Query("videoCategoryId") categoryId: String?,
        @Query("sourceCode") sourceCode: String?
    ): MBResponse<DramaApiListBean>


    /**
     * 视频列表
     */
    @GET("api/zApprove/categoryVideoList")
    suspend fun getReviewCategoryVideoList(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
        @Query("videoCategoryId") categoryId: String?
    ): MBResponse<ReviewDramaListBean>

    /**
     * The search keyword is sent as videoTitle. Results come back as DramaApiListBean, the same
     * type as getCategoryVideoList, so both lists can share paging and display handling. A null
     * keyword omits the parameter.
     */
    @GET("api/video/searchList")
    suspend fun searchVideoList(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
        @Query("videoTitle") keyword: String?,
        @Query("sourceCode") sourceCode: String?
    ): MBResponse<DramaApiListBean>

    /**
     * Unlike the paged list calls, this returns a plain list of DramaApiBean with no page
     * metadata. A null sourceCode sends no query parameters at all.
     */
    @GET("api/video/recommendList")
    suspend fun getRecommendList(
        @Query("sourceCode") sourceCode: String?
    ): MBResponse<MutableList<DramaApiBean>>

    /**
     * 获取推送通知短剧数据
     */
    @GET("/api/video/getPushNoticeVideoData")
    suspend fun getPushNoticeData(): MBResponse<MutableList<PushNotifyBean>>

    /**
     * The map values are typed Any?, so numbers, nested maps or lists are serialized by the
     * converter as they are rather than flattened to strings.
     */
    @POST("api/video/uploadVideoDatas")
    suspend fun uploadVideoData(@Body map: HashMap<String, Any?>): MBResponse<Any>

    /**
     * Takes no parameters and returns a list of DramaUploadBean entries.
     */
    @GET("/api/video/getImgModifiedVideoMap")
    suspend fun getVideoData(): MBResponse<MutableList<DramaUploadBean>>

    /**
     * 收藏的短剧列表
     */
    @GET("/api/userVideo/favoriteList")
    suspend fun getFavoriteDramaList(
        @Query("pageNum") pageNum: Int?,
        @Query("pageSize") pageSize: Int?,
        @Query("userId") userId: String
    ): MBResponse<FavoriteListBean>

    /**
     * 删除收藏的短剧
     */
    @DELETE("/api/userVideo/deleteFavorite")
    suspend fun deleteFavoriteDrama(@Query("ids") ids: String): MBResponse<Any>

    /**
     * 更新短剧的收藏状态
     */
    @POST("/api/userVideo/updateFavorite")
    suspend fun updateDramaFavoriteStatus(@Body map: HashMap<String, String?>): MBResponse<Any>

    /**
     * 获取短剧搜索热词配置
     */
    @GET("/api/videoSearch/searchRecommendConfigData")
    suspend fun searchTextConfigData(): MBResponse<SearchTextConfigBean>

    /**
     * 短剧搜索配置
     */
    @GET("/api/videoSearch/searchConfigData")
    suspend fun searchConfigData(): XResponse<SearchConfigBean>

    /**
     * Takes no parameters and returns a single SysConfigBean wrapped in MBResponse.
     */
    @GET("api/globalConfig/getConfigInfo")
    suspend fun getConfigInfo(): MBResponse<SysConfigBean>

    /**
     * The payload is a map from switch key to integer value, so callers look up each switch by
     * key. A null pageCode omits the parameter and the request goes out with no page filter.
     */
    @GET("api/appFunctionSwitch/getFunctionSwitchList")
    suspend fun getFunctionConfigInfo(@Query(value = "pageCode") pageCode: String?): MBResponse<HashMap<String, Int>>

    /**
     * 获取最近浏览的短剧
     */
    @GET("/api/userVideo/getVideoHistoryLast")
    suspend fun getRecentlyBrowserDrama(): MBResponse<RecentlyBrowserDramaBean>

    /**
     * 观看历史列表
     */
    @GET("/api/userVideo/getVideoHistoryList")
    suspend fun getVideoHistoryList(
        @Query("pageNum") pageNum: Int?,
        @Query("pageSize") pageSize: Int?
    ): MBResponse<HistoryBean>

    /**
     * =======================短剧========================
     */


    /**
     * 获取用户个人信息
     */
    @GET("/api/appUser/getUserInfo")
    suspend fun getUserInfo(): MBResponse<UserInfo>

    /**
     * Sent as a POST with no body. Unlike the other calls whose results are ignored, the payload
     * is typed as UserInfo rather than Any.
     */
    @POST("/api/login/logOut")
    suspend fun userLoginOut(): MBResponse<UserInfo>

    /**
     * The module query is sent as a JSONObject body, so its fields are built by the caller rather
     * than fixed by this signature.
     */
    @POST("api/resourceData/appResourceList")
    suspend fun getAppModuleList(@Body jsonBody: JSONObject): MBResponse<ModuleData>

    /**
     * 获取 APP 更新版本信息
     */
    @POST("api/dialogData/versionUpgrade")
    suspend fun getAppUpdate(): MBResponse<AppUpdateBean>

    /**
     * Returns XResponse rather than MBResponse, so the result must be read with that envelope's
     * accessors and not the MBResponse ones.
     */
    @GET("/api/resourceData/getUserCenterFunc")
    suspend fun getUserCenterFunc(): XResponse<MutableList<UserCenterFuncBean>>

    /**
     * The payload is typed String, so the converter must be able to produce a plain string from
     * the data field.
     */
    @POST("api/appUser/saveUserPrivacySwitchConfig")
    suspend fun saveUserPrivacySwitchConfig(@Body jsonBody: JSONObject): MBResponse<String>

    /**
     * Returns the footer tab list as XThemeTabBean items. It uses the same resourceData path
     * family as resourceShowcase and getUserCenterFunc.
     */
    @GET("api/resourceData/footerNavigationData")
    suspend fun getTabList(): MBResponse<MutableList<XThemeTabBean>>

    /**
     * Takes no parameters and returns a single StsConfigBean wrapped in MBResponse.
     */
    @GET("api/aliStsGet/getAppStsAccess")
    suspend fun getThirdService(): MBResponse<StsConfigBean>


    /**
     * Generic escape hatch for endpoints without a declared method. Because T is erased at
     * runtime, the converter cannot see it, so the payload arrives as whatever the converter
     * produces for an unknown type, not as a typed bean. Callers must map it themselves. A full
     * URL passed in place of a relative path overrides the base URL for this call. Retrofit refuses
     * a null query map, so the map is non-null; an empty one sends no extra parameters.
     */
    @GET
    suspend fun <T> getRequest(@Url url: String, @QueryMap queryMap: HashMap<String, Any>): MBResponse<T>

    /**
     * Same as getRequest but posts the map as the request body. Type erasure of T applies here as
     * well. Retrofit refuses a null body, so the map is non-null; an empty one posts an empty object.
     */
    @POST
    suspend fun <T> postRequest(@Url url: String, @Body bodyMap: HashMap<String, Any>): MBResponse<T>


    /**
     * 获取页面橱窗资源
     */
    @GET("api/resourceData/resourceDataIndexShowcase")
    suspend fun resourceShowcase(@Query(value = "pageCode") pageCode: String): MBResponse<XThemeShowcaseBean>

    /**
     * Takes no parameters and returns DramaVipParamsBean wrapped in MBResponse.
     */
    @GET("api/resourceData/getVipPageParams")
    suspend fun getVipPageParams(): MBResponse<DramaVipParamsBean>
}
