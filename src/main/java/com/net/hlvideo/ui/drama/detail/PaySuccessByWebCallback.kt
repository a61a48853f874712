/*
 * Callback for the refreshed drama details after a web payment; it replaces the activity's data
 * when present and resumes playback at needUnLockIndex.
 */
package com.net.hlvideo.ui.drama.detail

import com.net.hlvideo.bean.DramaBean
import com.xy.common.ext.debugLog

/**
 * Web支付成功后请求剧集详情的回调：
 * 更新剧集数据并播放当前剧集
 * @property activity DramaDetailActivity
 */
class PaySuccessByWebCallback(val activity: DramaDetailActivity) : (DramaBean?) -> Unit {
    override fun invoke(bean: DramaBean?) {
        if (bean != null) {
            activity.mDramaBean = bean
        }
        debugLog("PAY_SUCCESS_BY_WEB playCurrentDramaIndex", activity.TAG)
        //播放当前剧集
        activity.playCurrentDramaIndex(activity.needUnLockIndex)
        // paySuccessByWeb is cleared only after playback has been started.
        activity.paySuccessByWeb = false
    }
}
