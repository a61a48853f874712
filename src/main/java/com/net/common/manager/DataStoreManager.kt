/*
 * Keeps the app's persisted settings as delegated properties of one object, each backed by
 * DataStoreTools under one of two store names: plain values through property, and typed
 * collections or beans through jsonProperty, which serializes them with a TypeReference. Reading
 * or assigning a property goes through its delegate, so callers use these like ordinary fields.
 * The global config works differently: it is parsed on demand from a raw string held by
 * XThemeDataStoreManager and cached in memory in mSysConfigBean. The first successful parse also
 * updates the ad key on XAdManager.
 */
package com.net.common.manager

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.zalrotia.xadv2.XAdManager
import com.net.common.bean.AdIdBean
import com.net.common.bean.FunctionSwitchConfigBean
import com.net.common.bean.SysConfigBean
import com.net.common.bean.WebPreload
import com.net.hlvideo.bean.DramaBean
import com.net.hlvideo.bean.TeleprompterListBean
import com.cyvozo.store.XThemeDataStoreManager
import com.xy.common.dataStore.DataStoreTools
import java.util.HashMap
import java.util.LinkedHashSet

object DataStoreManager {

    /**
     * The value t is what the delegate holds before anything is stored; prefKey is passed through
     * unchanged, so what a null key means is decided by DataStoreTools.
     */
    private fun <T> property(t: T, prefKey: String? = null) =
        DataStoreTools.MMKVCommonProperty(t, prefKey, "AppCommonStore")  //通用数据 任何类型数据都可存储

    /**
     * The TypeReference keeps the full generic type, such as HashMap<String, Long>, so the stored
     * JSON can be parsed back to that exact type rather than to a raw map.
     */
    private fun <T> jsonProperty(typeReference: TypeReference<T>, t: T, prefKey: String? = null) =
        DataStoreTools.MMKVJsonProperty(typeReference, t, prefKey, "AppJsonStore")  //自定义类型数据 存储为json

    /**
     * 是否同意阅读第一次使用规则
     */
    var isAgreeFirstRule by property(false)

    /**
     * 是否开启开发者模式
     */
    var isDeveloperModel by property(false)

    /**
     * 指定渠道号
     */
    var customChannel by property("")

    /**
     * 跟踪渠道号
     */
    var customTrackChannel by property("")

    /**
     * 自定义api域名
     */
    var customDomain by property("")

    //app 是否发行模式/调试模式
    var releaseDebug by property(false)

    /**
     * apk安装完第一次启动时间列表
     */
    var startJumpShowTimeList by jsonProperty(
        object : TypeReference<HashMap<String, Long>>() {},
        hashMapOf()
    )

    /**
     * 全局配置，首次解析后缓存
     */
    fun getGlobalConfig(): SysConfigBean {
        val globalConfig = XThemeDataStoreManager.globalConfig
        // A blank raw string returns a new default bean without touching the cache, so a later
        // non-blank value is still parsed.
        if (globalConfig.isBlank()) return SysConfigBean()
        return try {
            (mSysConfigBean ?: JSON.parseObject(globalConfig, SysConfigBean::class.java).also {
                mSysConfigBean = it
                // Keeps the existing XAdManager key when the parsed config carries null for it.
                XAdManager.ad_user_predict_ecpm_aes_key = it.ad_user_predict_ecpm_aes_key ?: XAdManager.ad_user_predict_ecpm_aes_key
            })
        } catch (e: Exception) {
            // A parsing failure falls back to a default bean and leaves the cache empty, so the
            // next call tries to parse again.
            e.printStackTrace()
            SysConfigBean()
        }
    }

    /** The same config, read as a property. */
    @get:JvmName("globalConfigBean")
    val globalConfig: SysConfigBean get() = getGlobalConfig()

    /**
     * Public and mutable, so callers can assign null to make the next getGlobalConfig call parse
     * the current raw string.
     */
    var mSysConfigBean: SysConfigBean? = null

    /**
     * 预加载的H5 url列表
     */
    var webPreload by jsonProperty(
        object : TypeReference<MutableMap<String, WebPreload>>() {},
        mutableMapOf()
    )

    /**
     * Bean-typed but stored through the common store rather than the JSON store, with a fresh
     * AdIdBean as its default.
     */
    var adConfig by property(AdIdBean())

    /**控制是否关闭广告展示**/
    var closeAd by property(false)

    /**
     * 底部bar记录上次选择的tab
     */
    var currentDramaListTab by property("")

    /**
     * 是否需要展示会员浮窗的fragmentTag值
     */
    var needShowVipFloatView by property("")

    //更新包弹窗展示的记录
    var updateDialogShowMap by jsonProperty(
        object : TypeReference<HashMap<Int, Int>>() {},
        hashMapOf()
    )

    //更新包弹窗上次展示时间
    var updateDialogLastShowTime by property(System.currentTimeMillis())

    //更新包弹窗当日展示次数
    var updateDialogDayShowNum by property(0)

    //功能开关配置
    var functionSwitchBean by jsonProperty(
        object : TypeReference<FunctionSwitchConfigBean>() {},
        FunctionSwitchConfigBean()
    )

    /**
     * 用户搜索历史记录
     */
    var historySearchList by jsonProperty(object : TypeReference<MutableList<String>>() {}, mutableListOf())

    /**
     * 用户拒绝授予权限次数
     */
    var permissionDenyList by jsonProperty(
        object : TypeReference<MutableMap<String, Int>>() {},
        mutableMapOf()
    )

    /**
     * 设备唯一id，用来区分每一台设备
     */
    var deviceUniqueId by property("")

    /**
     * 授权权限弹窗提示内容
     */
    var permissionDialogContent by property("")

    //oss token到期时间
    var mOssTokenExpireTime by property(0L)

    //oss token请求时间
    var mOssTokenRequestTime by property(0L)

    /**
     * 解锁完成后插屏展示的日期
     */
    var showInsertAdDateForUnlock by property(0L)

    /**
     * 解锁完成后插屏展示的次数
     */
    var showInsertAdNumForUnlock by property(0)

    /**
     * 挽留弹窗展示次数
     */
    var showDetainmentDialogNum by property(0)

    /**
     * 挽留弹窗展示日期
     */
    var showDetainmentDialogDate by property(0L)

    /**
     * 观看时插屏广告当日总展示次数
     */
    var showInsertAdNum by property(0)

    /**
     * 观看时插屏广告当日展示日期
     */
    var showInsertAdDate by property(0L)

    /**
     * 剧集上次上传时间
     */
    var uploadDramaTimeMap by jsonProperty(
        object : TypeReference<MutableMap<String, Long>>() {},
        mutableMapOf()
    )

    /**
     * 上次观看的剧对象
     */
    var lastWatchDramaBean by property(DramaBean())

    /**
     * 提词版历史记录
     */
    var hintHistoryData by jsonProperty(object : TypeReference<MutableList<TeleprompterListBean>>() {},
        mutableListOf()
    )

    /**
     * 用户收藏的剧
     */
    var favoriteDramaList by jsonProperty(object : TypeReference<MutableMap<String,String>>() {},
        mutableMapOf()
    )

    //重要通知开关设置
    var requestNotifyBefore by property(false)

    //重要通知开关设置
    var requestNotifyAfter by property(false)

    // Vest每日领额外猜灯谜接口请求标志
    var vestDistRiddleFlag by property(false)

    // Vest每日领额外成语接龙接口请求标志
    var vestDistIdiomFlag by property(false)

    // 签到日期记录
    var vestSignDayStrs by jsonProperty(
        object : TypeReference<LinkedHashSet<String>>() {},
        linkedSetOf()
    )

}
