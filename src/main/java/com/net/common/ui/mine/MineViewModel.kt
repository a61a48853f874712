package com.net.common.ui.mine

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.TypeReference
import com.cyvozo.ext.launchMainCatch
import com.net.common.bean.MemberInfoBean
import com.net.common.bean.UserCenterFuncBean
import com.net.common.ext.request
import com.net.common.network.Request
import com.net.common.ui.main.tab.TabViewModel

/** The Mine page's data: its function rows and the user's member card. */
class MineViewModel(application: Application) : TabViewModel(application) {

    /** The function rows; the kept rows come first, then the server's if they differ. */
    val mUserCenterFuncBean = MutableLiveData<List<UserCenterFuncBean>>()

    val mMemberInfoBean = MutableLiveData<MemberInfoBean>()

    fun getUserCenterFunc() {
        viewModelScope.launchMainCatch {
            // A null list leaves the rows already shown as they are.
            Request.getUserCenterFunc().request(object : TypeReference<List<UserCenterFuncBean>>() {}) { rows ->
                rows?.let { mUserCenterFuncBean.value = it }
            }
        }
    }

    fun getMyCenterMemberInfo() {
        // No member info leaves the card on its last value.
        Request.myCenterMemberInfo().request(false, this, success = { info ->
            info?.let { mMemberInfoBean.value = it }
        })
    }
}
