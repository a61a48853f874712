package com.cyvozo.bean

/**
 * A list row that remembers whether it has been shown (exposure tracking) and at which position it sits.
 * Implemented by the favourite and history beans.
 */
interface XThemeListShowItem {
    /**
     * True once the row counts as shown, so its exposure is reported only once.
     */
    var isShow: Boolean
    var itemPosition: Int
}
