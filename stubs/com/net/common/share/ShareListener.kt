// Stand-in for the app's Umeng share callback (Umeng share is not served): only the failure is ever reported.
package com.net.common.share

import com.umeng.socialize.bean.SHARE_MEDIA
import e.m.a.o

open class ShareListener {
    open fun onError(platform: SHARE_MEDIA?, t: Throwable?) { o.i("分享失败") }
}
