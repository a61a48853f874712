package com.xy.xframework.bean

import android.app.Activity
import com.xy.xframework.web.WebBaseFragment

/**
 * One call from an H5 page: the event id, its data, and the page (web view id, hosting activity,
 * and the fragment to answer through).
 */
class WebEvent(
    var mEventId: String? = null,
    var mData: String? = null,
    var webViewUuid: String? = null,
    var webActivity: Activity? = null,
    var webFragment: WebBaseFragment? = null,
)
