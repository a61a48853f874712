/*
 * Binds one history row that holds a list of today's entries. When that list is null or empty, the
 * whole container is hidden. Otherwise the container is shown, and the title appears only on page
 * 1. In both cases the nested list then gets a fresh RecentlyNormalAdapter.
 */
package com.net.hlvideo.ui.favorite.adapter

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.zalrotia.qrabbit.R
import com.net.common.base.BaseBindingItemBinder
import com.net.common.databinding.ItemRecentlyBinderTodayBinding
import com.net.hlvideo.bean.HistoryTodayBean

class RecentlyTodayBinder: BaseBindingItemBinder<HistoryTodayBean, ItemRecentlyBinderTodayBinding>() {

    override fun getLayoutId(): Int = R.layout.item_recently_binder_today

    override fun convert(
        holder: BaseDataBindingHolder<ItemRecentlyBinderTodayBinding>,
        data: HistoryTodayBean
    ) {
        val vb = holder.dataBinding ?: return
        if (data.todayBean.isNullOrEmpty() || data.todayBean.size < 1) {
            vb.cl.visibility = View.GONE
        } else {
            // Only the first page shows the "today" title
            if (data.listPage==1){
                vb.tvTodayName.visibility = View.VISIBLE
            }else{
                vb.tvTodayName.visibility = View.GONE
            }
            vb.cl.visibility = View.VISIBLE
        }
        // This runs in both branches, so even a hidden container gets a new adapter with the
        // possibly empty list, and a new adapter is created on every bind.
        vb.rvToday.apply {
            adapter = RecentlyNormalAdapter().apply {
                setList(data.todayBean)
            }
        }
    }
}
