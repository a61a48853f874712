/*
 * Shows the watch-history screen as a list with two row types. A BinderAdapter sends
 * HistoryTodayBean rows to RecentlyTodayBinder and HistoryRecentlyBean rows to RecentlyMoreBinder.
 * initView builds that adapter and asks the view model for the first page. The refresh and
 * load-more gestures ask again with isRefresh set to true or false. Each result posted to
 * mHistoryMultipleData either replaces or extends the list, depending on viewModel.listPageNum at
 * the moment the result arrives.
 */
package com.net.hlvideo.ui.favorite

import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.zalrotia.qrabbit.R
import com.net.common.base.BinderAdapter
import com.net.common.base.MBBaseActivity
import com.net.common.databinding.ActivityRecentlyWatchBinding
import com.net.hlvideo.bean.HistoryRecentlyBean
import com.net.hlvideo.bean.HistoryTodayBean
import com.net.hlvideo.ui.favorite.adapter.RecentlyMoreBinder
import com.net.hlvideo.ui.favorite.adapter.RecentlyTodayBinder
import com.xy.xframework.extensions.launchCatch
import com.xy.xframework.extensions.setSingleClick
import kotlinx.coroutines.delay

@Route(path = "/app/RecentlyWatchActivity")
class RecentlyWatchActivity :
    MBBaseActivity<ActivityRecentlyWatchBinding, FavoriteDramaViewModel>() {
    private var mHistoryAdapter: BinderAdapter? = null

    override fun initView() {
        mHistoryAdapter =
            BinderAdapter().apply {
                addItemBinder(HistoryTodayBean::class.java, RecentlyTodayBinder())
                addItemBinder(HistoryRecentlyBean::class.java, RecentlyMoreBinder())
            }
        // The adapter is attached before the first request, so the first page posted by the view
        // model already has a target.
        binding.d.adapter = mHistoryAdapter
        binding.b.setEnableRefresh(true)
        binding.b.setEnableLoadMore(true)
        loadPageListData()
    }

    //加载数据
    private fun loadPageListData(isRefresh: Boolean = true) {
        // initView and the refresh listener use the default of true; only the load-more listener
        // passes false.
        viewModel.getVideoHistoryList(isRefresh)
    }

    override fun initListener() {
        super.initListener()
        bindRefresh()
        binding.a.setSingleClick {
            finish()
        }
    }

    private fun bindRefresh() {
        binding.b.setOnRefreshListener {
            loadPageListData()
            // 1.5 秒后结束刷新动画
            lifecycleScope.launchCatch {
                // This ends the animation even if the view model never posts a result. Because the
                // coroutine runs on lifecycleScope, it is cancelled when the activity is
                // destroyed.
                delay(1500L)
                it.finishRefresh()
            }
        }
        binding.b.setOnLoadMoreListener {
            loadPageListData(false)
            // 1.5 秒后结束加载更多动画
            lifecycleScope.launchCatch {
                delay(1500L)
                it.finishLoadMore()
            }
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.mHistoryMultipleData.observe(this) {
            // Both finish calls are made because the observer cannot tell which gesture started
            // the request.
            binding.b.finishRefresh()
            binding.b.finishLoadMore()
            // A null or empty result changes no rows, so the current list stays on screen.
            if (!it.isNullOrEmpty() && it.size > 0) {
                // For example, listPageNum 1 makes setList replace every row, while listPageNum 2
                // makes addData append the new rows after the existing ones.
                if (viewModel.listPageNum <= 1) {
                    mHistoryAdapter?.setList(it)
                } else {
                    mHistoryAdapter?.addData(it)
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_recently_watch
    }

    override fun showTitleBar(): Boolean {
        return false
    }

    override fun getPageName(): String {
        return "最近观看"
    }
}
