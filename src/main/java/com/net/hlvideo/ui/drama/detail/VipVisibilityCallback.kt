/*
 * Sets the VIP label's visibility from user info; the payment flow uses it as its user-info
 * callback.
 */
package com.net.hlvideo.ui.drama.detail

import android.view.View
import com.net.common.bean.UserInfo

/**
 * 根据当前用户的vip状态，设置vip标签显隐
 */
class VipVisibilityCallback(val activity: DramaDetailActivity) : (UserInfo?) -> Unit {
    override fun invoke(info: UserInfo?) {
        activity.binding.h.run {
            // 当前用户memberFlag == 1 ---->是vip
            visibility = if (info?.memberFlag == 1) View.VISIBLE else View.GONE
        }
    }
}
