/*
 * Loads drama tabs and paged drama lists, then shapes each page into row items for the screen.
 * getReviewCategoryVideoList tracks the page number and an end-of-data flag across calls. Every
 * page is split into pairs of dramas. In "triple" style the first page is fetched with 19 items,
 * and its banner is fetched before posting. That page is then posted as an optional banner, a
 * block of up to nine dramas and pairs for the rest.
 */
package com.net.hlvideo.ui.review

import android.app.Application
import com.net.common.ext.request
import com.net.common.ui.main.tab.TabViewModel
import com.net.hlvideo.bean.HaoLuHomeVideoTabBean
import com.net.hlvideo.bean.ReviewDramaDetailBean
import com.net.hlvideo.bean.ReviewDramaListDoubleBean
import com.net.hlvideo.bean.ReviewDramaListMultipleFirstBean
import com.cyvozo.bean.XThemeBannerModuleBean
import com.xy.xframework.command.SingleLiveEvent

class ReviewDramaHomeViewModel(application: Application) : TabViewModel(application) {
    /**
     * Each post holds the rows for one fetched page only; earlier pages are not merged in here.
     */
    val mDramaMultipleListData: SingleLiveEvent<List<Any>> by lazy {
        SingleLiveEvent()
    }
    val tabListData: SingleLiveEvent<HaoLuHomeVideoTabBean> by lazy {
        SingleLiveEvent()
    }

    private var listPageSize = 20

    var bannerBean: XThemeBannerModuleBean? = null
    var bannerDataIsNull =
        true //轮播图数据是否为空  默认true 第一次请求有没有值之后才会设置为false

    var listPage = 0
    var noMoreData = false

    private var mPageCode = "dramaHomePage"

    /**
     * Sets the banner fields and invokes the callback on both success and error, so a caller
     * waiting on it always gets to post its list, with null on failure.
     */
    private fun getResourceBannerData(callback: ((XThemeBannerModuleBean?) -> Unit)? = null) {
        request({ getModuleList(mPageCode) },
            isShowError = false, isProgressLoading = false,
            doOnError = {
                bannerBean = null
                bannerDataIsNull = true
                callback?.invoke(null)
            },
            onSuccess = {
                bannerBean = it?.bannerItem
                bannerDataIsNull =
                    (it?.bannerItem?.appResourceImageVoList == null || it?.bannerItem?.appResourceImageVoList?.isEmpty() == true)
                callback?.invoke(it?.bannerItem)
            })
    }

    // 两两一组
    private fun handleDoubleList(resultList: List<ReviewDramaDetailBean>): MutableList<Any> {
        // Groups dramas in order into pairs; an odd leftover forms its own one-item row, e.g. 5
        // dramas give rows of 2, 2 and 1, and an empty input gives an empty list.
        val list = mutableListOf<Any>()
        var bean = ReviewDramaListDoubleBean()
        resultList.forEachIndexed { index, drama ->
            bean.listDouble.add(drama)
            if (bean.listDouble.size == 2 || index == resultList.size - 1) {
                list.add(bean)
                bean = ReviewDramaListDoubleBean()
            }
        }
        return list

    }

    /**
     * No error handler is passed, so a failed request posts nothing to tabListData.
     */
    fun getHomeTabCategoryList() {
        request({ getHaoLuHomeVideoTab() }, isShowError = false, isProgressLoading = false,
            onSuccess = {
                tabListData.value = it
            })
    }

    /**
     * firstLoad restarts from page 1; otherwise it requests the page after listPage.
     */
    fun getReviewCategoryVideoList(
        uiStyleCode: String?,
        firstLoad: Boolean,
        categoryId: String?
    ) {
        if (firstLoad){
            listPage = 0
        }
        // Only page 1 in "triple" style asks for 19 items, e.g. listPage 0 gives 19, listPage 1
        // gives 20.
        val listSize = if (listPage + 1 == 1) {
            if (uiStyleCode == "triple")
                19
            else 20
        } else 20
        listPageSize = listSize
        // noMoreData becomes true when fewer items than requested come back, e.g. 12 of 20.
        request({
            getReviewCategoryVideoList(listPage + 1, listSize, categoryId)
        }, isShowError = false, isProgressLoading = false, doOnError = {}, onSuccess = {
            listPage++
            noMoreData = (it?.list?.size ?: 0) < listPageSize
            it?.list?.let { new ->
                if (uiStyleCode == "triple") {
                    // listPage was already incremented, so it equals 1 only after the first page.
                    if (listPage != 1 && !firstLoad) {
                        mDramaMultipleListData.value = handleDoubleList(new)
                    } else {
                        // The list is posted only after the banner request finishes.
                        getResourceBannerData {
                            val multipleList = mutableListOf<Any>()
                            it?.apply {
                                if (!appResourceImageVoList.isNullOrEmpty()) {
                                    multipleList.add(it)
                                }
                            }
                            if (!new.isNullOrEmpty()) {
                                val size = new.size

                                val dataBeanFirst = ReviewDramaListMultipleFirstBean()
                                dataBeanFirst.listMultipleFirst =
                                    new.subList(0, size.coerceAtMost(9))
                                multipleList.add(dataBeanFirst)

                                // With 19 items, 9 go to the first block and the remaining 10
                                // become five pairs.
                                if (size > 9) {
                                    val splitList = new.subList(9, size)
                                    multipleList.addAll(handleDoubleList(splitList))
                                }
                            }

                            mDramaMultipleListData.value = multipleList
                        }

                    }
                } else {
                    mDramaMultipleListData.value = handleDoubleList(new)
                }
            }
        })
    }


}
