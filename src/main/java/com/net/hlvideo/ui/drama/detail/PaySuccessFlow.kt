/*
 * Runs after a payment succeeds: it waits 500 ms, refreshes the VIP label from user info, closes
 * the unlock ad dialog and its job, then either buys the pending episode directly or refreshes the
 * drama details.
 */
package com.net.hlvideo.ui.drama.detail

import android.view.View
import com.net.common.manager.UserManager
import com.xy.common.ext.debugLog
import kotlinx.coroutines.delay

/**
 * 支付成功流程
 * @receiver DramaDetailActivity
 */
suspend fun DramaDetailActivity.runPaySuccessFlow() {
    //先等待500ms
    delay(500)
    //刷新vip标签
    UserManager.requestUserInfo { VipVisibilityCallback(this)(it) }
    payFinishJob?.cancel()
    unLockAdDialog?.setBtnCallBack(null)
    unLockAdDialog?.dismiss()
    debugLog("PAY_SUCCESS_BY_WEB", TAG)
    showingDialog = false
    binding.c.visibility = View.GONE
    mDramaBean?.run {
        //解锁弹窗类型为3且当前集非免费解锁时，直接购买解锁
        if (unlockDialogType == 3 && !isFreeUnlock(needUnLockIndex)) {
            requestBuyUnlock(
                needUnLockIndex,
                (viewModel.buyUnlockDialog?.autoUnlockFlag ?: 0).toString()
            )
            return
        }
    }
    //刷新剧集详情
    viewModel.requestDramaDetail(mDramaBean) { PaySuccessByWebCallback(this)(it) }
}
