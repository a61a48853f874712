package com.cyvozo.component.maintab

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyvozo.bean.XThemeTabBean
import com.xy.common.ext.debugLog

/**
 * The main screen's bottom tab bar: one equal-width item per tab of the start-up tab list. A tap,
 * or [selectTab] from code, marks the tab selected and tells [setTabSelectCallback]'s listener
 * (the tab, its position, and whether the user tapped it).
 */
class XThemeMainTabView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /**
     * No item animator, so redrawing the list after each selection runs no item animation.
     * clipChildren = false lets tab content draw past its item's bounds.
     */
    val recyclerView = RecyclerView(context).apply {
        overScrollMode = OVER_SCROLL_NEVER
        itemAnimator = null
        clipChildren = false
    }

    var adapter: XThemeMainTabListAdapter? = null
        private set

    var tabList: List<XThemeTabBean> = emptyList()
        private set

    /** Position of the selected tab, -1 before there are tabs. */
    var currentPosition = -1
        private set

    private var tabSelectCallback: ((XThemeTabBean, Int, Boolean) -> Unit)? = null

    init {
        // This works only together with the list's own clipChildren = false: both levels must not
        // clip for content to draw past this bar.
        clipChildren = false
        addView(recyclerView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    /** Shows [list] and marks [tabName] selected (the first tab when it is null or not in the list); nobody is told. */
    fun initTabList(list: List<XThemeTabBean>, tabName: String?) {
        tabList = list
        // This must come after tabList is assigned, because indexOf reads tabList. An empty list
        // gives -1.
        currentPosition = indexOf(tabName)
        // One column per tab, so the tabs share the width equally. GridLayoutManager throws on a
        // span count below 1, which an empty list would give.
        recyclerView.layoutManager = GridLayoutManager(context, list.size.coerceAtLeast(1))
        adapter = XThemeMainTabListAdapter(list).also {
            // getOrNull covers currentPosition -1 from an empty list.
            it.selectTabName = list.getOrNull(currentPosition)?.tabName
            // Only taps report byUser = true. initTabList itself never invokes the select
            // callback.
            it.tabItemClickCallback = { _, position -> select(position, true) }
        }
        recyclerView.adapter = adapter
    }

    fun setTabSelectCallback(callback: (XThemeTabBean, Int, Boolean) -> Unit) {
        tabSelectCallback = callback
    }

    /** Selects the tab named [tabName]; null or a name not in the list selects the first tab. */
    fun selectTab(tabName: String?) {
        selectTab(indexOf(tabName))
    }

    fun selectTab(position: Int) {
        select(position, false)
    }

    /**
     * With duplicate names the first match wins. No match falls back to 0 while there are tabs,
     * and stays -1 on an empty list.
     */
    private fun indexOf(tabName: String?): Int =
        tabList.indexOfFirst { it.tabName == tabName }.let { if (it < 0 && tabList.isNotEmpty()) 0 else it }

    private fun select(position: Int, byUser: Boolean) {
        // An out-of-range position, -1 included, changes nothing and calls no callback.
        val tab = tabList.getOrNull(position) ?: return
        debugLog("selectTab $position ${tab.tabName} byUser=$byUser", "XThemeMainTabView")
        currentPosition = position
        adapter?.let {
            it.selectTabName = tab.tabName
            // The whole list is rebound so both the old and the new selected items redraw.
            it.notifyDataSetChanged()
        }
        // This also runs when the position was already selected.
        tabSelectCallback?.invoke(tab, position, byUser)
    }
}
