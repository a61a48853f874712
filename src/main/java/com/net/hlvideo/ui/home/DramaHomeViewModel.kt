package com.net.hlvideo.ui.home

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.net.common.bean.SearchTextConfigBean
import com.net.common.ext.request
import com.net.common.network.MBResponse
import com.net.common.manager.NetServiceManager
import com.net.common.ui.main.tab.TabViewModel
import com.net.hlvideo.bean.HaoLuHomeVideoTabBean
import com.net.hlvideo.bean.RecentlyBrowserDramaBean

/** The drama home page's data: its category tabs, the last drama watched and the search box's hints. */
class DramaHomeViewModel(application: Application) : TabViewModel(application) {

    /** The categories, one tab each (set on every successful answer). */
    val tabListData = MutableLiveData<HaoLuHomeVideoTabBean>()

    /** The last drama the user watched; null when there is none (the popup hides). */
    val mRecentlyBrowserData = MutableLiveData<RecentlyBrowserDramaBean?>()

    /** The search box's hint texts and how often they turn. */
    val searchConfigData = MutableLiveData<SearchTextConfigBean?>()

    fun getHomeTabCategoryList() {
        val call: suspend () -> MBResponse<HaoLuHomeVideoTabBean> = { NetServiceManager.apiService.getHaoLuHomeVideoTab() }
        // A null answer leaves the tabs as they were.
        call.request(false, this, success = { tabs -> tabs?.let { tabListData.value = it } })
    }

    fun getRecentlyBrowserDrama() {
        val call: suspend () -> MBResponse<RecentlyBrowserDramaBean> = { NetServiceManager.apiService.getRecentlyBrowserDrama() }
        // A null answer is posted as null, which hides the popup.
        call.request(false, this, success = { mRecentlyBrowserData.value = it })
    }

    fun searchTextConfigData() {
        val call: suspend () -> MBResponse<SearchTextConfigBean> = { NetServiceManager.apiService.searchTextConfigData() }
        // A null answer is posted as null too.
        call.request(false, this, success = { searchConfigData.value = it })
    }
}
