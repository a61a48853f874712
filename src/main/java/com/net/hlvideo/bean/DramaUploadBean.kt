package com.net.hlvideo.bean

/**
 * A drama whose image changed on the server (/api/video/getImgModifiedVideoMap).
 * Nothing in the tree reads it: the fields are a guess (which stored drama, and its new cover).
 */
class DramaUploadBean {
    /**
     * String id here, while DramaBean keys on an Int id together with sourceType.
     */
    var id: String? = null
    var sourceType: String? = null
    var coverImage: String? = null
}
