package com.net.hlvideo.ui.drama.detail

import androidx.appcompat.app.AppCompatActivity
import com.net.hlvideo.bean.DramaBean

/**
 * Only what MyApplication and the ad layer read of the drama player (its class, the drama and the
 * episode waiting to be unlocked), until the drama screens come in.
 */
class DramaDetailActivity : AppCompatActivity() {
    var mDramaBean: DramaBean? = null
    var needUnLockIndex: Int? = null
    var sourceType: String? = null
}
