/*
 * Shows the drama's episodes as a list numbered 1 to total, with the current one selected and the
 * locked ones marked; a tap closes the picker and passes that number on. The caller must set
 * title, total, current, isLocked and onSelect before showing it, because initView and each bind
 * read them. The list shows no lock marks unless isLocked is set.
 */
package com.net.hlvideo.ui.dialog

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.cyvozo.base.XThemeBaseAdapter
import com.net.common.base.MBBaseDialog
import com.net.common.databinding.DialogAllShortDramasListBinding
import com.net.common.databinding.HaoluItemDramaIndexBinding
import com.xy.xframework.extensions.setSingleClick
import com.zalrotia.qrabbit.R

/**
 * The episode picker of the drama screen: every episode of the drama, the locked ones marked; a tap on one
 * closes the picker and hands the episode to [onSelect].
 */
class SelectDramasDialog : MBBaseDialog<DialogAllShortDramasListBinding>() {

    var title: String? = null
    var total = 0
    var current = 0
    /**
     * Asked once for each episode number each time a row binds, so it should answer quickly.
     */
    var isLocked: (Int) -> Boolean = { false }
    var onSelect: ((Int) -> Unit)? = null

    override fun getLayoutId(): Int = R.layout.dialog_all_short_dramas_list

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun initView() {
        binding.tvTitle.text = getString(R.string.drama_detail_all_episodes, title.orEmpty(), total)
        // Episodes are 1-based: a total of 3 gives [1, 2, 3], and a total of 0 gives an empty list
        // because 1..0 is empty.
        binding.rvEpisodes.adapter = EpisodeAdapter().apply { setList((1..total).toList()) }
    }

    override fun initListener() {
        binding.tvClose.setSingleClick { dismissAllowingStateLoss() }
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart, once the window exists, so the picker spans the full screen width at the
        // bottom.
        dialog?.window?.attributes = dialog?.window?.attributes?.apply { width = ViewGroup.LayoutParams.MATCH_PARENT }
    }

    private inner class EpisodeAdapter :
        XThemeBaseAdapter<Int, HaoluItemDramaIndexBinding>(R.layout.haolu_item_drama_index) {
        override fun convert(holder: BaseDataBindingHolder<HaoluItemDramaIndexBinding>, item: Int) {
            val b = holder.dataBinding ?: return
            b.tvIndex.text = item.toString()
            b.tvIndex.isSelected = item == current
            b.tvLock.visibility = if (isLocked(item)) View.VISIBLE else View.GONE
            b.root.setSingleClick {
                // The picker is dismissed first, then onSelect runs with the tapped number, for
                // example 4 for the fourth row.
                dismissAllowingStateLoss()
                onSelect?.invoke(item)
            }
        }
    }
}
