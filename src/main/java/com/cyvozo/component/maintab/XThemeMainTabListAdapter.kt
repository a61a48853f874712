/*
 * Renders the main tab bar as a list in which each item shows one of two stacked tab views,
 * depending on whether its tabName equals selectTabName. After layout it sizes the unselected
 * view, fills a corner mark and forwards clicks to tabItemClickCallback. The three public fields
 * are read only inside convert, so changing isDarkTheme or selectTabName takes effect only when
 * items are bound again.
 */
package com.cyvozo.component.maintab

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.zalrotia.xtheme.R
import com.zalrotia.xtheme.databinding.XthemeItemMainTabBinding
import com.cyvozo.base.XThemeBaseAdapter
import com.cyvozo.bean.XThemeCornerMarkListBean
import com.cyvozo.bean.XThemeTabBean
import com.xy.common.ext.debugLog
import com.xy.xframework.extensions.dpToPx
import com.xy.xframework.extensions.setSingleClick

class XThemeMainTabListAdapter(
    list: List<XThemeTabBean>
) :
    XThemeBaseAdapter<XThemeTabBean, XthemeItemMainTabBinding>(R.layout.xtheme_item_main_tab, list) {

    var isDarkTheme: Boolean = false
    var selectTabName: String? = ""
    var tabItemClickCallback: ((XThemeTabBean, Int) -> Unit)? = null

    init {
        // Stable ids need getItemId to return the same value for the same item across rebinds, and
        // here that value comes from item.id.
        setHasStableIds(true);
    }

    override fun getItemId(position: Int): Long {
        return try {
            // An id hashing to 5 gives 5 + 1073741823 = 1073741828, and a null id uses hash 0. An
            // index outside data throws and is handled in the catch.
            val item = data[position]
            (item.id?.hashCode() ?: 0).toLong() + Int.MAX_VALUE / 2 // 确保 ID 不会从 0 开始
        } catch (e: Exception) {
            // Fallback IDs start at Int.MAX_VALUE, above the hash-based range only when hashes are
            // small.
            position.toLong() + Int.MAX_VALUE
        }
    }

    override fun convert(holder: BaseDataBindingHolder<XthemeItemMainTabBinding>, item: XThemeTabBean) {
        // The holder is marked not recyclable, so its view is not handed back to the pool for
        // reuse by another position.
        holder.setIsRecyclable(false)
        holder.dataBinding?.run {
            // The equality also holds when tabName and selectTabName are both null.
            if (item.tabName == selectTabName){
                tabView2.visibility = View.VISIBLE
                tabView1.visibility = View.INVISIBLE
            }else{
                tabView1.visibility = View.VISIBLE
                tabView2.visibility = View.INVISIBLE
            }
            // Deferred with post so that root.height is read after layout. With prominentSwitch 1
            // the unselected view is made root height plus 10.dpToPx(); otherwise it matches root
            // height.
            root.post {
                // 凸显状态时未选中tab高度额外增加10dp
                val layoutParams = tabView1.layoutParams
                if (item.prominentSwitch == 1) layoutParams.height = root.height + 10.dpToPx()
                else layoutParams.height = root.height
                tabView1.layoutParams = layoutParams

                tabView1.setTheme(isDarkTheme)
                tabView2.setTheme(isDarkTheme)
                tabView2.loadImage(true,item)
                tabView1.loadImage(false,item)
            }
            // 角标信息
            cornerMarkView.setCornerMarkData(XThemeCornerMarkListBean().apply {
                kkCornerResourceVo = item.kkAngleContentVo
            })
            holder.itemView.setSingleClick {
                debugLog("tabItemClickCallback setSingleClick", "XThemeMainTabView")
                // The corner mark click logic runs before the callback, and layoutPosition is read
                // when the click happens, not when the item was bound.
                cornerMarkView.clickCornerMark() //走角标的点击逻辑
                tabItemClickCallback?.invoke(item, holder.layoutPosition)
            }
        }
    }

}
