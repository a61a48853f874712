/*
 * Turns each feed-ad list item into a loaded ad: on every bind it builds an XFeedAd as wide as the
 * configured width, or the screen width in dp, and loads the ad into the item's container. The
 * first listener reports shows and clicks to TrackUtil. The second reports requests and returns.
 * The click report reuses the platform name captured in onShow, so a click arriving before any
 * show reports a null platform. Both listeners capture the holder, so logged adapter positions are
 * read when each callback fires, not when the ad was bound.
 */
package com.net.common.ad

import androidx.appcompat.app.AppCompatActivity
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.zalrotia.qrabbit.R
import com.zalrotia.xadv2.IFeedAdLoadListener
import com.zalrotia.xadv2.ITrackListener
import com.zalrotia.xadv2.XFeedAd
import com.net.common.base.BaseBindingItemBinder
import com.net.common.bean.FeedAdBean
import com.net.common.databinding.ItemFeedAdBinding
import com.net.common.util.TrackUtil
import com.xy.common.ext.debugLog
import com.xy.xframework.extensions.getScreenWidthDp

class FeedAdItemBinder(
    var adId: String,
    var adName: String,
    var activity: AppCompatActivity
) : BaseBindingItemBinder<FeedAdBean, ItemFeedAdBinding>() {

    /**
     * -1 means no width is set; getAdWidth treats any value of 0 or less the same way and falls
     * back to the screen width.
     */
    var mAdWidth = -1

    private fun getAdWidth(): Int {
        return if (mAdWidth > 0) {
            mAdWidth
        } else {
            // toInt truncates the dp width, so a screen of 411.4 dp gives an ad width of 411.
            getScreenWidthDp(context).toInt()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.item_feed_ad
    }

    override fun convert(
        holder: BaseDataBindingHolder<ItemFeedAdBinding>,
        item: FeedAdBean
    ) {
        debugLog("convert adId=${adId}, adapterPosition= ${holder.adapterPosition}", "addAdItem")
        // Without a data binding the method returns before the old ad is destroyed, so item.feedAd
        // keeps its previous ad.
        val binding = holder.dataBinding ?: return
        // A new XFeedAd replaces item.feedAd on every convert, the old one destroyed, so rebinding
        // a recycled holder loads a fresh ad into binding.adContainer.
        item.feedAd?.destroy()
        item.feedAd = XFeedAd(activity, getAdWidth(), 0)
        val feedAd = item.feedAd
        feedAd?.loadAd(
            adId, binding.adContainer, object : IFeedAdLoadListener {
                // Belongs to this one load's listener and is null until onShow sets it; onAdClick
                // reads it afterwards.
                var mAdPlatform : String? = null
                override fun onAdClick(adId: String?, codeBits: String?) {
                    TrackUtil.adClick(
                        codeId = adId,
                        adPosition = "信息流广告",
                        adPlatformId = codeBits,
                        adPlatform = mAdPlatform
                    )
                }

                override fun onShow(result: Boolean, adId: String?, ecpmInfo: MediationAdEcpmInfo?
                ) {
                    mAdPlatform = ecpmInfo?.sdkName
                    val ecpm = ecpmInfo?.ecpm
                    // Only successful shows are tracked, while a failed show still updates
                    // mAdPlatform and is logged.
                    if (result) {
                        TrackUtil.adShow(
                            codeId = adId,
                            adPosition = "信息流广告",
                            adPlatformId = ecpmInfo?.slotId,
                            price = ecpm,
                            adName = adName,
                            adPlatform = mAdPlatform,
                            ecpmInfo = ecpmInfo
                        )
                    }
                    debugLog("onShow result=${result}, adId=${adId}, adapterPosition= ${holder.adapterPosition}", "addAdItem")
                }

                override fun onAdClosed() {
                    debugLog("onAdClosed adId=${adId}, adapterPosition= ${holder.adapterPosition}", "addAdItem")
                }
            }, object : ITrackListener {
                override fun adRequest(adId: String) {
                    TrackUtil.adRequest(
                        codeId = adId,
                        adPosition = "信息流广告",
                    )
                }

                // Only the code id and the position reach TrackUtil; adCode and adPlatform are
                // dropped.
                override fun adReturn(adId: String?, adCode: String?, adPlatform: String?) {
                    TrackUtil.adReturn(
                        codeId = adId,
                        adPosition = "信息流广告",
                    )
                }

            }
        )
    }
}
