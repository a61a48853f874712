/*
 * Hosts seven floating badge slots, keyed "1" to "7" and inflated from one binding, and decides
 * which of them appear on a page. setFloatList hides every slot, then shows one slot for each item
 * whose position maps to a slot and whose frequency rule allows it. canShowFloatView checks that
 * rule against the records in XThemeDataStoreManager. scrollAnimation and showFloatView then act
 * on those slots, and the marginBottom methods shift them in pairs.
 */
package com.cyvozo.component.floatView

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.zalrotia.xtheme.R
import com.zalrotia.xtheme.databinding.XthemeViewFloatBinding
import com.cyvozo.bean.XThemeFloatBean
import com.cyvozo.ext.marginBottom
import com.cyvozo.ext.paddingBottom
import com.cyvozo.store.XThemeDataStoreManager
import com.cyvozo.util.TimeUtil

class XThemeFloatView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {
    var floatList: List<XThemeFloatBean>? = null
    var lifecycleOwner: LifecycleOwner?
    val binding: XthemeViewFloatBinding

    init {
        // This stays null when the context is not a FragmentActivity.
        lifecycleOwner = context as? FragmentActivity
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.xtheme_view_float, this, true)
    }

    /**
     * 是否可以展示浮标
     */
    private fun canShowFloatView(item: XThemeFloatBean, pageCode: String): Boolean {
        // This only reads the stored records and writes none. Frequency values other than 2 to 5
        // always allow the float.
        when (item.frequency) {
            //"一次"的浮标 只展示一次
            2 -> {
                if (XThemeDataStoreManager.floatViewShowList.contains(item.uniquenessCode)) {
                    return false
                }
            }
            //当天已展示过则不展示浮标
            3 -> {
                // Frequency 3 hides the float only when a time is stored for its code and that
                // time is today, so a float last shown on an earlier day shows again.
                val viewShowTims = XThemeDataStoreManager.floatViewShowTimeList[item.uniquenessCode]
                if (viewShowTims != null && TimeUtil.isToday(viewShowTims)) {
                    return false
                }
            }
            //同一页面只展示一次
            4 -> {
                // Frequency 4 records are kept per page, so the same code can still show on a
                // different pageCode.
                val viewShowPages = XThemeDataStoreManager.floatViewShowPageList[pageCode]
                if (viewShowPages != null && viewShowPages.contains(item.uniquenessCode)) return false
            }
            //已记录展示时间则不展示浮标
            5 -> {
                // Unlike frequency 3, any stored time blocks frequency 5, whatever day it falls
                // on.
                if (XThemeDataStoreManager.floatViewShowTimeList.containsKey(item.uniquenessCode)) {
                    return false
                }
            }
            //不限制 每次都展示
            else -> {}
        }
        return true
    }

    /**
     * 获取浮标view
     */
    fun getFloatItemView(position: String?): XThemeFloatItemView? {
        // Any other string, including null, returns null, and callers treat that as no slot.
        when (position) {
            "1" -> {
                return binding.floatView1
            }
            "2" -> {
                return binding.floatView2
            }
            "3" -> {
                return binding.floatView3
            }
            "4" -> {
                return binding.floatView4
            }
            "5" -> {
                return binding.floatView5
            }
            "6" -> {
                return binding.floatView6
            }
            "7" -> {
                return binding.floatBottomView
            }
            else -> {
                return null
            }
        }
    }

    fun marginBottom(bottom: Int) {
        // This sets bottom padding on the root container rather than a margin, so every slot moves
        // at once.
        binding.clRoot.paddingBottom(bottom)
    }

    fun marginBottom1(bottom: Int) {
        // Slots 1 and 4 share this offset, as do slots 2 and 5 and slots 3 and 6 in the next two
        // methods.
        binding.floatView1.marginBottom(bottom)
        binding.floatView4.marginBottom(bottom)
    }

    fun marginBottom2(bottom: Int) {
        binding.floatView2.marginBottom(bottom)
        binding.floatView5.marginBottom(bottom)
    }

    fun marginBottom3(bottom: Int) {
        binding.floatView3.marginBottom(bottom)
        binding.floatView6.marginBottom(bottom)
    }

    /**
     * 滑动结束时显示浮标动画，滑动中隐藏
     */
    fun scrollAnimation(isEndScroll: Boolean) {
        for (i in 1..7) {
            // This builds the keys "1" through "7"; appending an empty string leaves the text
            // unchanged.
            val itemView = getFloatItemView(i.toString() + "")
            // Only slots that are visible at this moment are animated, and hidden slots are left
            // alone.
            if (itemView?.visibility == View.VISIBLE) {
                if (isEndScroll) {
                    itemView.showAnimation()
                } else {
                    itemView.hideAnimation()
                }
            }
        }
    }

    /**
     * 显示某个指定位置的浮标
     */
    fun showFloatView(position: String, isVisible: Boolean) {
        // This toggles the slot's rootItemView, not the slot itself, so the visibility check in
        // scrollAnimation does not see this change.
        getFloatItemView(position)?.rootItemView?.isVisible = isVisible
    }


    /**
     * 设置浮标列表
     */
    fun setFloatList(pageCode: String, list: List<XThemeFloatBean>?, listener: FloatViewListener) {
        //重置浮标
        for (i in 1..7) {
            val itemView = getFloatItemView(i.toString() + "")
            // Every slot starts hidden so that floats from a previous list do not remain on
            // screen.
            itemView?.isVisible = false
        }
        this.floatList = list
        this.floatList?.forEach { item ->
            if (canShowFloatView(item, pageCode)) {
                val itemView = getFloatItemView(item.position)
                // Because all slots were just hidden, the first item for each position wins. With
                // two items at position "3", only the first one that passes its rule is shown and
                // bound.
                if (itemView != null && itemView.isVisible.not()) {
                    itemView.isVisible = true
                    itemView.setFloatData(pageCode, item, listener)
                }
            }
        }
    }

}
