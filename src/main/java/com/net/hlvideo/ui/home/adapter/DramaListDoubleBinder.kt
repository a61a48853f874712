/*
 * Binds a double-column block by passing the bean's listDouble entries to a new
 * DramaStyleDoubleAdapter set on the nested rvDoubleList.
 */
package com.net.hlvideo.ui.home.adapter

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.zalrotia.qrabbit.R
import com.net.common.base.BaseBindingItemBinder
import com.net.common.databinding.HaoluDramaListBinderDoubleBinding
import com.net.hlvideo.bean.DramaListDoubleBean

/**
 * 双列样式
 */
class DramaListDoubleBinder(var trackSortName: String?): BaseBindingItemBinder<DramaListDoubleBean, HaoluDramaListBinderDoubleBinding>() {

    override fun getLayoutId(): Int = R.layout.haolu_drama_list_binder_double

    override fun convert(
        holder: BaseDataBindingHolder<HaoluDramaListBinderDoubleBinding>,
        data: DramaListDoubleBean
    ) {

        val vb = holder.dataBinding ?: return

        vb.rvDoubleList.apply {

            // A new adapter replaces the previous one on every bind, so a recycled row shows only
            // this block's items and never leftovers from an earlier block.
            adapter = DramaStyleDoubleAdapter().apply {
                setList(data.listDouble)
            }

        }

    }
}
