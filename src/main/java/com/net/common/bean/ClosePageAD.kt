package com.net.common.bean

/**
 * The close-page ad for non-members (api/userVideo/nonmemberPlayScreen).
 * The drama screen reads showFlag: 1 = an insert ad shows when the user leaves the drama.
 */
class ClosePageAD {
    /**
     * Null when the answer has no showFlag.
     */
    var showFlag: Int? = null
}
