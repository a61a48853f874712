package com.net.common.bean

/**
 * Ad slot ids of the app (api/ad/getAdIdConfigData), kept in DataStoreManager.adConfig.
 * A null or blank id means the slot shows no ad.
 */
class AdIdBean {
    /** 二次开屏 */
    var splashAgain: String? = null
    /** 退出App弹窗信息流 */
    var feedQuiteApp: String? = null
    /** 我的页面信息流 */
    var feedMineList: String? = null
    /** 我的页面插屏 */
    var insertMineList: String? = null
    /** 退出短剧详情插屏 */
    var insertCloseDramaplay: String? = null
    /** 短剧解锁弹窗插屏 */
    var insertDramaUnlockDialog: String? = null
    /** 短剧暂停弹窗信息流 */
    var feedDramaPlayPause: String? = null
}
