package com.net.hlvideo.bean

/**
 * Parameters of the VIP page (api/resourceData/getVipPageParams): its title and the category of
 * member dramas it lists, with that list's style.
 */
class DramaVipParamsBean {
    /**
     * Each field is null when the answer leaves it out.
     */
    var title: String? = null
    var videoCategoryId: String? = null
    var styleCode: String? = null
}
