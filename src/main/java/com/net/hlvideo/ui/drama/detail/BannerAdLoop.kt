/*
 * Shows and hides the banner ad on a timed cycle: one wait before the first show, then alternating
 * show and hide periods that repeat until the calling coroutine is cancelled.
 */
package com.net.hlvideo.ui.drama.detail

import com.net.hlvideo.bean.AdConfigForDramaPlay
import com.xy.common.ext.debugLog
import kotlinx.coroutines.delay

/**
 * banner广告定时循环
 * @receiver DramaDetailActivity
 * @param bannerAdConfig AdConfigForDramaPlay
 */
suspend fun DramaDetailActivity.runBannerAdLoop(bannerAdConfig: AdConfigForDramaPlay) {
    //等待firstInsertSecond,显示广告
    delay((bannerAdConfig.firstInsertSecond?.toLong() ?: 0L) * 1000)
    debugLog("bannerAdConfig 延迟：${bannerAdConfig.firstInsertSecond}", "adLoad")
    showBannerAd()
    debugLog("bannerAdConfig 显示广告", "adLoad")
    //延迟playSecond后隐藏广告
    delay((bannerAdConfig.playSecond?.toLong() ?: 5L) * 1000)
    //无限循环：隐藏广告，间隔limitInsertSecond后再次显示
    while (true) {
        debugLog("bannerAdConfig 隐藏广告", "adLoad")
        // Config seconds are multiplied by 1000 for delay; a null playSecond or limitInsertSecond
        // falls back to 5, so an empty config shows the banner for 5000 ms and hides it for 5000
        // ms.
        xBanner?.destroy()
        delay((bannerAdConfig.limitInsertSecond?.toLong() ?: 5L) * 1000)
        debugLog("bannerAdConfig 间隔延迟：${bannerAdConfig.limitInsertSecond}", "adLoad")
        showBannerAd()
        debugLog("bannerAdConfig 显示广告", "adLoad")
        delay((bannerAdConfig.playSecond?.toLong() ?: 5L) * 1000)
    }
}
