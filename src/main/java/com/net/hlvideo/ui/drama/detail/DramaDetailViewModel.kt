package com.net.hlvideo.ui.drama.detail

import android.app.Application
import com.net.common.base.MBBaseViewModel
import com.net.common.bean.ClosePageAD
import com.net.common.ext.request
import com.net.common.network.Request
import com.net.hlvideo.bean.AdUnlockDialog
import com.net.hlvideo.bean.BuyUnlockDialog
import com.net.hlvideo.bean.DramaApiBean
import com.net.hlvideo.bean.DramaBean

/** The drama screen's data: the drama's detail with its episodes' videos and unlock offers, the close-page ad. */
class DramaDetailViewModel(application: Application) : MBBaseViewModel(application) {

    /** The unlock dialog the server gave with the drama (its buttons: ad, pay). */
    var adUnlockBeforeDialog: AdUnlockDialog? = null

    /** The buy-unlock offer of a type-3 drama. */
    var buyUnlockDialog: BuyUnlockDialog? = null

    /** The rewarded ad that unlocks an episode. */
    var unlockAdId: String? = null

    /** Each episode's video (index 0 = episode 1); null while the episode is locked. */
    var videoUrls: List<String?> = emptyList()

    /** Whether leaving the drama shows an insert ad (non-members). */
    var closePageAd: ClosePageAD? = null

    /**
     * Episodes count from 1, so episode 3 reads videoUrls[2]. A null index, an episode past the
     * list, or a locked episode gives null.
     */
    fun videoUrl(index: Int?): String? = index?.let { videoUrls.getOrNull(it - 1) }

    /**
     * Asks the server for [bean]'s drama (after a rewarded ad, [advUnlockSuccess] with the episode [dramaIndex] it
     * unlocks); [callback] gets the drama, or null when the request failed (the failure was toasted).
     */
    fun requestDramaDetail(
        bean: DramaBean?,
        advUnlockSuccess: Boolean = false,
        dramaIndex: Int? = null,
        callback: (DramaBean?) -> Unit
    ) {
        // The flag goes as "1" only after a rewarded ad. The episode goes as text, or as null when
        // none is given.
        Request.requestVideoDetailsV4(if (advUnlockSuccess) "1" else "0", bean, dramaIndex?.toString())
            .request(true, this, success = { api ->
                if (api == null) {
                    // A null answer leaves the dialogs, ad id and video list as the previous
                    // answer set them.
                    callback(null)
                    return@request
                }
                adUnlockBeforeDialog = api.adUnlockDialog
                buyUnlockDialog = api.buyUnlockDialog
                unlockAdId = api.unlockAdId
                videoUrls = api.videoUrlList.orEmpty()
                callback(api.toDramaBean(bean))
            }, error = { callback(null) })
    }

    fun requestClosePageAd() {
        Request.getClosePageAd().request(false, this, success = { closePageAd = it })
    }

    /** The drama as the screen keeps it; the episode being played stays the one of [old]. */
    private fun DramaApiBean.toDramaBean(old: DramaBean?) = DramaBean().also {
        // A missing or non-numeric id falls back to the old drama's id, then to 0.
        it.id = videoId?.toIntOrNull() ?: old?.id ?: 0
        it.sourceType = videoSourceCode ?: old?.sourceType.orEmpty()
        it.title = videoTitle
        it.coverImage = videoImg
        it.type = videoType
        it.desc = videoDesc
        it.total = videoTotal?.toIntOrNull() ?: 0
        // A missing or non-numeric current episode counts as episode 1.
        it.episodeNumber = videoCurrentEpisode?.toIntOrNull() ?: 1
        // The old drama's index is kept only when positive. With old index 0 or null and a server
        // episode of "5", index becomes 5.
        it.index = old?.index?.takeIf { index -> index > 0 } ?: it.episodeNumber
        it.leftLabelImg = leftLabelImg
        it.rightLabelImg = rightLabelImg
        it.freeSet = freeSet
        it.unLockIndexs = unLockIndexs
        it.unlockDialogType = unlockDialogType
        it.videoUserFavoriteFlag = videoUserFavoriteFlag
    }
}
