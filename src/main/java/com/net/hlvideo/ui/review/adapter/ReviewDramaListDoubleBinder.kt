/*
 * Draws a row of two drama cells from a binding layout. convert passes the left and right cell
 * views, with the first and second items of listDouble, to bindCell. bindCell hides a cell that
 * has no item and fills the other one. dramaTotal also supplies the episode label for
 * ReviewDramaMultipleAdapter.
 */
package com.net.hlvideo.ui.review.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.net.common.base.BaseBindingItemBinder
import com.net.common.databinding.ReviewItemDramaListDoubleBinding
import com.net.hlvideo.bean.ReviewDramaDetailBean
import com.net.hlvideo.bean.ReviewDramaListDoubleBean
import com.xy.xframework.extensions.loadCenterCrop
import com.zalrotia.qrabbit.R

/** A row of two dramas (cover, title, description, episode count); a row of one leaves the right half empty. */
class ReviewDramaListDoubleBinder : BaseBindingItemBinder<ReviewDramaListDoubleBean, ReviewItemDramaListDoubleBinding>() {

    override fun getLayoutId(): Int = R.layout.review_item_drama_list_double

    override fun convert(holder: BaseDataBindingHolder<ReviewItemDramaListDoubleBinding>, data: ReviewDramaListDoubleBean) {
        val binding = holder.dataBinding ?: return
        bindCell(binding.clLeft, binding.imgLeftCover, binding.tvLeftName, binding.tvLeftDesc, binding.tvLeftTotal,
            data.listDouble.getOrNull(0))
        bindCell(binding.clRight, binding.imgRightCover, binding.tvRightName, binding.tvRightDesc, binding.tvRightTotal,
            data.listDouble.getOrNull(1))
    }

    private fun bindCell(cell: View, cover: ImageView, name: TextView, desc: TextView, total: TextView, item: ReviewDramaDetailBean?) {
        // INVISIBLE rather than GONE keeps the missing cell's space in the row, so a row with one
        // drama keeps the layout of a row with two.
        cell.visibility = if (item == null) View.INVISIBLE else View.VISIBLE
        // A hidden cell keeps the texts of whatever the recycled holder last showed. They are
        // overwritten once the cell gets an item again.
        item ?: return
        cover.loadCenterCrop(item.coverImage)
        name.text = item.title
        desc.text = item.desc
        total.text = dramaTotal(cell.context, item)
    }
}

/** "N集全" for a drama whose episode count is known, else empty. */
internal fun dramaTotal(context: Context, item: ReviewDramaDetailBean): String =
    item.total?.takeIf { it.isNotBlank() }?.let { context.getString(R.string.review_drama_total, it) } ?: ""
