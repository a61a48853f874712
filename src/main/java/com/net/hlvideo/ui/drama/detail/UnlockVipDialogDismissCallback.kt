/*
 * Runs with an optional H5 URL when the unlock VIP dialog is dismissed. It sets h5MemberTrackFrom
 * to "13" and then forwards the URL and isRetention to unlockVipCallBack.
 */
package com.net.hlvideo.ui.drama.detail

import android.util.Log

class UnlockVipDialogDismissCallback(val activity: DramaDetailActivity,val isRetention: Boolean):(String?)->Unit {
    override fun invoke(h5Url: String?) {
        Log.d(activity.TAG, "UnLockVipDialog setDismissBlock: url = $h5Url")
        activity.h5MemberTrackFrom = "13"
        activity.unlockVipCallBack(h5Url,isRetention)
    }
}
