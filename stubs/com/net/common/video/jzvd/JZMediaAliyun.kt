// Stand-in for the Aliyun player media engine of JiaoZi (not served): holds its cache path, and plays by the
// clock instead of decoding: once set up it prepares, plays an episode of DURATION_MS and completes, as a player reports.
package com.net.common.video.jzvd

import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.Surface
import cn.jzvd.JZMediaInterface
import cn.jzvd.Jzvd

class JZMediaAliyun(jzvd: Jzvd) : JZMediaInterface(jzvd) {

    companion object {
        var AliyunVideoCachePath: String? = null

        /** How long every episode plays (ms of the main looper's clock). */
        const val DURATION_MS = 60_000L
    }

    private var prepared = false
    private var rendered = false
    private var playing = false
    private var position = 0L
    private var startedAt = 0L
    private val complete = Runnable {
        playing = false
        position = DURATION_MS
        jzvd.onCompletion()
    }

    init {
        handler = Handler(Looper.getMainLooper())
        // No surface ever becomes available here: preparing starts once the player has taken this engine.
        handler.post { prepare() }
    }

    override fun prepare() {
        if (prepared) return
        prepared = true
        handler.post { jzvd.onPrepared() }
    }

    override fun start() {
        if (playing) return
        playing = true
        startedAt = SystemClock.uptimeMillis()
        handler.postDelayed(complete, DURATION_MS - position)
        // The first frame of the episode shows: the player counts as playing from here.
        if (!rendered) {
            rendered = true
            handler.post { jzvd.onInfo(MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0) }
        }
    }

    override fun pause() {
        if (!playing) return
        position = currentPosition
        playing = false
        handler.removeCallbacks(complete)
    }

    override fun isPlaying() = playing

    override fun seekTo(time: Long) {
        val wasPlaying = playing
        pause()
        position = time.coerceIn(0, DURATION_MS)
        if (wasPlaying) start()
    }

    override fun release() {
        playing = false
        handler.removeCallbacksAndMessages(null)
    }

    override fun getCurrentPosition(): Long =
        if (playing) (position + SystemClock.uptimeMillis() - startedAt).coerceAtMost(DURATION_MS) else position

    override fun getDuration() = DURATION_MS

    override fun setVolume(leftVolume: Float, rightVolume: Float) {}

    override fun setSpeed(speed: Float) {}

    override fun setSurface(surface: Surface?) {}

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) = prepare()

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture) = false

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
}
