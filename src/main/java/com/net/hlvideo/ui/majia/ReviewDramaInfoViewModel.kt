package com.net.hlvideo.ui.majia

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.net.common.ext.request
import com.net.common.network.Request
import com.net.common.ui.main.tab.TabViewModel
import com.net.hlvideo.bean.ReviewInfoArticleListBean

/**
 * The two article lists of the info tab (短视频资讯): 热点 and 视频资讯, each a random list of
 * /api/zApprove/getRandomList for its article type. A failed request leaves the list as it was.
 */
class ReviewDramaInfoViewModel(application: Application) : TabViewModel(application) {

    companion object {
        /** Article type of the 热点 (hot) list. */
        const val ARTICLE_TYPE_HOT = "1"

        /** Article type of the 视频资讯 (short-video news) list. */
        const val ARTICLE_TYPE_VIDEO = "2"
    }

    /**
     * Stays unset until the first successful answer; a failure never posts anything.
     */
    val mHotArticleData = MutableLiveData<List<ReviewInfoArticleListBean>>()
    val mVideoArticleData = MutableLiveData<List<ReviewInfoArticleListBean>>()

    fun getHotArticleList() {
        // A null answer posts an empty list, so observers only ever receive a list and never null.
        Request.getArticleList(ARTICLE_TYPE_HOT).request(viewModel = this, success = {
            mHotArticleData.value = it ?: listOf()
        })
    }

    fun getShortVideoArticleList() {
        // Same rule as the hot list: only success posts, and null becomes an empty list.
        Request.getArticleList(ARTICLE_TYPE_VIDEO).request(viewModel = this, success = {
            mVideoArticleData.value = it ?: listOf()
        })
    }
}
