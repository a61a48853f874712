/*
 * Builds the banner row of a review list in code, with no layout file. onCreateViewHolder wraps a
 * 150dp-tall ViewPager2 in a padded FrameLayout. convert finds that pager as the row's first child
 * and hands it the bean's image list. ImagesAdapter keeps its own copy of the list and shows each
 * image as a full-page, center-cropped, round-cornered picture. A null or empty list leaves the
 * pager with no pages.
 */
package com.net.hlvideo.ui.review.adapter

import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cyvozo.bean.XThemeBannerModuleBean
import com.xy.xframework.extensions.dpToPx
import com.xy.xframework.extensions.loadImageRound

/**
 * The banner at the top of a "triple" list (api/resourceData/appResourceList, page "dramaHomePage"):
 * its images side by side in a swipeable pager. The images are not tapped (its linkUrl is left
 * unused).
 */
class ReviewBannerBinder : BaseItemBinder<XThemeBannerModuleBean, BaseViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val pager = ViewPager2(parent.context).apply {
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 150.dpToPx())
            // Each row view gets its own ImagesAdapter, so a recycled row keeps its adapter and
            // only the images change on the next convert.
            adapter = ImagesAdapter()
        }
        val row = FrameLayout(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(12.dpToPx(), 8.dpToPx(), 12.dpToPx(), 8.dpToPx())
            addView(pager)
        }
        return BaseViewHolder(row)
    }

    override fun convert(holder: BaseViewHolder, data: XThemeBannerModuleBean) {
        // This relies on the layout built in onCreateViewHolder: the pager must stay the
        // FrameLayout's first child, or the cast fails.
        val pager = (holder.itemView as ViewGroup).getChildAt(0) as ViewPager2
        (pager.adapter as ImagesAdapter).submit(data.appResourceImageVoList.orEmpty())
    }

    /** One page per banner image. */
    class ImagesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val images = mutableListOf<XThemeBannerModuleBean.ImageVo>()

        fun submit(list: List<XThemeBannerModuleBean.ImageVo>) {
            // The list is cleared and refilled in place, and notifyDataSetChanged redraws every
            // page because no diff is made.
            images.clear()
            images.addAll(list)
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = images.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(ImageView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                scaleType = ImageView.ScaleType.CENTER_CROP
            }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val image = images[position]
            (holder.itemView as ImageView).apply {
                contentDescription = image.title
                loadImageRound(image.imgUrl, 8.dpToPx())
            }
        }
    }
}
