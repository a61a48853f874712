package com.net.hlvideo.ui.review.adapter

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.cyvozo.base.XThemeBaseAdapter
import com.net.common.databinding.ReviewItemDramaListMultipleBinding
import com.net.hlvideo.bean.ReviewDramaDetailBean
import com.xy.xframework.extensions.loadCenterCrop
import com.zalrotia.qrabbit.R

/** The dramas of the first block of a "triple" list, three to a row: cover, title and episode count. */
class ReviewDramaMultipleAdapter :
    XThemeBaseAdapter<ReviewDramaDetailBean, ReviewItemDramaListMultipleBinding>(R.layout.review_item_drama_list_multiple) {

    override fun convert(holder: BaseDataBindingHolder<ReviewItemDramaListMultipleBinding>, item: ReviewDramaDetailBean) {
        val binding = holder.dataBinding ?: return
        binding.imgDramaCover.loadCenterCrop(item.coverImage)
        binding.tvDramaName.text = item.title
        // Like the two-per-row cells, a missing or blank total shows empty text.
        binding.tvDramaTotal.text = dramaTotal(binding.root.context, item)
    }
}
