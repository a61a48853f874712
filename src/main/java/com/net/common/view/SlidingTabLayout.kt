package com.net.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2

/**
 * A scrollable strip of text tabs kept in step with a ViewPager2: tapping a tab turns the pager to
 * its page, turning the pager selects its tab; the selected tab is bold and underlined and is
 * scrolled into the middle of the strip.
 */
class SlidingTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    HorizontalScrollView(context, attrs) {

    /** A tab: [id] names it (e.g. a category id), [title] is what it shows. */
    data class SlidingTabBean(val id: String?, val title: String?)

    interface OnTabSelectListener {
        /** A tab other than the current one was tapped. */
        fun onTabSelect(position: Int)

        /** The current tab was tapped again. */
        fun onTabReselect(position: Int)
    }

    private val strip = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
    private val tabs = ArrayList<SlidingTabBean>()
    private var viewPager: ViewPager2? = null
    private var listener: OnTabSelectListener? = null
    /**
     * Every page change, swipes included, selects and centres its tab.
     */
    private val pageCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            select(position)
            scrollToCurrentTab()
        }
    }

    private val density = resources.displayMetrics.density
    private val indicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = SELECTED_COLOR }
    private val indicatorRect = RectF()

    /** The index of the selected tab. */
    var currentTab = 0
        private set

    init {
        isHorizontalScrollBarEnabled = false
        // Stretches the strip to the full width when the tabs are narrower than the view.
        isFillViewport = true
        // A scroll view skips onDraw by default, and the indicator is drawn there.
        setWillNotDraw(false)
        addView(strip, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    /** Shows [titles] as the tabs of [viewPager] and follows its page from now on. */
    fun setViewPager2(viewPager: ViewPager2, titles: ArrayList<SlidingTabBean>) {
        // Detaches from any earlier pager, so that it no longer drives this strip.
        this.viewPager?.unregisterOnPageChangeCallback(pageCallback)
        this.viewPager = viewPager
        tabs.clear()
        tabs.addAll(titles)
        strip.removeAllViews()
        tabs.forEachIndexed { index, bean ->
            strip.addView(TextView(context).apply {
                text = bean.title
                gravity = Gravity.CENTER
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                val padding = (12 * density).toInt()
                setPadding(padding, 0, padding, 0)
                // Each tab keeps its own index. Rebinding rebuilds these listeners along with the
                // tabs.
                setOnClickListener { onTabClick(index) }
            }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        viewPager.registerOnPageChangeCallback(pageCallback)
        // The pager's item is clamped to the tabs: item 5 with 3 tabs selects tab 2, and no tabs
        // selects 0.
        select(viewPager.currentItem.coerceIn(0, (tabs.size - 1).coerceAtLeast(0)))
    }

    fun setOnTabSelectListener(listener: OnTabSelectListener?) {
        this.listener = listener
    }

    /** Selects tab [index] and turns the pager to it, animated when [smoothScroll]. */
    @JvmOverloads
    fun setCurrentTab(index: Int, smoothScroll: Boolean = true) {
        // Out-of-range indexes are ignored.
        if (index !in tabs.indices) return
        select(index)
        // The pager moves only when it is elsewhere. Its callback then selects the same tab again.
        viewPager?.let { if (it.currentItem != index) it.setCurrentItem(index, smoothScroll) }
    }

    /** Scrolls the strip so that the selected tab sits in its middle (as far as the strip allows). */
    fun scrollToCurrentTab() {
        val tab = strip.getChildAt(currentTab) ?: return
        // Posted, so the tab's position is laid out first. Example: a tab at 300 px, 100 px wide,
        // in a 400 px view scrolls to 150.
        post { smoothScrollTo(tab.left + tab.width / 2 - width / 2, 0) }
    }

    private fun onTabClick(index: Int) {
        if (index == currentTab) {
            listener?.onTabReselect(index)
            return
        }
        // The tab is selected before the listener runs, so the listener already sees currentTab at
        // index.
        setCurrentTab(index)
        listener?.onTabSelect(index)
    }

    private fun select(index: Int) {
        currentTab = index
        for (i in 0 until strip.childCount) {
            (strip.getChildAt(i) as TextView).apply {
                isSelected = i == index
                setTextColor(if (i == index) SELECTED_COLOR else UNSELECTED_COLOR)
                typeface = if (i == index) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            }
        }
        // Redraws the indicator under the new tab.
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // No tab at currentTab (an empty strip): no indicator is drawn.
        val tab = strip.getChildAt(currentTab) ?: return
        val half = 8 * density
        val center = tab.left + tab.width / 2f
        // A bar 16 dp wide and 3 dp tall, 2 dp above the bottom edge, centred under the tab.
        indicatorRect.set(center - half, height - 5 * density, center + half, height - 2 * density)
        canvas.drawRoundRect(indicatorRect, 2 * density, 2 * density, indicatorPaint)
    }

    private companion object {
        val SELECTED_COLOR = Color.parseColor("#222222")
        val UNSELECTED_COLOR = Color.parseColor("#888888")
    }
}
