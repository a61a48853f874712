/*
 * Fills one cell of the two-per-row home list from a DramaBean, as DramaStyleSingleAdapter fills
 * its rows, and sends a tap to the shared openDramaDetail.
 */
package com.net.hlvideo.ui.home.adapter

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.cyvozo.base.XThemeBaseAdapter
import com.cyvozo.ext.loadImage
import com.cyvozo.ext.setUrlWidthHeight
import com.net.common.databinding.HaoluItemDramaListDoubleBinding
import com.net.hlvideo.bean.DramaBean
import com.xy.xframework.extensions.dpToPx
import com.xy.xframework.extensions.setSingleClick
import com.zalrotia.qrabbit.R

/** Dramas two per row (the "double" style): cover with labels, title and episode count; a tap opens the drama. */
class DramaStyleDoubleAdapter :
    XThemeBaseAdapter<DramaBean, HaoluItemDramaListDoubleBinding>(R.layout.haolu_item_drama_list_double) {

    override fun convert(holder: BaseDataBindingHolder<HaoluItemDramaListDoubleBinding>, item: DramaBean) {
        // A holder without a binding is left as it is.
        val vb = holder.dataBinding ?: return
        vb.imgDramaCover.loadImage(item.coverImage, 6.dpToPx())
        // Each label view gets setUrlWidthHeight before its image is loaded, whatever the URL
        // holds.
        vb.ivLeftLabel.setUrlWidthHeight(item.leftLabelImg)
        vb.ivRightLabel.setUrlWidthHeight(item.rightLabelImg)
        vb.ivLeftLabel.loadImage(item.leftLabelImg)
        vb.ivRightLabel.loadImage(item.rightLabelImg)
        vb.tvDramaName.text = item.title
        // total is 0 when the server's videoTotal was missing or not a number, e.g. "abc".
        vb.tvDramaAmountName.text = context.getString(R.string.home_drama_total, item.total)
        vb.root.setSingleClick { openDramaDetail(item) }
    }
}
