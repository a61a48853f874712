/*
 * A dialog fragment that reads four drama identifiers from its arguments, loads a feed ad sized to
 * the screen into its layout and reports the ad's shows and clicks through TrackUtil with those
 * identifiers. newInstance fills the arguments, initView copies them into fields and only then
 * calls showAd, whose listener reads the fields. If no ad code is configured, the dialog dismisses
 * itself at once. The callback set through setBtnCallBack runs from onDismiss after the ad is
 * destroyed.
 */
package com.net.hlvideo.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import com.zalrotia.qrabbit.R
import com.zalrotia.xadv2.IFeedAdLoadListener
import com.zalrotia.xadv2.XFeedAd
import com.net.common.base.MBBaseDialog
import com.net.common.databinding.HaoluPauseDramaPlayDialogBinding
import com.net.common.manager.DataStoreManager
import com.net.common.util.TrackUtil
import com.xy.xframework.extensions.getScreenWidthDp
import com.xy.xframework.extensions.setSingleClick

class PauseDramaPlayDialog :
    MBBaseDialog<HaoluPauseDramaPlayDialogBinding>() {
    companion object {
        /**
         * Any argument may be null, and these keys must match the ones initView reads back, or the
         * field stays null.
         */
        fun newInstance(partNo: String?, skitsId: String?, skitsName: String?, skitsSource: String?) =
            PauseDramaPlayDialog().apply {
                arguments = Bundle().apply {
                    putString("skits_id", skitsId)
                    putString("skits_name", skitsName)
                    putString("part_no", partNo)
                    putString("skits_source", skitsSource)
                }
            }
    }

    override fun getLayoutId(): Int = R.layout.haolu_pause_drama_play_dialog

    override fun cancelable(): Boolean = true

    override fun initListener() {
        // dismissAllowingStateLoss does not throw if the host has already saved its state.
        binding.c.setSingleClick {
            dismissAllowingStateLoss()
        }
    }

    /**
     * Null when the matching argument was absent, and then passed to tracking as null.
     */
    var partNo: String? = null
    var skitsId: String? = null
    var skitsName: String? = null
    var skitsSource: String? = null
    override fun initView() {
        super.initView()
        partNo = arguments?.getString("part_no")
        skitsId = arguments?.getString("skits_id")
        skitsName = arguments?.getString("skits_name")
        skitsSource = arguments?.getString("skits_source")
        // Called last so the tracking fields are already set when ad callbacks fire.
        showAd()
    }

    /**
     * Kept so onDismiss can destroy it, and stays null when no ad code is configured.
     */
    var feedAd: XFeedAd? = null

    private fun showAd() {
        val codeIds = DataStoreManager.adConfig.feedDramaPlayPause
        // Null, empty or whitespace-only config means no ad, and this early dismissal still
        // reaches onDismiss.
        if (codeIds.isNullOrBlank()) {
            dismissAllowingStateLoss()
            return
        }
        // A 390dp-wide screen gives adWidth 260 and adHeight 260*190/263 = 187 after integer
        // division.
        val adWidth = requireActivity().getScreenWidthDp().toInt() - 130
        val adHeight = (adWidth * 190) / 263
        feedAd = XFeedAd(requireActivity() as AppCompatActivity, adWidth, adHeight)
        feedAd?.loadAd(codeIds, binding.a, object : IFeedAdLoadListener {
            var mAdPlatform: String? = null // 广告平台
            override fun onShow(
                result: Boolean,
                adId: String?,
                ecpmInfo: MediationAdEcpmInfo?
            ) {
                val adPlatform = ecpmInfo?.sdkName
                val ecpm = ecpmInfo?.ecpm
                // Saved so a later click, whose callback has no ecpm info, can report the
                // platform; it stays null if a click comes before any show.
                mAdPlatform = adPlatform
                // A failed show still updates the saved platform but hides nothing and sends no
                // show event.
                if (result) {
                    binding.d.visibility = View.GONE
                    TrackUtil.adShow(
                        adId,
                        "信息流广告",
                        ecpmInfo?.slotId,
                        ecpm,
                        partNo,
                        skitsId,
                        skitsName,
                        skitsSource,
                        adShowPlatform = adPlatform,
                        ecpmInfo = ecpmInfo
                    )
                }

            }

            override fun onAdClosed() {

            }

            override fun onAdClick(adId: String?, codeBits: String?) {
                // codeBits fills the position that slotId takes in the show event.
                TrackUtil.adClick(
                    adId,
                    "信息流广告",
                    codeBits,
                    partNo,
                    skitsId,
                    skitsName,
                    skitsSource,
                    adClickPlatform = mAdPlatform,
                )
            }
        })
    }

    var block: (() -> Unit)? = null

    /**
     * Returns this so it can be chained after newInstance, and passing null clears an earlier
     * callback.
     */
    fun setBtnCallBack(block: (() -> Unit)?): PauseDramaPlayDialog {
        this.block = block
        return this
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, including the close button, a cancel and the early close when
        // no ad is configured. The feed ad is released with the dialog.
        feedAd?.destroy()
        block?.invoke()
    }
}
