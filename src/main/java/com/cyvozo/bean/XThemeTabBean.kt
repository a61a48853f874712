package com.cyvozo.bean

/** One bottom tab from api/resourceData/footerNavigationData. */
class XThemeTabBean {
    var id: String? = null
    var tabName: String? = null
    var linkUrl: String? = null
    var prominentSwitch: Int? = null
    var kkAngleContentVo: String? = null
}
