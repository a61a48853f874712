/*
 * Binds each found drama's cover, title, type and episode label. A tap routes to the drama page
 * with the drama's id and source code.
 */
package com.net.hlvideo.ui.search

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.cyvozo.base.XThemeBaseAdapter
import com.cyvozo.ext.loadImage
import com.net.common.databinding.ItemSearchResultVideoBinding
import com.net.common.ext.navigation
import com.net.common.ext.withParams
import com.net.hlvideo.bean.DramaApiBean
import com.zalrotia.qrabbit.R

/** A found drama: cover, title, type and episode count; a tap opens the drama. */
class SearchResultAdapter :
    XThemeBaseAdapter<DramaApiBean, ItemSearchResultVideoBinding>(R.layout.item_search_result_video) {

    override fun convert(holder: BaseDataBindingHolder<ItemSearchResultVideoBinding>, item: DramaApiBean) {
        val binding = holder.dataBinding ?: return
        binding.imgCover.loadImage(item.videoImg)
        binding.tvTitle.text = item.videoTitle
        binding.tvType.text = item.videoType
        // A null videoTotal sets null text, so the label shows nothing.
        binding.tvTotal.text = item.videoTotal?.let { context.getString(R.string.screens_drama_total, it) }
        // The listener is set again on every bind, so a recycled row opens the drama now bound to
        // it rather than the one it showed before.
        binding.itemLayout.setOnClickListener {
            "/app/DramaDetailActivity"
                .withParams("dramaId", item.videoId)
                .withParams("sourceType", item.videoSourceCode)
                .navigation()
        }
    }
}
