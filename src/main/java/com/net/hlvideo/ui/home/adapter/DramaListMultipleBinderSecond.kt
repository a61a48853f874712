/*
 * Binds the second recommended block style the same way as the first-style binder, but without
 * spacer toggles. The first drama of listMultipleSecond becomes a cover card with labels, tag or
 * type, episode count, description and title. The rest go to a nested DramaStyleMultipleAdapter.
 * Clicks on the info row or the cover open the detail route with trackSortName.
 */
package com.net.hlvideo.ui.home.adapter

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.net.common.base.BaseBindingItemBinder
import com.net.common.databinding.HaoluDramaListBinderMultipleSecondBinding
import com.net.common.ext.isNull
import com.net.common.ext.navigation
import com.net.common.ext.withParams
import com.net.hlvideo.bean.DramaBean
import com.net.hlvideo.bean.DramaListMultipleSecondBean
import com.cyvozo.ext.loadImage
import com.cyvozo.ext.setUrlWidthHeight
import com.xy.xframework.extensions.dpToPx
import com.xy.xframework.extensions.setSingleClick

/**
 * 推荐列表单图+多列 样式
 */
class DramaListMultipleBinderSecond(var trackSortName: String?): BaseBindingItemBinder<DramaListMultipleSecondBean, HaoluDramaListBinderMultipleSecondBinding>() {

    override fun getLayoutId(): Int = com.zalrotia.qrabbit.R.layout.haolu_drama_list_binder_multiple_second

    /**
     * Passes the id, the source type, trackSortName and exposedTypeFrom "10" as route params
     * before navigating; it is shared by both click listeners.
     */
    private fun jumpDramaDetail(dramaBean: DramaBean){
        "/app/DramaDetailActivity"
            .withParams("dramaId", dramaBean.id)
            .withParams("sourceType", dramaBean.sourceType)
            .withParams("trackSortName", trackSortName)
            .withParams("exposedTypeFrom","10")
            .navigation()
    }

    override fun convert(
        holder: BaseDataBindingHolder<HaoluDramaListBinderMultipleSecondBinding>,
        data: DramaListMultipleSecondBean
    ) {

        // The list must hold at least one item, or the index throws.
        val vb = holder.dataBinding ?: return

        //集合的第一个作为轮播图样式
        val dramaBean = data.listMultipleSecond[0]
        vb.imgDramaCover.loadImage(dramaBean.coverImage)
        vb.ivLeftLabel.setUrlWidthHeight(dramaBean.leftLabelImg)
        vb.ivRightLabel.setUrlWidthHeight(dramaBean.rightLabelImg)
        vb.ivLeftLabel.loadImage(dramaBean.leftLabelImg)
        vb.ivRightLabel.loadImage(dramaBean.rightLabelImg)
        //轮播图圆角
        vb.cardview.setRadius(8F.dpToPx(), 0F, 0F, 8F.dpToPx())
        // With no videoTag, the type text shows only when it is non-blank. With a tag, the tag
        // image replaces the type text entirely.
        if (dramaBean.videoTag.isNull()) {
            vb.imgDramaLabel.visibility = View.GONE
            if (dramaBean.type.isNullOrBlank()) {
                vb.tvDramaTypeName.visibility = View.GONE
            } else {
                vb.tvDramaTypeName.visibility = View.VISIBLE
                vb.tvDramaTypeName.text = dramaBean.type
            }

        } else {
            vb.imgDramaLabel.visibility = View.VISIBLE
            vb.tvDramaTypeName.visibility = View.GONE
            vb.imgDramaLabel.loadImage(dramaBean.videoTag)
        }
        // For example, a total of 12 renders as "12集全".
        vb.tvDramaAmountName.text = "${dramaBean.total}集全"
        vb.tvDramaDesc.text = dramaBean.desc
        vb.tvDramaName.text = dramaBean.title


        vb.llDramaInfo.setSingleClick {
            jumpDramaDetail(dramaBean)
        }

        vb.clDramaCover.setSingleClick {
            jumpDramaDetail(dramaBean)
        }

        vb.rvMultipleList.apply {
            adapter = DramaStyleMultipleAdapter().apply {
                // Index 0 is dropped because it is already shown as the cover, so a one-item list
                // gives the nested adapter an empty list.
                setList(data.listMultipleSecond.subList(1, data.listMultipleSecond.size))
            }
        }


    }
}
