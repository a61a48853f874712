/*
 * Binds HistoryListBean rows just as RecentlyNormalAdapter does: a cover with radius 18, the
 * title, the watched episode and the total. It also shows the extra view only on the first row.
 * Tapping a row opens the drama detail route with exposedTypeFrom "11".
 */
package com.net.hlvideo.ui.favorite.adapter

import android.view.View
import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.zalrotia.qrabbit.R
import com.net.common.databinding.ItemRecentlySmallBinding
import com.net.common.ext.navigation
import com.net.common.ext.withParams
import com.net.hlvideo.bean.HistoryListBean
import com.cyvozo.base.XThemeBaseAdapter
import com.cyvozo.ext.loadImage
import com.xy.xframework.extensions.setSingleClick

class RecentlySmallAdapter :
    XThemeBaseAdapter<HistoryListBean, ItemRecentlySmallBinding>(R.layout.item_recently_small) {
    override fun convert(
        holder: BaseDataBindingHolder<ItemRecentlySmallBinding>,
        item: HistoryListBean,
    ) {
        val binding: ItemRecentlySmallBinding? = DataBindingUtil.bind(holder.itemView)
        binding?.apply {
            // The position is read at bind time. For example, the holder at position 0 shows the
            // view and the holder at position 3 hides it. The else branch matters because a
            // recycled holder that last showed position 0 would otherwise keep the view visible.
            if (holder.adapterPosition == 0) {
                view.visibility = View.VISIBLE
            } else {
                view.visibility = View.GONE
            }
            imgRtCover.loadImage(item.videoImg, radius = 18)
            tvDramaName.text = item.videoTitle
            // A null current episode is shown as episode 1.
            tvWatchingEpisode.text = "观看到第${item.videoCurrentEpisode ?: "1"}集"
            tvTotalEpisode.text = "${item.videoTotal}集全"
            // The listener is replaced on every bind, so a tap opens the item bound last rather
            // than one from an earlier recycle.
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
