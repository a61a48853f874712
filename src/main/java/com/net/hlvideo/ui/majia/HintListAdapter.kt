/*
 * Binds saved teleprompter hints to list rows showing a title and content, and wires four row
 * actions. Editing and both display modes open other screens by path string, passing the hint as
 * parameters. Delete asks for confirmation, then removes the entry from the adapter's own list,
 * writes that list back to DataStoreManager.hintHistoryData and rebinds. Item IDs come from the
 * hint text, so getItemId has to match the current data.
 */
package com.net.hlvideo.ui.majia

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.zalrotia.qrabbit.R
import com.net.common.databinding.ItemHintListBinding
import com.net.common.ext.navigation
import com.net.common.ext.withParams
import com.net.common.manager.DataStoreManager
import com.net.hlvideo.bean.TeleprompterListBean
import com.cyvozo.base.XThemeBaseAdapter
import com.cyvozo.component.dialog.XThemeCommonDialog
import com.xy.xframework.extensions.setSingleClick

class HintListAdapter : XThemeBaseAdapter<TeleprompterListBean, ItemHintListBinding>(R.layout.item_hint_list) {

    /**
     * Stable IDs make RecyclerView call getItemId below instead of tracking rows only by position.
     */
    init {
        // 设置item的ID
        setHasStableIds(true)
    }

    /**
     * The ID is the XOR of the title and content hash codes, and a null part counts as 0. If
     * reading the item throws, such as for an out-of-range position, the position itself is used.
     * Either way Int.MAX_VALUE is added after widening to Long, so the sum cannot overflow. For
     * example, hashes 5 and 3 give 6, and the ID becomes 2147483653.
     */
    override fun getItemId(position: Int): Long {
        var result = position
        try {
            val item = data[position]
            result = (item.hintTitle?.hashCode() ?: 0) xor (item.hintContent?.hashCode() ?: 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result.toLong() + Int.MAX_VALUE
    }

    override fun convert(holder: BaseDataBindingHolder<ItemHintListBinding>, item: TeleprompterListBean) {
        val binding = holder.dataBinding
        binding?.run {
            titleText.text = item.hintTitle
            contentText.text = item.hintContent

            /**
             * 编辑
             */
            editLayout.setSingleClick {
                "/app/TeleprompterActivity".withParams("mHintIndex", holder.adapterPosition.toString())
                    .withParams("mHintTitle", item.hintTitle)
                    .withParams("mHintContent", item.hintContent)
                    .navigation()
            }
            /**
             * 横屏提词
             */
            horizontalLayout.setSingleClick {
                "/app/ShowHintContentActivity".withParams(
                    "mHintShowContent",
                    item.hintTitle + "\n" + item.hintContent
                ).withParams("mShowType", "Horizontal")
                    .navigation()
            }
            /**
             * 竖屏提词
             */
            verticalLayout.setSingleClick {
                "/app/ShowHintContentActivity".withParams(
                    "mHintShowContent",
                    item.hintTitle + "\n" + item.hintContent
                ).withParams("mShowType", "Vertical")
                    .navigation()
            }
            /**
             * 删除
             */
            deleteLayout.setSingleClick {
                XThemeCommonDialog.newInstance(
                    null,
                    content = "您确认要删除该提词吗？",
                    leftOrUp = "取消", rightOrDown = "删除",
                    cancelable = true
                ).setBtnBlock { type ->
                    if (type == "rightOrDown") {
                        // Only the delete button (rightOrDown) reaches here. The entry removed is
                        // the one at the row's adapter position when the dialog button is pressed,
                        // and any exception is printed rather than rethrown.
                        try {
                            val dataList = data
                            dataList.removeAt(holder.adapterPosition)
                            DataStoreManager.hintHistoryData = dataList
                            setList(dataList)
                            notifyDataSetChanged()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }.showDialog()
            }

        }
    }
}
