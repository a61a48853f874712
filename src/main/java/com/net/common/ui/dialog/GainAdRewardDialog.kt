package com.net.common.ui.dialog

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.cyvozo.base.XThemeBaseViewModel
import com.net.common.base.MBBaseDialogFragment
import com.net.common.databinding.DialogGainAdRewardBinding
import com.zalrotia.qrabbit.R

/**
 * "奖励加载中..." shown while a reward video loads (IAdLoading type "2"). It cannot be cancelled by
 * the user; the screen closes it with [completeDismiss].
 */
class GainAdRewardDialog : MBBaseDialogFragment<DialogGainAdRewardBinding, XThemeBaseViewModel>() {

    override val layoutId: Int = R.layout.dialog_gain_ad_reward

    private val handler = Handler(Looper.getMainLooper())

    /** Blocks waiting for the close, run once each when it happens. */
    private val pendingBlocks = mutableListOf<() -> Unit>()

    /** Uptime at which the scheduled close runs; 0 when none is scheduled. */
    private var closeAt = 0L

    /** Set once closed, so a show whose add was still pending closes as soon as it starts. */
    private var closed = false

    private val closeRunnable = Runnable { closeNow() }

    override fun cancelable(): Boolean = false

    override fun getWidth(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun show(activity: AppCompatActivity) {
        // Reset here, or a dialog shown again after an earlier close would be dismissed at once in
        // onStart.
        closed = false
        super.show(activity)
    }

    /**
     * Closes the dialog [time] ms from now (at once when [time] <= 0), then runs [block]. A later
     * call can only bring the close forward; every block given is run when the dialog closes.
     */
    fun completeDismiss(time: Long, block: (() -> Unit)? = null) {
        // The block is queued even when an earlier close is already scheduled, so no block given
        // is lost.
        block?.let { pendingBlocks += it }
        if (time <= 0) {
            closeNow()
            return
        }
        val at = SystemClock.uptimeMillis() + time
        // A close due in 2000 ms stays when 5000 ms is asked; asking for 500 ms moves it earlier.
        if (closeAt == 0L || at < closeAt) {
            closeAt = at
            handler.removeCallbacks(closeRunnable)
            handler.postAtTime(closeRunnable, at)
        }
    }

    private fun closeNow() {
        handler.removeCallbacks(closeRunnable)
        closeAt = 0L
        closed = true
        dismissDialog()
        // Copied and cleared before running, so a block that calls completeDismiss again neither
        // reruns itself nor changes the list being walked.
        val blocks = pendingBlocks.toList()
        pendingBlocks.clear()
        blocks.forEach { it() }
    }

    override fun onStart() {
        super.onStart()
        // Closed before the add transaction ran: nothing else would take it off the screen.
        if (closed) dismissAllowingStateLoss()
    }

    override fun onDestroy() {
        // Otherwise a close that is still scheduled would run after the fragment is destroyed.
        handler.removeCallbacks(closeRunnable)
        super.onDestroy()
    }
}
