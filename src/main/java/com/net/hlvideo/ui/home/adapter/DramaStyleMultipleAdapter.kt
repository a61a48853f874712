package com.net.hlvideo.ui.home.adapter

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.cyvozo.base.XThemeBaseAdapter
import com.cyvozo.ext.loadImage
import com.net.common.databinding.HaoluItemDramaListMultipleBinding
import com.net.common.ext.navigation
import com.net.common.ext.withParams
import com.net.hlvideo.bean.DramaBean
import com.xy.xframework.extensions.dpToPx
import com.xy.xframework.extensions.setSingleClick
import com.zalrotia.qrabbit.R

/** The grid under a large drama (the "triple" style): cover and title; a tap opens the drama. */
class DramaStyleMultipleAdapter :
    XThemeBaseAdapter<DramaBean, HaoluItemDramaListMultipleBinding>(R.layout.haolu_item_drama_list_multiple) {

    override fun convert(holder: BaseDataBindingHolder<HaoluItemDramaListMultipleBinding>, item: DramaBean) {
        // With no data binding on the holder the cell is left as it was.
        val vb = holder.dataBinding ?: return
        // The cover here uses 4dp where the double and single styles use 6dp.
        vb.imgDramaCover.loadImage(item.coverImage, 4.dpToPx())
        vb.tvDramaName.text = item.title
        // This style has no labels and no episode count, but a tap still opens the detail page
        // with exposedTypeFrom "10", like the other styles.
        vb.root.setSingleClick { openDramaDetail(item) }
    }
}

/** Opens the drama's detail page, from a home list (exposedTypeFrom "10", as the large items do). */
internal fun openDramaDetail(dramaBean: DramaBean) {
    "/app/DramaDetailActivity"
        .withParams("dramaId", dramaBean.id)
        .withParams("sourceType", dramaBean.sourceType)
        .withParams("exposedTypeFrom", "10")
        .navigation()
}
