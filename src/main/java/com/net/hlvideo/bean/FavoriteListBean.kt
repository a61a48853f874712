/*
 * Wraps a nullable mutable list of FavoriteDramaListBean entries; null differs from empty.
 */
package com.net.hlvideo.bean

class FavoriteListBean {
    var list: MutableList<FavoriteDramaListBean>? = null
}
