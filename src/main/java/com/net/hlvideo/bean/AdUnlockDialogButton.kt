package com.net.hlvideo.bean

/**
 * One button of the unlock dialog: type 1 = unlock by ad (countdown of endSeconds), 2 = member (jumpUrl).
 * chooseFlag 1 marks the preselected button.
 */
class AdUnlockDialogButton {
    var chooseFlag: Int? = null
    /**
     * endSeconds applies only to type 1, and jumpUrl only to type 2.
     */
    var endSeconds: Int? = null
    var name: String? = null
    var type: Int? = null
    var jumpUrl: String? = null
}
