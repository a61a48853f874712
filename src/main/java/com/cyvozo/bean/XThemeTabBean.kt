package com.cyvozo.bean

/** One bottom tab from api/resourceData/footerNavigationData. */
class XThemeTabBean {
    var id: String? = null
    var tabName: String? = null
    var linkUrl: String? = null
    /**
     * Boxed, so a value the server leaves out stays null.
     */
    var prominentSwitch: Int? = null
    var kkAngleContentVo: String? = null
    /** What the tab item shows: its title (else the tab name) and its icons, unselected and selected. */
    var tabTitle: String? = null
    /**
     * A selected tab with no tabSelectIcon falls back to this icon.
     */
    var tabIcon: String? = null
    var tabSelectIcon: String? = null
}
