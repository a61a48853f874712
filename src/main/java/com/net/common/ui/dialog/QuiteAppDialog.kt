/*
 * A dialog the user cannot dismiss by cancelling: when its view is set up, it loads a feed ad into
 * its ad container if an ad slot id is configured, and reports ad shows and clicks to tracking.
 * The cancel button dismisses it and then runs the caller's callback. The ok button opens the main
 * activity on its drama list tab and dismisses. The ad object is created in initView and released
 * in onDestroyView.
 */
package com.net.common.ui.dialog

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import com.zalrotia.qrabbit.R
import com.zalrotia.xadv2.IFeedAdLoadListener
import com.zalrotia.xadv2.XFeedAd
import com.net.common.base.MBBaseDialog
import com.net.common.databinding.HaoluDialogQuiteAppBinding
import com.net.common.ext.navigation
import com.net.common.ext.withParams
import com.net.common.manager.DataStoreManager
import com.net.common.util.TrackUtil
import com.xy.xframework.extensions.getScreenWidthDp
import com.xy.xframework.extensions.setSingleClick

class QuiteAppDialog : MBBaseDialog<HaoluDialogQuiteAppBinding>() {

    var block: (() -> Unit)? = null

    var feedAd: XFeedAd? = null

    override fun cancelable(): Boolean = false

    /**
     * Writes only when arguments is non-null, which newInstance ensures; otherwise the value is
     * dropped. Returns this so calls can be chained.
     */
    fun putString(key: String, value: String?): QuiteAppDialog {
        arguments?.putString(key, value)
        return this
    }

    fun setBtnCallBack(block: () -> Unit): QuiteAppDialog {
        this.block = block
        return this
    }

    override fun initView() {
        super.initView()
        showAd()
    }

    private fun showAd() {
        val feedQuiteApp = DataStoreManager.adConfig.feedQuiteApp
        // Returns early when no slot id is configured or the fragment is detached, since
        // requireActivity would throw in that case.
        if (feedQuiteApp.isNullOrBlank() || !isAdded) return
        // Screen width in dp minus 94, so a 360dp-wide screen gives an ad width of 266.
        val width = requireActivity().getScreenWidthDp().toInt() - 94
        feedAd = XFeedAd(requireActivity() as AppCompatActivity, width, 0)
        feedAd?.loadAd(feedQuiteApp, binding.adContainer, object : IFeedAdLoadListener {
            // Keeps the platform name from onShow so click reports can include it; stays null if a
            // click comes before a show.
            var mAdPlatform: String? = null
            override fun onAdClosed() {
                super.onAdClosed()
            }

            override fun onShow(
                result: Boolean,
                adId: String?,
                ecpmInfo: MediationAdEcpmInfo?
            ) {
                val sdkName = ecpmInfo?.sdkName
                val ecpm = ecpmInfo?.ecpm
                mAdPlatform = sdkName
                // Only successful shows are tracked.
                if (result) TrackUtil.adShow(
                    adId,
                    "信息流广告",
                    ecpmInfo?.slotId,
                    ecpm,
                    adPlatform = sdkName,
                    ecpmInfo = ecpmInfo
                )
            }

            override fun onAdClick(adId: String?, codeBits: String?) {
                TrackUtil.adClick(
                    adId,
                    "信息流广告",
                    codeBits,
                    adPlatform = mAdPlatform
                )
            }
        })
    }


    override fun initListener() {
        binding.tvCancel.setSingleClick {
            // Dismisses first, then runs the callback if one was set.
            dismissAllowingStateLoss()
            block?.invoke()
        }
        binding.tvOk.setSingleClick {
            "/app/MainActivity".withParams("tabName", "dramaList").navigation()
            dismissAllowingStateLoss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // feedAd is null here if showAd returned early.
        feedAd?.destroy()
    }


    companion object {
        fun newInstance(): QuiteAppDialog {
            val args = Bundle()
            val fragment = QuiteAppDialog()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.haolu_dialog_quite_app
    }

}
