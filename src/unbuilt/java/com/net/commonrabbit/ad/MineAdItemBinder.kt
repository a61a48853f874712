/*
 * Binds a feed ad row in a list. Each bind throws away the item's previous feed ad, creates a new
 * one sized to the screen width, and loads it into the row's container. The container's tag ties
 * it to the item, so a loaded ad is rendered only if the container still shows that item. Show and
 * click events go to TrackUtil, and clicks reuse the ad platform recorded at show time.
 */
package com.net.commonrabbit.ad

import androidx.appcompat.app.AppCompatActivity
import com.bytedance.msdk.api.GMAdEcpmInfo
import com.bytedance.msdk.api.UIUtils
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.zalrotia.qrabbit.R
import com.zalrotia.xadqrabbit.IFeedAdLoadListener
import com.zalrotia.xadqrabbit.ITrackListener
import com.zalrotia.xadqrabbit.XFeedAd
import com.zalrotia.xadqrabbit.XFeedNativeAd
import com.net.commonrabbit.base.BaseBindingItemBinder
import com.net.commonrabbit.bean.FeedAdBean
import com.net.commonrabbit.databinding.ItemFeedAdByMineBinding
import com.net.commonrabbit.util.TrackUtil

/**
 * One binder instance serves every feed ad row, so all rows load the same adId with the same
 * activity.
 */
class MineAdItemBinder(var adId: String, var activity: AppCompatActivity) :
    BaseBindingItemBinder<FeedAdBean, ItemFeedAdByMineBinding>() {

    var mAdWidth: Int = -1

    override fun convert(
        holder: BaseDataBindingHolder<ItemFeedAdByMineBinding>,
        item: FeedAdBean,
    ) {
        val binding: ItemFeedAdByMineBinding? = holder.dataBinding
        if (binding != null) {
            // Re-binding the same item destroys its earlier ad before a new one is created, so an
            // item never keeps two ads.
            item.feedAd?.destroy()
            // Width in dp is the screen width truncated to an integer, minus 24. For example,
            // 392.7 dp becomes 392 - 24 = 368. Height 0 is passed as given.
            item.feedAd = XFeedAd(activity, UIUtils.getScreenWidthDp(context).toInt() - 24, 0)
            // The container remembers the item it shows, so a late ad for an item it no longer
            // shows is not rendered into it.
            binding.adContainer.tag = item

            item.feedAd?.loadAd(
                adId,
                object : IFeedAdLoadListener {
                    // Kept per listener, and so per bind. onShow stores the platform id and
                    // onAdClick reads it, giving null if a click comes before any show or the show
                    // had no ecpm info.
                    var mAdPlatform: Int? = null
                    override fun onFeedAdList(
                        feedNativeAd: XFeedNativeAd?,
                        customDataMap: MutableMap<String, String>?,
                    ) {
                        if (feedNativeAd != null && binding.adContainer.tag === item) {
                            item.data = feedNativeAd
                            // The adapter position is read when the ad arrives, not when the bind
                            // started.
                            item.data?.handleAd(binding.adContainer, holder.adapterPosition)
                        }
                    }

                    override fun onAdClosed() {
                    }

                    override fun onShow(
                        result: Boolean,
                        adId: String?,
                        codeBits: String?,
                        ecpmInfo: GMAdEcpmInfo?,
                    ) {
                        val adPlatform = ecpmInfo?.adNetworkPlatformId
                        val ecpm = ecpmInfo?.preEcpm
                        val errorMsg = ecpmInfo?.errorMsg
                        // The platform is stored whatever the result, but a show is tracked only
                        // on success.
                        mAdPlatform = adPlatform
                        if (result) {
                            TrackUtil.adShow(adId, "信息流广告", codeBits, ecpm, null, null, null, null,
                                "我的页面--信息流广告",
                                adPlatform)
                        }
                    }

                    override fun onAdClick(adId: String?, codeBits: String?) {
                        TrackUtil.adClick(adId, "信息流广告", codeBits, null, null, null, null, null,
                            mAdPlatform)
                    }
                }, object : ITrackListener {
                    // Request and return tracking use the fixed feed ad label; adCode and
                    // platformId are not used.
                    override fun adRequest(adId: String) {
                        TrackUtil.adRequest(adId, "信息流广告")
                    }

                    override fun adReturn(adId: String, adCode: String?, platformId: Int?) {
                        TrackUtil.adReturn(adId, "信息流广告")
                    }
                }
            )
        }
    }

    /**
     * Layout inflated for each feed ad row; its binding must provide the adContainer used in
     * convert.
     */
    override fun getLayoutId(): Int {
        return R.layout.item_feed_ad_by_mine
    }

}
