/*
 * Teleprompter tab page that lists the stored hint history, reloads it when a refresh event is
 * posted, and opens the teleprompter screen. DataStoreManager.hintHistoryData is the source for
 * the list, for the empty view in onResume and for the index passed on navigation. While the page
 * is open, an adapter data observer keeps the empty view in step with the adapter's own data, so
 * deleting the last hint shows it without a resume.
 */
package com.net.hlvideo.ui.majia

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zalrotia.qrabbit.R
import com.net.common.databinding.ReviewContentHintFragmentBinding
import com.net.common.ext.LiveEventBusKey
import com.net.common.ext.getBoolean
import com.net.common.ext.navigation
import com.net.common.ext.withParams
import com.net.common.manager.DataStoreManager
import com.net.common.ui.main.tab.TabFragment
import com.net.common.ui.main.tab.TabViewModel
import com.xy.xframework.extensions.setSingleClick
import com.xy.xframework.statusBar.StatusBarUtil

/**
 * 提词
 */
class ContentHintFragment : TabFragment<ReviewContentHintFragmentBinding, TabViewModel>() {

    override fun getLayoutId(): Int = R.layout.review_content_hint_fragment

    override fun getPageCode(): String {
        return "contentHint"
    }

    override fun getPageName(): String {
        return "提词"
    }

    /**
     * Created in initView, so callers use it null-safely.
     */
    private var mHintAdapter: HintListAdapter? = null

    override fun initListener() {
        super.initListener()
        // 开始提词
        binding.teleprompterButton.setSingleClick {
            "/app/TeleprompterActivity".withParams("mHintIndex", "${DataStoreManager.hintHistoryData.size}")
                .navigation()
        }
    }

    override fun initView() {
        // A posted refresh reloads the whole list from the store and scrolls to the top, where the
        // newest entry is expected.
        LiveEventBusKey.REFRESH_HINT_LIST.getBoolean().observe(this) {
            mHintAdapter?.setList(DataStoreManager.hintHistoryData)
            binding.hintRecycler.scrollToPosition(0)
        }
        // The event observer above may only run after this line, because it reaches the adapter
        // through the nullable field.
        mHintAdapter = HintListAdapter()
        // A delete in the list changes its data while the page stays visible: the last hint gone
        // shows the empty view at once.
        mHintAdapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                binding.emptyView.visibility = if (mHintAdapter?.data.isNullOrEmpty()) View.VISIBLE else View.GONE
            }
        })
        binding.hintRecycler.adapter = mHintAdapter
        // Without an animator, rows are replaced at once on setList instead of fading.
        binding.hintRecycler.itemAnimator = null
        // A failure to set the dark status bar (e.g. no attached activity) is only printed, so the
        // view setup goes on.
        try {
            StatusBarUtil.setStatusBarDarkTheme(requireActivity(), true)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // 设置列表
        mHintAdapter?.setList(DataStoreManager.hintHistoryData)
    }

    /**
     * Adds nothing beyond the base class.
     */
    override fun initViewObservable() {
        super.initViewObservable()
    }

    override fun onResume() {
        super.onResume()

        // The empty view follows the stored hints here and the list's data while the page stays
        // visible.
        if (DataStoreManager.hintHistoryData.size < 1) {
            binding.emptyView.visibility = View.VISIBLE
        } else {
            binding.emptyView.visibility = View.GONE
        }
    }
}
