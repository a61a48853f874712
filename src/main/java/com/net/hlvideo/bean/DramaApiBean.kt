package com.net.hlvideo.bean

/**
 * A drama as the app's server gives it (api/userVideo/videoDetailsV4, api/video/recommendList,
 * list items of api/video/categoryVideoList).
 * The list fields are a guess, named as in the favourite/history beans; the drama screen reads the detail ones.
 */
class DramaApiBean {
    /**
     * videoId and videoTotal are strings here, while DramaBean holds id and total as ints.
     */
    var videoId: String? = null
    var videoSourceCode: String? = null
    var videoTitle: String? = null
    var videoImg: String? = null
    var videoType: String? = null
    var videoTotal: String? = null
    var videoCurrentEpisode: String? = null
    var leftLabelImg: String? = null
    var rightLabelImg: String? = null

    // The drama screen's detail (videoDetailsV4) only:
    var videoDesc: String? = null
    /** Free episodes (the first freeSet). */
    var freeSet: Int? = null
    /** Episodes the user unlocked, comma-separated. */
    var unLockIndexs: String? = null
    /**
     * The kind of unlock dialog. As in DramaBean, 3 means buy to unlock (BuyUnlockDialog).
     */
    var unlockDialogType: Int? = null
    var videoUserFavoriteFlag: Int? = null
    /** Each episode's video, null while it is locked. */
    var videoUrlList: MutableList<String?>? = null
    /** The rewarded ad that unlocks an episode. */
    var unlockAdId: String? = null
    /**
     * Supplies the title, content and buttons of the unlock dialog.
     */
    var adUnlockDialog: AdUnlockDialog? = null
    var buyUnlockDialog: BuyUnlockDialog? = null
}
