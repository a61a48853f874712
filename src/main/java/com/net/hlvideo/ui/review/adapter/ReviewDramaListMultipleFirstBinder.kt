/*
 * Shows the first block of a "triple" list as a nested list: convert puts the block's dramas into
 * a ReviewDramaMultipleAdapter inside the row.
 */
package com.net.hlvideo.ui.review.adapter

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.net.common.base.BaseBindingItemBinder
import com.net.common.databinding.ReviewDramaListBinderMultipleFirstBinding
import com.net.hlvideo.bean.ReviewDramaListMultipleFirstBean
import com.zalrotia.qrabbit.R

/** The first block (up to 9 dramas) of a "triple" list: a grid of three columns. */
class ReviewDramaListMultipleFirstBinder :
    BaseBindingItemBinder<ReviewDramaListMultipleFirstBean, ReviewDramaListBinderMultipleFirstBinding>() {

    override fun getLayoutId(): Int = R.layout.review_drama_list_binder_multiple_first

    override fun convert(holder: BaseDataBindingHolder<ReviewDramaListBinderMultipleFirstBinding>, data: ReviewDramaListMultipleFirstBean) {
        val binding = holder.dataBinding ?: return
        // The nested adapter is created once per row view and reused after recycling. Each later
        // convert only replaces its list.
        val adapter = binding.rvMultipleList.adapter as? ReviewDramaMultipleAdapter
            ?: ReviewDramaMultipleAdapter().also { binding.rvMultipleList.adapter = it }
        adapter.setList(data.listMultipleFirst)
    }
}
