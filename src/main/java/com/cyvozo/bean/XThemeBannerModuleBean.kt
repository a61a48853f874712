package com.cyvozo.bean

/**
 * A banner module of a page (ModuleData.bannerItem, from api/resourceData/appResourceList).
 * The banner is shown only when [appResourceImageVoList] is not empty.
 */
class XThemeBannerModuleBean {
    /**
     * Null and empty both mean the banner is not shown.
     */
    var appResourceImageVoList: MutableList<ImageVo>? = null

    /** One banner image. Nothing in the tree reads its fields: the names are a guess. */
    class ImageVo {
        var imgUrl: String? = null
        var linkUrl: String? = null
        var title: String? = null
    }
}
