/*
 * Binds a feed-ad slot into a list row. Each binding destroys the previous ad, creates a new
 * XFeedAd sized to the configured or screen-derived width, and loads the ad for adId. The load
 * callback hands the returned native ad to the row's container. Show, click, request and return
 * events are forwarded to TrackUtil. The show callback records the ad network platform that later
 * click reports reuse, so a click carries a platform only after a show callback has arrived.
 */
package com.net.commonrabbit.ad

import android.widget.FrameLayout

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
import com.net.commonrabbit.databinding.ItemFeedAdBinding
import com.net.commonrabbit.util.TrackUtil
import com.xy.commonqrabbit.ext.debugLog

/**
 * 信息流广告adapter模块
 */
class FeedAdItemBinder(
    var adId: String,
    var adName: String,
    var activity: AppCompatActivity,
) :
    BaseBindingItemBinder<FeedAdBean, ItemFeedAdBinding>() {

    /**
     * Any value of zero or less, including the default -1, makes getAdWidth fall back to the
     * screen-derived width.
     */
    var mAdWidth: Int = -1

    // Falls back to the screen width minus margins when no explicit width was set
    private fun getAdWidth(): Int {
        if (mAdWidth > 0) {
            return mAdWidth
        }
        // For example, a screen 360 dp wide yields 336.
        return UIUtils.getScreenWidthDp(context).toInt() - 24
    }

    override fun getLayoutId(): Int = R.layout.item_feed_ad

    override fun convert(
        holder: BaseDataBindingHolder<ItemFeedAdBinding>,
        item: FeedAdBean
    ) {
        "convert adId=$adId, adapterPosition= ${holder.adapterPosition}".debugLog("addAdItem")
        item.run {
            holder.dataBinding?.run {
                // Rows are recycled, so an ad from an earlier binding is destroyed before a new
                // one takes its place.
                feedAd?.destroy()
                val adWidth = getAdWidth()
                feedAd = XFeedAd(activity, adWidth, 0)
                feedAd?.loadAd(adId, object : IFeedAdLoadListener {

                    // Each bound row gets its own listener and so its own platform id, which stays
                    // null until onShow runs.
                    var mAdPlatform: Int? = null
                    override fun onFeedAdList(
                        feedNativeAd: XFeedNativeAd?,
                        customDataMap: MutableMap<String, String>?
                    ) {
                        "onFeedAdList feedNativeAd=$feedNativeAd,adId=$adId, adapterPosition= ${holder.adapterPosition}".debugLog(
                            "addAdItem"
                        )
                        // A null native ad is ignored and the container is left untouched;
                        // otherwise the ad is stored in data and rendered into adContainer at the
                        // holder's current position.
                        feedNativeAd?.let { feedAd ->
                            data = feedAd
                            data?.handleAd(adContainer, holder.adapterPosition)
                        }
                    }

                    override fun onAdClick(adId: String?, codeBits: String?) {
                        TrackUtil.adClick(
                            adId,
                            "信息流广告",
                            codeBits,
                            platformId = mAdPlatform
                        )
                    }

                    override fun onShow(
                        result: Boolean,
                        adId: String?,
                        codeBits: String?,
                        ecpmInfo: GMAdEcpmInfo?
                    ) {
                        // When ecpmInfo is null, the platform, price and error are all null and
                        // mAdPlatform is reset to null.
                        val platformId = ecpmInfo?.getAdNetworkPlatformId()
                        val preEcpm = ecpmInfo?.preEcpm
                        val errorMsg = ecpmInfo?.errorMsg
                        mAdPlatform = platformId
                        // A show is reported only when result is true; a failed show is just
                        // logged.
                        if (result) {
                            TrackUtil.adShow(
                                adId,
                                "信息流广告",
                                codeBits,
                                preEcpm,
                                adName = adName,
                                platformId = platformId,
                                ecpmInfo = ecpmInfo,
                            )
                        }
                        "onShow result=$result, adId=$adId, adapterPosition= ${holder.adapterPosition}".debugLog(
                            "addAdItem"
                        )
                    }

                    override fun onAdClosed() {
                        "onAdClosed adId=$adId, adapterPosition= ${holder.adapterPosition}".debugLog("addAdItem")
                    }
                }, object : ITrackListener{
                    override fun adRequest(adId: String) {
                        TrackUtil.adRequest(adId, "信息流广告")
                    }

                    override fun adReturn(
                        adId: String,
                        adCode: String?,
                        platformId: Int?
                    ) {
                        TrackUtil.adReturn(adId, "信息流广告")
                    }
                })
            }
        }
    }
}
