package com.net.common.bean

/**
 * App upgrade info (api/dialogData/versionUpgrade).
 * upgradeMode 2 = forced; totalPopupNums / popupFrequency 0 = no limit.
 */
class AppUpdateBean {
    var id: Int = 0
    /** 总弹窗次数 */
    var totalPopupNums: Int? = null
    /**
     * Nullable, unlike id, which reads 0 when missing.
     */
    var upgradeMode: Int? = null
    /** 每天弹窗次数 */
    var popupFrequency: Int? = null
    var upgradeFileUrl: String? = null
    var upgradeTitle: String? = null
    var upgradeContent: String? = null
}
