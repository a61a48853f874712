/*
 * Holds one ad-unlock dialog's texts, flags and button list; every field is nullable and starts
 * null.
 */
package com.net.hlvideo.bean

class AdUnlockDialog {
    var advType: String? = null
    var content: String? = null
    var title: String? = null
    var dialogType: String? = null
    var unlockButtonItemVoList: MutableList<AdUnlockDialogButton>? = null
    var unlockEpisodeCount: String? = null // 解锁集数

    var memberJumpFlag: String? = null
    var memberJumpUrl: String? = null
}
