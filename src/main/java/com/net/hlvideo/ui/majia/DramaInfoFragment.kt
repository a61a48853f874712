/*
 * Information tab page with two article lists, hot and short-video, that share one layout and
 * switch by tab. Loading is started through the view model, and each list's LiveData result is
 * pushed into its own ArticleListAdapter by the observers in initViewObservable. The tab clicks
 * only swap which recycler is visible and restyle the two tab labels. Pull-to-refresh fetches both
 * lists again and ends the refresh indicator either when a result arrives or after a fixed delay.
 */
package com.net.hlvideo.ui.majia

import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.zalrotia.qrabbit.R
import com.net.common.databinding.ReviewDramaInfoTabFragmentBinding
import com.net.common.ui.main.tab.TabFragment
import com.cyvozo.ext.launchCatch
import com.xy.xframework.extensions.setSingleClick
import com.xy.xframework.statusBar.StatusBarUtil
import kotlinx.coroutines.delay

/**
 * 短视频资讯
 */
class DramaInfoFragment :
    TabFragment<ReviewDramaInfoTabFragmentBinding, ReviewDramaInfoViewModel>() {

    override fun getLayoutId(): Int = R.layout.review_drama_info_tab_fragment

    override fun getPageCode(): String {
        return "dramaInfo"
    }

    override fun getPageName(): String {
        return "短视频资讯"
    }

    /**
     * One adapter per tab; both live for the page's life and are refilled on every result.
     */
    private var mHotArticleAdapter: ArticleListAdapter? = null
    private var mVideoArticleAdapter: ArticleListAdapter? = null

    /**
     * Starts both requests; results do not return here but arrive through mHotArticleData and
     * mVideoArticleData.
     */
    private fun getListData() {
        viewModel.getHotArticleList()
        viewModel.getShortVideoArticleList()
    }

    override fun initListener() {
        super.initListener()
        // 热点Tab布局点击
        binding.hotTab.setSingleClick {
            // Selected tab is shown at 20sp bold with color_333333, the other at 16sp regular with
            // color_666666; the video tab click below applies the mirror image, so the two blocks
            // must be changed together.
            binding.videoRecycler.visibility = View.GONE
            binding.hotRecycler.visibility = View.VISIBLE
            binding.hotTab.setTextColor(resources.getColor(R.color.color_333333))
            binding.hotTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
            binding.hotTab.typeface = Typeface.DEFAULT_BOLD
            binding.videoTab.setTextColor(resources.getColor(R.color.color_666666))
            binding.videoTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            binding.videoTab.typeface = Typeface.DEFAULT
        }

        // 视频资讯Tab布局点击
        binding.videoTab.setSingleClick {
            // Only visibility changes here; neither list is reloaded on a tab switch.
            binding.videoRecycler.visibility = View.VISIBLE
            binding.hotRecycler.visibility = View.GONE
            binding.hotTab.setTextColor(resources.getColor(R.color.color_666666))
            binding.hotTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            binding.hotTab.typeface = Typeface.DEFAULT
            binding.videoTab.setTextColor(resources.getColor(R.color.color_333333))
            binding.videoTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
            binding.videoTab.typeface = Typeface.DEFAULT_BOLD
        }

        // 刷新监听
        binding.refreshLayout.setOnRefreshListener {
            // Both lists are requested again on every pull, whatever tab is visible.
            getListData()
            // After 1500 ms, finishRefresh() is called on the callback argument whether or not either list has
            // arrived.
            lifecycleScope.launchCatch {
                // The delay runs in lifecycleScope, so it is dropped if the page's lifecycle ends
                // first.
                delay(1500)
                it.finishRefresh()
            }
        }
    }

    override fun initView() {
        // Requests start before the adapters exist; the observers reach the adapters null-safely,
        // so a result delivered before they are set would not be shown.
        getListData()
        mHotArticleAdapter = ArticleListAdapter()
        binding.hotRecycler.adapter = mHotArticleAdapter
        // Turning the item animator off means setList swaps rows without change animations.
        binding.hotRecycler.itemAnimator = null
        mVideoArticleAdapter = ArticleListAdapter()
        binding.videoRecycler.adapter = mVideoArticleAdapter
        binding.videoRecycler.itemAnimator = null
        try {
            StatusBarUtil.setStatusBarDarkTheme(requireActivity(), true)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.mHotArticleData.observe(this) {
            // Each list's arrival calls finishRefresh(), so whichever of the two results arrives first
            // triggers it.
            binding.refreshLayout.finishRefresh()
            mHotArticleAdapter?.setList(it)
        }
        viewModel.mVideoArticleData.observe(this) {
            // setList replaces the whole list with the new result, not appending to it.
            binding.refreshLayout.finishRefresh()
            mVideoArticleAdapter?.setList(it)
        }
    }
}
