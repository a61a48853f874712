package com.net.common.share

import com.umeng.socialize.bean.SHARE_MEDIA

/** One target of the share sheet: its icon, its name and the platform it shares to. */
class ShareItem(val resId: Int, val title: String, val shareType: SHARE_MEDIA)
