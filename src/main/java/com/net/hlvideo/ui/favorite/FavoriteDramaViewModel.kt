/*
 * Loads the user's favorite dramas and watch history page by page through Request and publishes
 * each result through LiveData for the screen to observe. Each paged list keeps its own counter
 * and has-more flag. A call with firstLoad true resets them, and a call with false asks for the
 * page after the last one that loaded. History pages are split into a today group and an earlier
 * group, and each group is wrapped in a bean for a list with more than one row type.
 */
package com.net.hlvideo.ui.favorite

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.net.common.ext.request
import com.net.common.network.Request
import com.net.common.ui.main.tab.TabViewModel
import com.net.common.util.TimeUtil
import com.net.hlvideo.bean.FavoriteListBean
import com.net.hlvideo.bean.HistoryBean
import com.net.hlvideo.bean.HistoryListBean
import com.net.hlvideo.bean.HistoryRecentlyBean
import com.net.hlvideo.bean.HistoryTodayBean
import com.xy.xframework.command.SingleLiveEvent

class FavoriteDramaViewModel(application: Application) : TabViewModel(application) {


    /**
     * Both paged lists use this size, and the favorites list is taken to have more pages only when
     * a full page of 20 arrives.
     */
    private var listPageSize = 20

    /**
     * Counts history pages already loaded, so a request asks for listPageNum + 1 and the count
     * grows only on success.
     */
    var listPageNum = 0
    var hasNextPage = true

    val mHistoryMultipleData: SingleLiveEvent<List<Any>> by lazy { SingleLiveEvent<List<Any>>() }
    /**
     * Starts as null, so the safe-call updates in getVideoHistoryList do nothing until something
     * assigns it.
     */
    var mHistoryData: MutableLiveData<HistoryBean>? = null



    var fvPageNum = 0
    var hasNextFv = true
    var mFavoriteData = MutableLiveData<FavoriteListBean>()
    var mHistorySData = MutableLiveData<HistoryBean>()
    //分页获取片单，不足一页时说明没有更多
    fun getFavoriteDramaList(firstLoad: Boolean = true) {
        if (firstLoad) {
            fvPageNum = 0
            hasNextFv = true
        }
        // Pages are 1-based on the server while fvPageNum counts pages already loaded, so the
        // request asks for fvPageNum + 1; the counter only advances on success, so a failed load
        // retries the same page. Only a failed first page posts null: a failed later page keeps
        // the pages shown.
        Request.getFavoriteDramaList(fvPageNum + 1, listPageSize).request(isLoading = false, onFail = {
            if (firstLoad) mFavoriteData.value = null
        }, onSuccess = {
            fvPageNum++
            hasNextFv = it?.list?.size ?: 0 >= listPageSize
            mFavoriteData.value = it
        })
    }

    //删除
    fun deleteFavoriteDrama(dramaIds: String, callback: (() -> Unit)? = null) {
        // The callback runs only on success, and a failed delete does nothing.
        Request.deleteFavoriteDrama(dramaIds).request(isLoading = false, onSuccess = {
            callback?.invoke()
        })
    }

    //分页获取观看历史，按今天和更早分组
    fun getVideoHistoryList(firstLoad: Boolean = true) {
        if (firstLoad) {
            listPageNum = 0
            hasNextPage = true
        }
        // Unlike the favorites list, any failure posts an empty grouped list, even on a later
        // page.
        Request.getVideoHistoryList(
            listPageNum + 1, listPageSize
        ).request(
            onFail = {
                mHistoryData?.value = null
                mHistoryMultipleData.value = mutableListOf()
            }, onSuccess = {
                listPageNum++
                mHistoryData?.value = it
                if (it?.list.isNullOrEmpty() || it?.list?.size ?: 0 < 1) {
                    mHistoryMultipleData.value = mutableListOf()
                } else {
                    val mData = mutableListOf<Any>()
                    val mToday = mutableListOf<HistoryListBean>()
                    val mRecently = mutableListOf<HistoryListBean>()
                    mData.clear()
                    mToday.clear()
                    mRecently.clear()
                    // Rows are split by whether updatedAt falls on today. For example, 20 rows
                    // with 5 from today give a today group of 5 and an earlier group of 15.
                    it?.list?.forEachIndexed { index, history ->
                        if (TimeUtil.isToday(TimeUtil.stringToMillis(history.updatedAt))) {
                            mToday.add(history)
                        } else {
                            mRecently.add(history)
                        }
                    }


                    // A group is added only when it has rows, so the today group always comes
                    // first. listPage holds the page count after this load, which is 1 for the
                    // first page.
                    if (mToday.size > 0) {
                        val bean = HistoryTodayBean()
                        bean.todayBean = mToday
                        bean.listPage = listPageNum
                        mData.add(bean)
                    }


                    if (mRecently.size > 0) {
                        val bean = HistoryRecentlyBean()
                        bean.recentlyBean = mRecently
                        bean.listPage = listPageNum
                        mData.add(bean)
                    }
                    mHistoryMultipleData.value = mData
                }
            })
    }
    /*
         获取最近的观看历史（第一页，15条）
     */
    fun getVideoHistoryS() {
        // Always asks for page 1 with 15 rows and never reads or changes the paging counters.
        Request.getVideoHistoryList(1, 15).request(onFail = {
            mHistorySData.value = null
        }, onSuccess = {
            mHistorySData.value = it
        })
    }



}
