package com.net.common.bean

/**
 * Global configuration (api/globalConfig/getConfigInfo), kept as JSON in XThemeDataStoreManager.globalConfig.
 * Nullable: null means the server gave no value and each reader picks its own default.
 */
class SysConfigBean {
    var ad_user_predict_ecpm_aes_key: String? = null
    /** 解锁时插屏广告概率 (0-100) */
    var unlock_show_full_screen_ad_rate: Int? = null
    /** 解锁时插屏广告每日上限 */
    var unlock_show_full_screen_ad_limit: Int? = null
    /** 1 = 灰色主题 */
    var show_gray_theme: Int? = null
    var app_user_title: String? = null
    var app_center_ad_add_position: Int? = null
    var app_center_ad_show_number: Int? = null
    /** 秒 */
    var my_center_page_auto_dialog_stop_time: Int? = null
    /** 二次开屏间隔 (秒) */
    var app_second_time_show_ad_time: Long? = null
    /** "10": 短剧列表按 thirdKeywords 和分类自己的来源请求 */
    var video_data_request_mode: String? = null
}
