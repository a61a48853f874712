/*
 * Binds a feed-ad row on the profile page: each bind builds a fresh ad that is nearly as wide as
 * the screen, loads it into the row's container and passes its show, click, request and return
 * events to TrackUtil. The show callback saves the ad platform name on its listener object, and
 * later click reports read it back from there. The ad object lives on the FeedAdBean, so the item,
 * not the binder, holds the ad between binds.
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
import com.net.common.databinding.ItemFeedAdByMineBinding
import com.net.common.util.TrackUtil
import com.xy.xframework.extensions.getScreenWidthDp

class MineAdItemBinder(
    var adId: String, var activity: AppCompatActivity
) : BaseBindingItemBinder<FeedAdBean, ItemFeedAdByMineBinding>() {
    override fun getLayoutId(): Int = R.layout.item_feed_ad_by_mine
    var mAdWidth = -1

    override fun convert(holder: BaseDataBindingHolder<ItemFeedAdByMineBinding>, item: FeedAdBean) {

        holder.dataBinding?.let {
            // Every bind makes a new XFeedAd and stores it on the item, replacing any earlier one,
            // which is destroyed, so a recycled row starts a fresh load instead of reusing the old ad.
            item.feedAd?.destroy()
            // The width is in dp: a 360 dp wide screen gives a 336 dp ad, leaving 24 dp for the
            // row's margins.
            item.feedAd = XFeedAd(
                activity,
                withDp = context.getScreenWidthDp().toInt() - 24
            )
            item.feedAd?.loadAd(
                adId = adId,
                adContainer = holder.dataBinding!!.adContainer,
                adLoadCallback = object : IFeedAdLoadListener {
                    override fun onShow(
                        result: Boolean,
                        adCode: String?,
                        ecpmInfo: MediationAdEcpmInfo?
                    ) {
                        // The platform is saved even when the show failed, so a later click still
                        // reports the platform that answered.
                        val adPlatform = ecpmInfo?.sdkName
                        val ecpm = ecpmInfo?.ecpm
                        this.mAdPlatform = adPlatform
                        // Only successful shows are reported as impressions; a failed show sends
                        // no tracking event.
                        if (result) {
                            TrackUtil.adShow(
                                adCode = adCode,
                                adName = "信息流广告",
                                adCodeBit = ecpmInfo?.slotId,
                                ecpmInfo = ecpm,
                                pageSource = "我的页面--信息流广告",
                                adPlatform = adPlatform
                            )
                        }
                    }

                    // Each bind creates its own listener, so this value belongs to one load. It
                    // stays null until onShow runs, and a click before that reports no platform.
                    private var mAdPlatform: String? = null
                    override fun onAdClick(adCode: String?, adCodeBit: String?) {
                        TrackUtil.adClick(
                            adCode = adCode,
                            adName = "信息流广告",
                            adCodeBit = adCodeBit,
                            adPlatform = mAdPlatform
                        )
                    }

                    // Closing leaves the ad on the item; this binder destroys it only when the
                    // item is bound again.
                    override fun onAdClosed() {
                    }
                },
                trackListener = object : ITrackListener {
                    override fun adRequest(adCode: String) {
                        TrackUtil.adRequest(adCode, "信息流广告")
                    }

                    // Only the ad code and a fixed label reach the tracker here; the slot and
                    // platform arguments are dropped.
                    override fun adReturn(adCode: String?, adCodeBit: String?, adPlatform: String?) {
                        TrackUtil.adReturn(adCode, "信息流广告")
                    }
                }
            )
        }
    }
}
