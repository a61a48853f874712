package com.cyvozo.bean

/** Corner-mark data of a tab: the tab's kkAngleContentVo passed on as is. */
class XThemeCornerMarkListBean {
    /**
     * Null or blank hides the mark in XThemeCornerMarkView.
     */
    var kkCornerResourceVo: String? = null
}
