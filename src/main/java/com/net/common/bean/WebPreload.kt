package com.net.common.bean

/**
 * A preloaded H5 page (DataStoreManager.webPreload, keyed by url).
 * Nothing in the tree reads it: the field is a guess.
 */
class WebPreload {
    /**
     * Starts as null, so anything keyed by url must handle a missing one.
     */
    var url: String? = null
}
