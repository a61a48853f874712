/*
 * Renders one HistoryRecentlyBean as a section. The header and divider appear only on list page 1.
 * The container hides when recentlyBean is empty. A nested list filled by RecentlyNormalAdapter
 * shows the entries.
 */
package com.net.hlvideo.ui.favorite.adapter

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.zalrotia.qrabbit.R
import com.net.common.base.BaseBindingItemBinder
import com.net.common.databinding.ItemRecentlyBinderMoreBinding
import com.net.hlvideo.bean.HistoryRecentlyBean

class RecentlyMoreBinder :
    BaseBindingItemBinder<HistoryRecentlyBean, ItemRecentlyBinderMoreBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.item_recently_binder_more
    }

    override fun convert(
        holder: BaseDataBindingHolder<ItemRecentlyBinderMoreBinding>,
        data: HistoryRecentlyBean,
    ) {
        holder.dataBinding?.apply {
            if (data.recentlyBean.isNotEmpty() && data.recentlyBean.size >= 1) {
                // For example, listPage 1 shows tvYesterday and the divider, while listPage 2
                // hides both. Sections appended by load-more therefore do not repeat the header.
                if (1 == data.listPage) {
                    tvYesterday.visibility = View.VISIBLE
                    view.visibility = View.VISIBLE
                } else {
                    tvYesterday.visibility = View.GONE
                    view.visibility = View.GONE
                }
                clContainer.visibility = View.VISIBLE
            } else {
                // Only the container is hidden for an empty list; the nested adapter below is
                // still set.
                clContainer.visibility = View.GONE
            }
            // A new adapter is built on every bind. The nested list never keeps rows from the item
            // a recycled holder showed before.
            recyclerView.adapter =
                RecentlyNormalAdapter().apply {
                    setList(data.recentlyBean)
                }
        }
    }
}
