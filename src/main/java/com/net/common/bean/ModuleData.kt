package com.net.common.bean

import com.cyvozo.bean.XThemeBannerModuleBean

/** Resource modules of a page (api/resourceData/appResourceList). */
class ModuleData {
    /**
     * Null when the page has no banner module.
     */
    var bannerItem: XThemeBannerModuleBean? = null
}
