/*
 * Binds each favorite-drama row: the cover, the two corner labels, the total-episode text and the
 * episode watched so far. editMode decides whether a row shows a selection checkbox or opens the
 * drama on tap. In edit mode a tap flips item.userSelected, swaps the check icon in place and
 * posts true on USER_SELECT_DRAMA_CHANGED so observers can react to the new selection. Outside
 * edit mode each bound row clears its selection. editMode is read only inside convert, so rows
 * already on screen keep their old mode until they are bound again.
 */
package com.net.hlvideo.ui.favorite.adapter

import android.view.View
import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.zalrotia.qrabbit.R
import com.net.common.databinding.ItemFavoriteDramaListBinding
import com.net.common.ext.LiveEventBusKey
import com.net.common.ext.getBoolean
import com.net.common.ext.navigation
import com.net.common.ext.withParams
import com.net.hlvideo.bean.FavoriteDramaListBean
import com.cyvozo.base.XThemeBaseAdapter
import com.cyvozo.ext.loadImage
import com.cyvozo.ext.setRoundCorner
import com.cyvozo.ext.setUrlWidthHeight
import com.xy.xframework.extensions.dpToPx
import com.xy.xframework.extensions.setSingleClick

class FavoriteDramaListAdapter :
    XThemeBaseAdapter<FavoriteDramaListBean, ItemFavoriteDramaListBinding>(R.layout.item_favorite_drama_list) {
    var editMode = false

    override fun convert(
        holder: BaseDataBindingHolder<ItemFavoriteDramaListBinding>,
        item: FavoriteDramaListBean,
    ) {
        // If no binding comes back for the item view, the apply block is skipped and the row stays
        // unchanged.
        val binding: ItemFavoriteDramaListBinding? = DataBindingUtil.bind(holder.itemView)
        binding?.apply {
            imgDramaCover.loadImage(item.videoImg)
            clCover.setRoundCorner(8f.dpToPx())
            ivLeftLabel.setUrlWidthHeight(item.leftLabelImg, 0.92f)
            ivRightLabel.setUrlWidthHeight(item.rightLabelImg, 0.92f)
            ivLeftLabel.loadImage(item.leftLabelImg)
            ivRightLabel.loadImage(item.rightLabelImg)
            tvTotalEpisode.text = "${item.videoTotal}集全"
            tvDramaName.text = item.videoTitle
            tvWatchingEpisode.text = "观看到第${item.videoCurrentEpisode}集"
            // Both branches set the checkbox visibility and the click listener because recycled
            // holders keep whatever the previous bind left on them.
            if (editMode) {
                cbSet.visibility = View.VISIBLE
                if (item.userSelected) {
                    cbSet.setImageResource(R.drawable.common_check_selected)
                } else {
                    cbSet.setImageResource(R.drawable.box_popup_notmal)
                }
                // A new listener is set on every bind, so a tap always toggles the item currently
                // bound to this holder.
                root.setOnClickListener {
                    if (item.userSelected) {
                        item.userSelected = false
                        cbSet.setImageResource(R.drawable.box_popup_notmal)
                    } else {
                        item.userSelected = true
                        cbSet.setImageResource(R.drawable.common_check_selected)
                    }
                    // Only a boolean is posted. Listeners must read the userSelected flags
                    // themselves to learn what is selected.
                    LiveEventBusKey.USER_SELECT_DRAMA_CHANGED.getBoolean().post(true)
                }
            } else {
                cbSet.visibility = View.GONE
                // Leaving edit mode clears the selection only for rows that get rebound. Items
                // that are never bound again keep their flag.
                item.userSelected = false
                root.setSingleClick {
                    jumpDramaDetail(item)
                }
            }
        }
    }

    /**
     * Opens the detail route with "12" as exposedTypeFrom, where the recently-watched adapters use
     * "11".
     */
    private fun jumpDramaDetail(dramaBean: FavoriteDramaListBean) {
        "/app/DramaDetailActivity"
            .withParams("dramaId", dramaBean.videoId)
            .withParams("sourceType", dramaBean.videoSourceCode)
            .withParams("exposedTypeFrom", "12")
            .navigation()
    }
}
