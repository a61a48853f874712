package com.net.hlvideo.ui.drama.detail

/**
 * The member page shown before an ad unlock closed: the rewarded ad for episode [index] goes on.
 */
class ShowAdUnlockCallback(val activity: DramaDetailActivity, val index: Int) : (String?) -> Unit {
    override fun invoke(url: String?) {
        // The url is not used. The dialog reference is dropped before the ad starts.
        activity.webDialog = null
        activity.showUnlockAd(index)
    }
}
