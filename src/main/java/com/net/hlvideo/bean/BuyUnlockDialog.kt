package com.net.hlvideo.bean

/** The buy-unlock offer of a drama whose unlock dialog is type 3: autoUnlockFlag 1 = buy the next episodes on their own. */
class BuyUnlockDialog {
    /**
     * Only 1 turns automatic buying on. Null leaves it off.
     */
    var autoUnlockFlag: Int? = null
}
