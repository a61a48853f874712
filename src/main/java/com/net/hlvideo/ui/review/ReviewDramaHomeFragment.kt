package com.net.hlvideo.ui.review

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.cyvozo.bean.XThemeBannerModuleBean
import com.net.common.base.BinderAdapter
import com.net.common.databinding.ReviewDramaHomeFragmentBinding
import com.net.common.ui.main.tab.TabFragment
import com.net.common.view.SlidingTabLayout
import com.net.hlvideo.bean.HaoLuHomeVideoTabBean
import com.net.hlvideo.bean.ReviewDramaListDoubleBean
import com.net.hlvideo.bean.ReviewDramaListMultipleFirstBean
import com.net.hlvideo.ui.review.adapter.ReviewBannerBinder
import com.net.hlvideo.ui.review.adapter.ReviewDramaListDoubleBinder
import com.net.hlvideo.ui.review.adapter.ReviewDramaListMultipleFirstBinder
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zalrotia.qrabbit.R

/**
 * The review-mode home (tab "reviewHome"): one tab and one page per drama category of
 * /api/video/categorys. Showing a page loads its category's first page (api/zApprove/categoryVideoList);
 * pull to refresh loads it again, pulling up at the end loads the next page. A "triple" category's
 * first page is the banner, a block of up to 9 dramas and then rows of two; other pages and styles
 * are rows of two. Dramas have no tap.
 */
class ReviewDramaHomeFragment : TabFragment<ReviewDramaHomeFragmentBinding, ReviewDramaHomeViewModel>() {

    override fun getLayoutId(): Int = R.layout.review_drama_home_fragment

    override fun getPageCode(): String = "reviewHome"

    override fun getPageName(): String = "首页"

    /** The categories, one tab and one page each. */
    private val categories = mutableListOf<HaoLuHomeVideoTabBean.Category>()

    /** The rows of each page, by tab: kept here so that they outlive the page's views. */
    private val pageAdapters = mutableListOf<BinderAdapter>()

    /** The views of each page on screen, by tab. */
    private val pageViews = HashMap<Int, PageHolder>()

    /** The tab shown now; -1 before the categories came. */
    var currentTab = -1
        /**
         * Readable from outside but set only here, by showTab, setCategories and a pull to
         * refresh.
         */
        private set

    /** The tab whose list the view model is loading: its answer goes to that page. */
    private var loadingTab = -1

