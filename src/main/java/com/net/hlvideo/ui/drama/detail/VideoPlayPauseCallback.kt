/*
 * Button callback that resumes playback: it clears the dialog flag, calls performClick, then
 * startPlay.
 */
package com.net.hlvideo.ui.drama.detail

import android.util.Log
import com.cyvozo.ext.performClick

/**
 * 弹窗按钮回调-继续播放
 * @property activity DramaDetailActivity
 */
class VideoPlayPauseCallback(val activity: DramaDetailActivity) : () -> Unit {
    override fun invoke() {
        activity.run {
            // showingDialog is reset before playback restarts.
            activity.showingDialog = false
            Log.d(TAG, "onVideoPlayPause5 setBtnCallBack1 startPlay")
            performClick()
            startPlay()
        }
    }
}
