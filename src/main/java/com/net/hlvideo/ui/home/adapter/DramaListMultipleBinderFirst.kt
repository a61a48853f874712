/*
 * Binds a recommended block. Its first drama is shown as a large cover card, and the remaining
 * dramas go to a nested DramaStyleMultipleAdapter. convert fills the cover, both corner labels,
 * the tag or type, the episode count, the description and the title. It also toggles two spacer
 * views from flags on the bean. Taps on the info area and on the cover both go through
 * jumpDramaDetail, which opens the detail route carrying this binder's trackSortName.
 */
package com.net.hlvideo.ui.home.adapter

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.zalrotia.qrabbit.R
import com.net.common.base.BaseBindingItemBinder
import com.net.common.databinding.HaoluDramaListBinderMultipleFirstBinding
import com.net.common.ext.isNull
import com.net.common.ext.navigation
import com.net.hlvideo.bean.DramaBean
import com.net.hlvideo.bean.DramaListMultipleFirstBean
import com.cyvozo.ext.loadImage
import com.cyvozo.ext.setUrlWidthHeight
import com.cyvozo.ext.withParams
import com.xy.xframework.extensions.dpToPx
import com.xy.xframework.extensions.setSingleClick

/**
 * 推荐列表单图+双列 样式
 */
class DramaListMultipleBinderFirst(var trackSortName: String?): BaseBindingItemBinder<DramaListMultipleFirstBean, HaoluDramaListBinderMultipleFirstBinding>() {

    override fun getLayoutId(): Int = R.layout.haolu_drama_list_binder_multiple_first

    /**
     * Builds the route with the drama id, the source type, trackSortName and a fixed
     * exposedTypeFrom of "10", then navigates; both click listeners share it.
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
        holder: BaseDataBindingHolder<HaoluDramaListBinderMultipleFirstBinding>,
        data: DramaListMultipleFirstBean
    ) {

        // The first item must exist, otherwise the index throws before anything is bound.
        val vb = holder.dataBinding ?: return

        //集合的第一个作为轮播图样式
        val dramaBean = data.listMultipleFirst[0]
        vb.imgDramaCover.loadImage(dramaBean.coverImage)
        vb.ivLeftLabel.setUrlWidthHeight(dramaBean.leftLabelImg)
        vb.ivRightLabel.setUrlWidthHeight(dramaBean.rightLabelImg)
        vb.ivLeftLabel.loadImage(dramaBean.leftLabelImg)
        vb.ivRightLabel.loadImage(dramaBean.rightLabelImg)
        //轮播图圆角
        vb.cardview.setRadius(8F.dpToPx(), 0F, 0F, 8F.dpToPx())
        vb.Placeholder10dp.visibility=if(data.showPlaceHolder10dp) View.VISIBLE else View.GONE
        vb.Placeholder8dp.visibility=if(data.showPlaceHolder8dp) View.VISIBLE else View.GONE
        // The video tag takes priority over the text type. With a tag, the image shows and the
        // type text is hidden. Without one, the type text shows only if it is non-blank, so both
        // views can end up hidden.
        if (dramaBean.videoTag.isNull()){
            vb.imgDramaLabel.visibility = View.GONE
            if (dramaBean.type.isNullOrBlank()) {
                vb.tvDramaTypeName.visibility = View.GONE
            }else{
                vb.tvDramaTypeName.visibility = View.VISIBLE
                vb.tvDramaTypeName.text=dramaBean.type
            }

        }else{
            vb.imgDramaLabel.visibility = View.VISIBLE
            vb.tvDramaTypeName.visibility = View.GONE
            vb.imgDramaLabel.loadImage(dramaBean.videoTag)
        }

        // For example, a total of 30 renders as "30集全".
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
                // subList(1, size) skips the cover item, so a one-item list leaves the nested list
                // empty. The result is a view over the bean's list, not a copy.
                setList(data.listMultipleFirst.subList(1, data.listMultipleFirst.size))
            }
        }

    }
}
