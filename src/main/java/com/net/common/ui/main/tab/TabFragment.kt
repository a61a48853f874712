package com.net.common.ui.main.tab

import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.net.common.base.MBBaseFragment
import com.net.common.base.MBBaseViewModel

/**
 * A page of the main screen's bottom tab bar (MainActivity.getFragment builds one per tab name).
 */
abstract class TabFragment<B : ViewDataBinding, VM : MBBaseViewModel> : MBBaseFragment<B, VM>() {

    /**
     * Whether the page is being scrolled: the page's floating icons hide while it scrolls and
     * come back when it stops ("滑动结束时显示浮标动画，滑动中隐藏"). The float view itself
     * (XThemeFloatView) is not in the build yet, so this state is all there is to follow.
     */
    var floatViewScrolling = false
        /**
         * Only the scroll listeners in scrollFloatView change it.
         */
        private set

    /**
     * The page's floating icons, by slot ("1".."7"; "7" is the bottom one). XThemeFloatView, which
     * draws them, is not in the build yet (src/unbuilt), so no page has one and calls through
     * `baseFloatView?.` do nothing.
     */
    var baseFloatView: FloatSlots? = null

    /** What pages ask of their floating icons: show or hide the icon of a slot. */
    interface FloatSlots {
        fun showFloatView(position: String, isVisible: Boolean)
    }

    /** Follows the scrolling of [view] (a list or a scroll view) for the floating icons. */
    fun scrollFloatView(view: View) {
        // Other view types are ignored. A second call adds another list listener, but replaces a
        // scroll view's listener.
        when (view) {
            is RecyclerView -> view.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // Dragging and settling both count as scrolling; only idle stops it.
                    floatViewScrolling = newState != RecyclerView.SCROLL_STATE_IDLE
                }
            })
            is NestedScrollView -> {
                // A scroll view reports moves only: it counts as stopped once no move came for 300ms.
                val scrollEnd = Runnable { floatViewScrolling = false }
                view.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, _, _, _, _ ->
                    floatViewScrolling = true
                    // Each move restarts the wait: moves at 0, 100 and 250 ms end the scroll at
                    // 550 ms.
                    v.removeCallbacks(scrollEnd)
                    v.postDelayed(scrollEnd, 300)
                })
            }
        }
    }
}
