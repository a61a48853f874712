/*
 * Binds each HistoryListBean in the nested recently-watched list: a cover with radius 18, the
 * title, the episode watched so far and the total episode count. Tapping a row opens the drama
 * detail route with exposedTypeFrom "11".
 */
package com.net.hlvideo.ui.favorite.adapter

import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.zalrotia.qrabbit.R
import com.net.common.databinding.ItemRecentlyNormalBinding
import com.net.common.ext.navigation
import com.net.common.ext.withParams
import com.net.hlvideo.bean.HistoryListBean
import com.cyvozo.base.XThemeBaseAdapter
import com.cyvozo.ext.loadImage
import com.xy.xframework.extensions.setSingleClick

class RecentlyNormalAdapter :
    XThemeBaseAdapter<HistoryListBean, ItemRecentlyNormalBinding>(R.layout.item_recently_normal) {
    override fun convert(
        holder: BaseDataBindingHolder<ItemRecentlyNormalBinding>,
        item: HistoryListBean,
    ) {
        // If the binding is null the row is left unbound, but no exception is thrown.
        val binding: ItemRecentlyNormalBinding? = DataBindingUtil.bind(holder.itemView)
        binding?.apply {
            imgRtCover.loadImage(item.videoImg, radius = 18)
            tvDramaName.text = item.videoTitle
            // A null current episode is shown as episode 1, so a row never reads "null".
            tvWatchingEpisode.text = "观看到第${item.videoCurrentEpisode ?: "1"}集"
            tvTotalEpisode.text = "${item.videoTotal}集全"
            // The listener is set on the holder's item view on every bind, so it always refers to
            // the item bound last.
            holder.itemView.setSingleClick {
                jumpDramaDetail(item)
            }
        }
    }

    private fun jumpDramaDetail(dramaBean: HistoryListBean) {
        "/app/DramaDetailActivity"
            .withParams("dramaId", dramaBean.videoId)
            .withParams("sourceType", dramaBean.videoSourceCode)
            .withParams("exposedTypeFrom", "11")
            .navigation()
    }
}
