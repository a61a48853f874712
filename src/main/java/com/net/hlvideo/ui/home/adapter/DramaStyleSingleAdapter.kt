/*
 * Fills one row of the one-per-row home list from a DramaBean; unlike the double style it shows
 * only the left label and adds the drama's type, and it formats the episode count with the Context
 * it was given rather than the adapter's context.
 */
package com.net.hlvideo.ui.home.adapter

import android.content.Context
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.cyvozo.base.XThemeBaseAdapter
import com.cyvozo.ext.loadImage
import com.cyvozo.ext.setUrlWidthHeight
import com.net.common.databinding.HaoluItemDramaListSingleBinding
import com.net.hlvideo.bean.DramaBean
import com.xy.xframework.extensions.dpToPx
import com.xy.xframework.extensions.setSingleClick
import com.zalrotia.qrabbit.R

/** Dramas one per row (the "single" style): cover, title, type and episode count; a tap opens the drama. */
class DramaStyleSingleAdapter(private val mContext: Context) :
    XThemeBaseAdapter<DramaBean, HaoluItemDramaListSingleBinding>(R.layout.haolu_item_drama_list_single) {

    override fun convert(holder: BaseDataBindingHolder<HaoluItemDramaListSingleBinding>, item: DramaBean) {
        val vb = holder.dataBinding ?: return
        vb.imgDramaCover.loadImage(item.coverImage, 6.dpToPx())
        vb.ivLeftLabel.setUrlWidthHeight(item.leftLabelImg)
        vb.ivLeftLabel.loadImage(item.leftLabelImg)
        vb.tvDramaName.text = item.title
        // type is the server's videoType, shown unformatted.
        vb.tvDramaTypeName.text = item.type
        vb.tvDramaAmountName.text = mContext.getString(R.string.home_drama_total, item.total)
        // The tap opens the detail page with exposedTypeFrom "10", the same as the other home-list
        // styles.
        vb.root.setSingleClick { openDramaDetail(item) }
    }
}
