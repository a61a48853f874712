/*
 * Shows a non-cancelable exit dialog that loads a feed ad into its layout and offers two buttons.
 * initView calls showAd, which reads the ad id from DataStoreManager, sizes the ad to the screen
 * width minus 94 dp and loads it through XFeedAd. The listener reports shows and clicks to
 * TrackUtil and switches container e between visible and gone. The ad is destroyed in
 * onDestroyView.
 */
package com.net.commonrabbit.ui.dialog

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.bytedance.msdk.api.GMAdEcpmInfo
import com.bytedance.msdk.api.UIUtils
import com.zalrotia.qrabbit.R
import com.zalrotia.xadqrabbit.IFeedAdLoadListener
import com.zalrotia.xadqrabbit.XFeedAd
import com.zalrotia.xadqrabbit.XFeedNativeAd
import com.net.commonrabbit.base.MBBaseDialog
import com.net.commonrabbit.databinding.HaoluDialogQuiteAppBinding
import com.net.commonrabbit.ext.navigation
import com.net.commonrabbit.ext.withParams
import com.net.commonrabbit.manager.DataStoreManager
import com.net.commonrabbit.util.TrackUtil
import com.xy.rabbitframework.extensions.dpToPx
import com.xy.rabbitframework.extensions.setSingleClick

class QuiteAppDialog : MBBaseDialog<HaoluDialogQuiteAppBinding>() {

    /**
     * Kept so onDestroyView can release it; stays null when no ad id is configured or the fragment
     * is not attached.
     */
    var feedAd: XFeedAd? = null

    companion object {
        fun newInstance(): QuiteAppDialog {
            val bf = QuiteAppDialog()
            val arg = Bundle()
            bf.arguments = arg
            return bf
        }
    }


    override fun getLayoutId() = R.layout.haolu_dialog_quite_app

    /**
     * Runs after dismissal when b is tapped; if null, the tap only dismisses.
     */
    var block: (() -> Unit)? = null

    override fun initView() {
        super.initView()
        showAd()
    }

    private fun showAd() {
        val adId = DataStoreManager.adConfig.feedQuiteApp
        // Skips loading when the id is null or blank, or when the fragment is not attached,
        // because requireActivity would throw.
        if (adId.isNullOrBlank() || !isAdded) return
        // Example: a 390 dp wide screen gives an ad width of 296 dp; height 0 is passed to XFeedAd
        // as it is.
        val adw = UIUtils.getScreenWidthDp(requireActivity()).toInt() - 94
        feedAd = XFeedAd(requireActivity() as AppCompatActivity, adw, 0)
        feedAd?.loadAd(adId, object : IFeedAdLoadListener {
            // Stores the platform id from onShow so clicks can be tracked with it; stays null if a
            // click arrives before any show.
            private var mAdPlatform: Int? = null

            override fun onAdClosed() {

            }

            override fun onShow(
                result: Boolean,
                adId: String?,
                codeBits: String?,
                info: GMAdEcpmInfo?
            ) {
                val adPlatformId = info?.adNetworkPlatformId
                val ecpm = info?.preEcpm
                val msg = info?.errorMsg
                mAdPlatform = adPlatformId
                if (result) {
                    TrackUtil.adShow(
                        adId,
                        "信息流广告",
                        codeBits,
                        ecpm,
                        adPlatform = adPlatformId, adData = info
                    )
                } else {
                    binding.e.visibility = View.GONE
                }
            }

            override fun onAdClick(adId: String?, codeBits: String?) {
                TrackUtil.adClick(
                    adId,
                    "信息流广告",
                    codeBits,
                    adPlatform = mAdPlatform
                )
            }

            override fun onFeedAdList(
                feedList: XFeedNativeAd?,
                extraMap: MutableMap<String, String>?
            ) {
                feedList?.let {
                    binding.e.visibility = View.VISIBLE
                    // Platform id 1 also forces e to 210 dp high; both branches render into a the
                    // same way.
                    if (it.ad.adNetworkPlatformId == 1) {
                        binding.e.layoutParams.height = 210.dpToPx()
                        it.handleAd(binding.a, 0)
                    } else {
                        it.handleAd(binding.a, 0)
                    }
                }

            }

        })
    }


    override fun initListener() {
        binding.b.setSingleClick {
            dismissAllowingStateLoss()
            block?.let {
                it.invoke()
            }
        }

        binding.c.setSingleClick {
            // Navigation is skipped when withParams returns null, but the dialog is still
            // dismissed.
            withParams("/app/MainActivity", "tabName", "dramaList")?.navigation()
            dismissAllowingStateLoss()
        }
    }

    override fun onDestroyView() {
        feedAd?.destroy()
        super.onDestroyView()
    }

    override fun cancelable(): Boolean {
        return false
    }

    /**
     * Does nothing when arguments is null, though newInstance always sets a Bundle.
     */
    fun putString(key: String, string: String?): QuiteAppDialog {
        arguments?.putString(key, string)
        return this
    }


    fun setBtnCallBack(block: () -> Unit): QuiteAppDialog {
        this.block = block
        return this
    }

}
