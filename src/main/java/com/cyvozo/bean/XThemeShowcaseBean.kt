package com.cyvozo.bean

/**
 * The showcase of a page (api/resourceData/resourceDataIndexShowcase): its operation dialogs and floats.
 * Nothing in the tree reads this bean; the two list names are a guess.
 */
class XThemeShowcaseBean {
    /**
     * Null when the server sends no dialogs; the view model then calls onLoadFailed.
     */
    var dialogList: MutableList<XThemeOperationBean>? = null
    var floatList: MutableList<XThemeFloatBean>? = null
}
