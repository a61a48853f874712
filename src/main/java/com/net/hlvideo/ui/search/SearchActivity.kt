package com.net.hlvideo.ui.search

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.net.common.base.MBBaseActivity
import com.net.common.databinding.ActivitySearchBinding
import com.net.common.manager.DataStoreManager
import com.xy.xframework.extensions.setSingleClick
import com.zalrotia.qrabbit.R
import e.m.a.o

/**
 * 短剧搜索 (the home search box). The home page's current hot word (extra searchText) is the box's
 * hint, and searching with an empty box searches it. Each searched word goes first in the search
 * history (DataStoreManager.historySearchList), which shows while no results are shown; a word of
 * it searches again. A found drama opens the drama.
 */
@Route(path = "/app/SearchActivity")
class SearchActivity : MBBaseActivity<ActivitySearchBinding, SearchViewModel>() {

    private val mResultAdapter = SearchResultAdapter()

    override fun getLayoutId(): Int = R.layout.activity_search

    override fun showTitleBar(): Boolean = false

    override fun getPageName(): String = "搜索"

    override fun initView() {
        super.initView()
        // Without the extra there is no hint, and searching an empty box then shows
        // screens_search_need_word.
        binding.etSearch.hint = intent?.getStringExtra("searchText")
        binding.resultRecycler.adapter = mResultAdapter
        showHistory()
    }

    override fun initListener() {
        super.initListener()
        binding.backView.setSingleClick { finish() }
        binding.searchButton.setSingleClick { search() }
        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            (actionId == EditorInfo.IME_ACTION_SEARCH).also { if (it) search() }
        }
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // An emptied box goes back to the history.
                if (s.isNullOrEmpty()) {
                    // Results are cleared and the empty view is hidden, so only the history shows.
                    mResultAdapter.setList(null)
                    binding.emptyView.visibility = View.GONE
                    showHistory()
                }
            }
        })
        binding.clearHistory.setSingleClick {
            // Clearing stores an empty list, and the redraw then hides the history layout.
            DataStoreManager.historySearchList = mutableListOf()
            showHistory()
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.mSearchResult.observe(this) {
            // Any answer hides the history, and an empty answer shows emptyView instead of rows.
            binding.historyLayout.visibility = View.GONE
            binding.emptyView.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
            mResultAdapter.setList(it)
        }
    }

    /** Searches the typed word, or the hint when nothing is typed. */
    private fun search() {
        // For example, "  " typed with hint "abc" searches "abc". Nothing typed and no hint leaves
        // the word empty and refuses the search.
        val word = binding.etSearch.text.toString().trim().ifEmpty { binding.etSearch.hint?.toString()?.trim().orEmpty() }
        if (word.isEmpty()) {
            o.i(getString(R.string.screens_search_need_word))
            return
        }
        // The word is recorded before the request, so a failed search is still in the history. For
        // example, [b, a, c] plus "a" becomes [a, b, c], with no duplicates and at most
        // MAX_HISTORY (10) words, the oldest dropped first.
        DataStoreManager.historySearchList = (listOf(word) + DataStoreManager.historySearchList.filter { it != word })
            .take(MAX_HISTORY).toMutableList()
        viewModel.search(word)
    }

    /** The history words, newest first, each searching itself again; hidden while there are none. */
    private fun showHistory() {
        val history = DataStoreManager.historySearchList
        // The group is emptied before it is rebuilt so words are never shown twice.
        binding.historyGroup.removeAllViews()
        history.forEach { word ->
            val item = TextView(this)
            item.text = word
            item.textSize = 14f
            item.setTextColor(getColor(R.color.color_333333))
            item.setBackgroundResource(R.color.screens_box)
            // These values are pixels, not dp.
            item.setPadding(24, 12, 24, 12)
            item.setSingleClick {
                // The box is filled first because search() reads the box. A non-empty text never
                // triggers the emptied-box branch.
                binding.etSearch.setText(word)
                binding.etSearch.setSelection(word.length)
                search()
            }
            binding.historyGroup.addView(item)
        }
        binding.historyLayout.visibility = if (history.isEmpty()) View.GONE else View.VISIBLE
    }

    companion object {
        const val MAX_HISTORY = 10
    }
}