    private val pageCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            showTab(position)
        }
    }

    override fun initView() {
        binding.viewPager.adapter = PagesAdapter()
        // Swiping to a page loads it the same way a tab tap does. The check in showTab keeps a tap
        // plus its page change from loading twice.
        binding.viewPager.registerOnPageChangeCallback(pageCallback)
        binding.tabLayout.setOnTabSelectListener(object : SlidingTabLayout.OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                showTab(position)
            }

            override fun onTabReselect(position: Int) {
                // The shown tab tapped again: back to the top of its list.
                pageViews[position]?.list?.scrollToPosition(0)
            }
        })
        // The categories are requested once each time this view is created.
        viewModel.getHomeTabCategoryList()
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // A null answer gives no categories, which leaves no tabs, no pages and no load.
        viewModel.tabListData.observe(viewLifecycleOwner) { bean ->
            setCategories(bean?.categoryList.orEmpty())
        }
        viewModel.mDramaMultipleListData.observe(viewLifecycleOwner) { list ->
            val adapter = pageAdapters.getOrNull(loadingTab) ?: return@observe
            // The page's views may be off screen and null. The rows still go into its adapter and
            // show when the page is bound again.
            val page = pageViews[loadingTab]?.refresh
            // listPage 1 replaces the rows and resets the footer's no-more state; page 2 and later
            // append to the rows already there.
            if (viewModel.listPage <= 1) {
                adapter.setList(list)
                page?.finishRefresh()
                page?.setNoMoreData(viewModel.noMoreData)
            } else {
                adapter.addData(list)
                if (viewModel.noMoreData) page?.finishLoadMoreWithNoMoreData() else page?.finishLoadMore()
            }
        }
    }

    override fun onDestroyView() {
        // Views die here but pageAdapters stay, so each page's rows survive until the fragment is
        // gone.
        binding.viewPager.unregisterOnPageChangeCallback(pageCallback)
        pageViews.clear()
        super.onDestroyView()
    }

    /** A new set of categories: new tabs and pages, then the default one (defaultShowFlag 1, else the first) is shown. */
    private fun setCategories(list: List<HaoLuHomeVideoTabBean.Category>) {
        categories.clear()
        categories.addAll(list)
        pageAdapters.clear()
        categories.forEach { _ -> pageAdapters.add(newPageAdapter()) }
        // The resets keep showTab(first) from being skipped as the tab already shown.
        currentTab = -1
        loadingTab = -1
        binding.viewPager.adapter?.notifyDataSetChanged()
        binding.tabLayout.setViewPager2(binding.viewPager, ArrayList(categories.map { SlidingTabLayout.SlidingTabBean(it.id, it.title) }))
        // With no categories, the tabs and pages are emptied and nothing is loaded.
        if (categories.isEmpty()) return
        // indexOfFirst gives -1 when no category has defaultShowFlag 1, which is raised to 0. For
        // example, flags [0, 1, 0] give 1 and flags [0, 0] give 0.
        val first = categories.indexOfFirst { it.defaultShowFlag == 1 }.coerceAtLeast(0)
        binding.tabLayout.setCurrentTab(first, false)
        // The first load is started here as well, without waiting for the pager's callback;
        // showTab ignores the repeat.
        showTab(first)
    }

    /** Shows tab [position] and loads its first page (again, when it had been shown before). */
    private fun showTab(position: Int) {
        // The same tab or an index outside the categories is ignored, so a tap and a swipe onto
        // one tab load once.
        if (position == currentTab || position !in categories.indices) return
        currentTab = position
        loadList(position, true)
    }

    private fun loadList(position: Int, firstLoad: Boolean) {
        val category = categories.getOrNull(position) ?: return
        // Set before the request, so the observer puts the answer into this tab's rows.
        loadingTab = position
        viewModel.getReviewCategoryVideoList(category.styleCode, firstLoad, category.id)
    }

    /**
     * Each page gets its own adapter with all three binders, since any page may hold any of the
     * three row types.
     */
    private fun newPageAdapter() = BinderAdapter().apply {
        addItemBinder(XThemeBannerModuleBean::class.java, ReviewBannerBinder())
        addItemBinder(ReviewDramaListMultipleFirstBean::class.java, ReviewDramaListMultipleFirstBinder())
        addItemBinder(ReviewDramaListDoubleBean::class.java, ReviewDramaListDoubleBinder())
    }

    /** The pages of the pager: each a refreshable list showing the rows of its tab. */
    private inner class PagesAdapter : RecyclerView.Adapter<PageHolder>() {
        /**
         * There is one page per adapter, and so one page per category.
         */
        override fun getItemCount(): Int = pageAdapters.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
            val context = parent.context
            val list = RecyclerView(context).apply {
                layoutManager = LinearLayoutManager(context)
                // There are no item animations, so replacing or appending whole lists shows at
                // once.
                itemAnimator = null
            }
            val refresh = SmartRefreshLayout(context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                setRefreshHeader(ClassicsHeader(context))
                setRefreshFooter(ClassicsFooter(context))
                setRefreshContent(list)
            }
            scrollFloatView(list)
            return PageHolder(refresh, list)
        }

        override fun onBindViewHolder(holder: PageHolder, position: Int) {
            // A holder rebound to another tab is first removed from its old key, so no two tabs
            // share one holder's views.
            pageViews.entries.removeAll { it.value === holder }
            pageViews[position] = holder
            holder.list.adapter = pageAdapters[position]
            holder.refresh.setOnRefreshListener {
                // A refresh makes this the shown tab, so a later showTab for it is not loaded
                // again.
                currentTab = position
                loadList(position, true)
                // A failed request answers nothing: the spinner stops after a while all the same.
                it.layout.postDelayed({ if (it.isRefreshing) it.finishRefresh(false) }, LIST_WAIT_MS)
            }
            holder.refresh.setOnLoadMoreListener {
                // false asks for the next page, which the observer appends.
                loadList(position, false)
                it.layout.postDelayed({ if (it.isLoading) it.finishLoadMore(false) }, LIST_WAIT_MS)
            }
        }

        override fun onViewRecycled(holder: PageHolder) {
            // A recycled page forgets its views and lets go of its rows. The adapter stays in
            // pageAdapters and is set again on rebind.
            pageViews.entries.removeAll { it.value === holder }
            holder.list.adapter = null
        }
    }

    private class PageHolder(val refresh: SmartRefreshLayout, val list: RecyclerView) : RecyclerView.ViewHolder(refresh)

    private companion object {
        /** How long a pull waits for its list before the spinner stops. */
        const val LIST_WAIT_MS = 10_000L
    }
}
