package com.net.hlvideo.ui.drama.detail

import android.content.Context
import android.util.AttributeSet
import cn.jzvd.JzvdStd

/**
 * The drama screen's player (JiaoZi's standard player): tells [listener] when an episode starts or resumes
 * playing, is paused, and plays to its end.
 */
class DramaVideoPlayer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    JzvdStd(context, attrs) {

    interface Listener {
        fun onVideoPlaying()
        fun onVideoPause()
        fun onVideoComplete()
    }

    var listener: Listener? = null

    /**
     * Each override calls super first, so the player's own state handling runs before the listener
     * hears of it.
     */
    override fun onStatePlaying() {
        super.onStatePlaying()
        listener?.onVideoPlaying()
    }

    override fun onStatePause() {
        super.onStatePause()
        listener?.onVideoPause()
    }

    override fun onStateAutoComplete() {
        super.onStateAutoComplete()
        listener?.onVideoComplete()
    }
}
