/*
 * Requests the categories when the view is built, then rebuilds everything on each tabListData
 * emission. Each emission creates one DramaHomeListFragment per category, installs them in the
 * pager and binds the tab strip to the pager. It then selects the default tab in both the pager
 * and the strip.
 */
package com.net.hlvideo.ui.drama

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.net.common.base.BasePagerAdapter
import com.net.common.databinding.HaoluFragmentDramaWidgetBinding
import com.net.common.ui.main.tab.TabFragment
import com.net.hlvideo.ui.home.DramaHomeListFragment
import com.net.hlvideo.ui.home.DramaHomeViewModel
import com.zalrotia.qrabbit.R

/**
 * The drama list tab ("dramaList"): the server's categories as tabs, each a list page of its dramas
 * in the category's style (the home page's list pages, from the server's lists).
 */
class DramaListFragment : TabFragment<HaoluFragmentDramaWidgetBinding, DramaHomeViewModel>() {

    override fun getLayoutId(): Int = R.layout.haolu_fragment_drama_widget

    override fun getPageCode(): String = "dramaListPage"

    override fun getPageName(): String = "剧场"

    override fun initView() {
        viewModel.getHomeTabCategoryList()
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.tabListData.observe(viewLifecycleOwner) { tabs ->
            val categories = tabs.categoryList.orEmpty()
            val pages = categories.map { category ->
                DramaHomeListFragment().apply {
                    // Each page receives its category's style, id, ad flag and title, with the
                    // source fixed to "API".
                    arguments = bundleOf("dramaListType" to category.styleCode, "dramaCategory" to category.id,
                        "dramaListSourceFrom" to "API", "dramaListShowAd" to category.drawAdFlag, "trackSortName" to category.title)
                } as Fragment
            }.toMutableList()
            binding.viewPager.adapter = BasePagerAdapter(this, pages)
            // This keeps every page alive. The value is at least 1 because ViewPager2 rejects 0,
            // which is what an empty category list would give.
            binding.viewPager.offscreenPageLimit = maxOf(1, pages.size)
            binding.tabLayout.setViewPager2(binding.viewPager, ArrayList(categories.map { it.toSlidingTabBean() }))
            // The last category with the flag wins: flags [0, 1, 1] select index 2. With none
            // flagged, -1 becomes 0.
            val selected = maxOf(0, categories.indexOfLast { it.defaultShowFlag == 1 })
            binding.viewPager.setCurrentItem(selected, false)
            // With no categories, 0 is outside the empty tab list, so this returns without doing
            // anything.
            binding.tabLayout.setCurrentTab(selected, false)
        }
    }
}
