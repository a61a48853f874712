/*
 * Opens the member web dialog from the ad-unlock pre-dialog's memberJumpUrl and passes a
 * ShowAdUnlockCallback for the same episode index.
 */
package com.net.hlvideo.ui.drama.detail

import com.net.common.manager.BusinessManager
import com.cyvozo.ext.addRouterParam

/**
 * 显示会员web弹窗
 */
class ShowAdIfNeededCallback(val activity: DramaDetailActivity, val index: Int) : () -> Unit {
    override fun invoke() {
        // The same value is stored on the activity and added to the URL as item_id.
        activity.h5MemberTrackFrom = "1"
        activity.webDialog =
            BusinessManager.showUniqueDialog(
                activity.viewModel.adUnlockBeforeDialog?.memberJumpUrl?.addRouterParam(
                    mutableMapOf("item_id" to activity.h5MemberTrackFrom)
                ),
                ShowAdUnlockCallback(activity, index)
            )
    }
}
