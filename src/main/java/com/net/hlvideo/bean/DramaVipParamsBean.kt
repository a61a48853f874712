package com.net.hlvideo.bean

/**
 * Parameters of the VIP page (api/resourceData/getVipPageParams).
 * Nothing in the tree reads it; its fields are not known.
 */
class DramaVipParamsBean
