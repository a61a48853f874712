/*
 * Request is a singleton of suspend wrappers that forward to NetServiceManager.apiService and
 * return its MBResponse unchanged. Most methods pass their arguments straight through.
 * getModuleList packs its two strings into a JSONObject first. getCategoryVideoList adds a fixed
 * string, and getFavoriteDramaList adds UserManager.userID. Nothing here catches exceptions or
 * checks response codes, so callers in a coroutine handle both.
 */
package com.net.commonrabbit.network

import com.alibaba.fastjson.JSONObject
import com.net.commonrabbit.bean.ClosePageAD
import com.net.commonrabbit.bean.ModuleData
import com.net.commonrabbit.bean.PreloadResourcesBean
import com.net.commonrabbit.bean.PushNotifyBean
import com.net.commonrabbit.bean.SysConfigBean
import com.net.commonrabbit.manager.NetServiceManager
import com.net.commonrabbit.manager.UserManager
import com.net.hlvideo.bean.DramaApiListBean
import com.net.hlvideo.bean.FavoriteListBean
import com.net.hlvideo.bean.HaoLuHomeVideoTabBean
import com.net.hlvideo.bean.ReviewInfoArticleListBean

object Request {

    /**
     * 获取关闭页广告
     */
    suspend fun getClosePageAd(): MBResponse<ClosePageAD> {
        return NetServiceManager.apiService.getClosePageAd()
    }

    /**
     * 获取功能页面的模块数据
     */
    suspend fun getModuleList(pageCode: String, type: String): MBResponse<ModuleData> {
        // Both strings go into one JSONObject passed as a single argument; pageCode "home" with
        // type "1" yields {"pageCode":"home","type":"1"}.
        val jsonObject = JSONObject()
        jsonObject["pageCode"] = pageCode
        jsonObject["type"] = type
        return NetServiceManager.apiService.getAppModuleList(jsonObject)
    }

    /**
     * 获取预加载资源
     */
    suspend fun getPreloadResource(): MBResponse<PreloadResourcesBean> {
        return NetServiceManager.apiService.getPreloadResource()
    }

    /**
     * 获取页面元素配置
     */
    suspend fun getFunctionConfigInfo(pageCode: String): MBResponse<HashMap<String, Int>> {
        // The declared result maps string keys to Int values for the given pageCode.
        return NetServiceManager.apiService.getFunctionConfigInfo(pageCode)
    }

    /**
     * 获取全局配置信息
     */
    suspend fun getGlobalConfigInfo(): MBResponse<SysConfigBean> {
        return NetServiceManager.apiService.getConfigInfo()
    }

    /**
     * 获取公告数据
     */
    suspend fun getPushNoticeData(): MBResponse<List<PushNotifyBean>> {
        return NetServiceManager.apiService.getPushNoticeData()
    }

    suspend fun getArticleList(ArticleType: String): MBResponse<List<ReviewInfoArticleListBean>> {
        return NetServiceManager.apiService.getArticleList(ArticleType)
    }

    suspend fun getCategoryVideoList(pageNum: Int, pageSize: Int, categoryId: String): MBResponse<DramaApiListBean> {
        // The fourth argument is a fixed comma-separated string, the same on every call, so
        // callers cannot choose it.
        return NetServiceManager.apiService.getCategoryVideoList(pageNum, pageSize, categoryId, "CSJ,KS")
    }

    suspend fun getFavoriteDramaList(pageNum: Int?, pageSize: Int?): MBResponse<FavoriteListBean> {
        // Null pageNum or pageSize are passed on as null; userID is read at each call, so it
        // reflects its value at that moment.
        return NetServiceManager.apiService.getFavoriteDramaList(pageNum, pageSize, UserManager.userID)
    }
    suspend fun getHaoLuHomeVideoTab(): MBResponse<HaoLuHomeVideoTabBean> {
        return NetServiceManager.apiService.getHaoLuHomeVideoTab()
    }
}
