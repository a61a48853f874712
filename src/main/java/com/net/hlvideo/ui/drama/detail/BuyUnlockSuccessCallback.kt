/*
 * Handles a successful purchase unlock on the detail activity: it stores any returned drama data,
 * closes the pause dialog and cancels its job, then plays the unlocked episode.
 */
package com.net.hlvideo.ui.drama.detail

import android.view.View
import com.net.hlvideo.bean.DramaBean
import com.xy.common.ext.debugLog
import e.m.a.o

/**
 * 购买解锁成功回调
 * @property activity DramaDetailActivity
 * @property unlockIndex Int? 解锁集
 */
class BuyUnlockSuccessCallback(val activity: DramaDetailActivity, val unlockIndex: Int?) :
    (DramaBean?) -> Unit {
    override fun invoke(bean: DramaBean?) {
        // A null result keeps the existing mDramaBean, so playback still goes ahead with the old
        // data.
        if (bean != null) {
            activity.mDramaBean = bean
        }
        o.i("解锁成功")
        activity.binding.c.visibility =
            View.GONE
        activity.pauseDramaPlayDialog?.setBtnCallBack(null)
        activity.pauseDramaPlayDialog?.dismissAllowingStateLoss()
        activity.playPauseJob?.cancel()
        activity.showingDialog = false
        debugLog("requestBuyUnlock:  playCurrentDramaIndex", activity.TAG)
        //播放当前剧集
        activity.playCurrentDramaIndex(unlockIndex)
        activity.paySuccessByWeb = false
    }
}
