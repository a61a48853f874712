package com.cyvozo.bean

/**
 * A float (floating icon) of a page, from api/resourceData/resourceDataIndexShowcase.
 * [position] is the slot "1".."7" of XThemeFloatView; [frequency]: 1 always, 2 once, 3 once a day,
 * 4 once a page, 5 once ever after a recorded show time.
 */
class XThemeFloatBean {
    /**
     * Boxed, so a value the server leaves out stays null rather than 0.
     */
    var frequency: Int? = null
    var uniquenessCode: String? = null
    var position: String? = null
}
