package com.net.hlvideo.ui.home

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.net.common.base.BinderAdapter
import com.net.common.base.MBBaseFragment
import com.net.common.databinding.HaoluDramaVideoListFragmentBinding
import com.net.hlvideo.bean.DramaListDoubleBean
import com.net.hlvideo.bean.DramaListMultipleFirstBean
import com.net.hlvideo.bean.DramaListMultipleSecondBean
import com.net.hlvideo.bean.DramaListSingleBean
import com.net.hlvideo.ui.home.adapter.DramaListDoubleBinder
import com.net.hlvideo.ui.home.adapter.DramaListMultipleBinderFirst
import com.net.hlvideo.ui.home.adapter.DramaListMultipleBinderSecond
import com.net.hlvideo.ui.home.adapter.DramaListSingleBinder
import com.zalrotia.qrabbit.R

/**
 * One category page of the drama home (DramaHomeFragment makes one per category): the category's
 * dramas in its style (argument dramaListType); reaching the end of the list loads the next page,
 * until the last one. Arguments: dramaListType (styleCode), dramaCategory (category id),
 * dramaListSourceFrom (source code, "API"), dramaListShowAd, trackSortName (the tab's title).
 */
class DramaHomeListFragment : MBBaseFragment<HaoluDramaVideoListFragmentBinding, DramaHomeListViewModel>() {

    override fun getLayoutId(): Int = R.layout.haolu_drama_video_list_fragment

    override fun getPageCode(): String = "dramaHomePage"

    /**
     * Without a trackSortName argument the page is named "首页".
     */
    override fun getPageName(): String = trackSortName ?: "首页"

    private var trackSortName: String? = null

    private val adapter = BinderAdapter()

    override fun initArgument() {
        trackSortName = arguments?.getString("trackSortName")
        viewModel.styleCode = arguments?.getString("dramaListType")
        viewModel.categoryId = arguments?.getString("dramaCategory")
        viewModel.sourceCode = arguments?.getString("dramaListSourceFrom")
    }

    override fun initView() {
        // Every row class the view model emits needs its binder here before the first page
        // arrives.
        adapter.addItemBinder(DramaListSingleBean::class.java, DramaListSingleBinder(requireContext()))
        adapter.addItemBinder(DramaListDoubleBean::class.java, DramaListDoubleBinder(trackSortName))
        adapter.addItemBinder(DramaListMultipleFirstBean::class.java, DramaListMultipleBinderFirst(trackSortName))
        adapter.addItemBinder(DramaListMultipleSecondBean::class.java, DramaListMultipleBinderSecond(trackSortName))
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        // The first page is asked for only once the adapter is attached, so its rows have
        // somewhere to go.
        viewModel.loadList(true)
    }

    override fun initListener() {
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // RecyclerView also calls onScrolled after a layout change, which covers a first page
            // too short to scroll. Repeated calls are harmless because loadList ignores them while
            // loading or after the last page.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The end of the list in sight (scrolled to, or a page too short to fill the screen): the next page.
                if (adapter.itemCount > 0 && !recyclerView.canScrollVertically(1)) viewModel.loadList(false)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // The home page's "continue watching" popup fades out while the list scrolls.
                LiveEventBus.get<Boolean>("DramaHomeScroll").post(newState != RecyclerView.SCROLL_STATE_IDLE)
            }
        })
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // A first page replaces the whole list, which also clears it when that page is empty.
        // Later pages are appended.
        viewModel.pageData.observe(viewLifecycleOwner) { page ->
            if (page.first) adapter.setList(page.rows) else adapter.addData(page.rows)
        }
    }
}
