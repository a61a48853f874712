/*
 * Binds a single-column block by putting listSingle into a new DramaStyleSingleAdapter on the
 * nested rvSingleList. The adapter is built with the Context passed to this binder.
 */
package com.net.hlvideo.ui.home.adapter

import android.content.Context
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.zalrotia.qrabbit.R
import com.net.common.base.BaseBindingItemBinder
import com.net.common.databinding.HaoluDramaListBinderSingleBinding
import com.net.hlvideo.bean.DramaListSingleBean

/**
 * 单列样式
 */
class DramaListSingleBinder(private var mContext: Context): BaseBindingItemBinder<DramaListSingleBean, HaoluDramaListBinderSingleBinding>() {

    override fun getLayoutId(): Int = R.layout.haolu_drama_list_binder_single

    override fun convert(
        holder: BaseDataBindingHolder<HaoluDramaListBinderSingleBinding>,
        data: DramaListSingleBean
    ) {

        val vb = holder.dataBinding ?: return

        vb.rvSingleList.apply {

            // The stored mContext is handed to every adapter this binder creates, and a fresh
            // adapter replaces the old one on each bind.
            adapter = DramaStyleSingleAdapter(mContext).apply {
                setList(data.listSingle)
            }

        }

    }
}
