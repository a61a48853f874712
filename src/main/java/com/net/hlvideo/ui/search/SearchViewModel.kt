package com.net.hlvideo.ui.search

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.net.common.base.MBBaseViewModel
import com.net.common.ext.request
import com.net.common.network.Request
import com.net.hlvideo.bean.DramaApiBean

/** The drama search: the dramas of api/video/searchList whose title holds the word. A failed search keeps the last list. */
class SearchViewModel(application: Application) : MBBaseViewModel(application) {

    val mSearchResult = MutableLiveData<List<DramaApiBean>>()

    fun search(word: String) {
        // Only page 1 is asked for, so at most PAGE_SIZE (20) dramas show. A null answer or list
        // posts an empty list, and the empty view then shows.
        Request.searchVideoList(1, PAGE_SIZE, word).request(viewModel = this, success = {
            mSearchResult.value = it?.list ?: listOf()
        })
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
