// Stand-in for the Umeng share wrapper (Umeng share is not served): every share reports that it could
// not share, through the listener's onError, asynchronously on the main thread.
package com.net.common.util

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.net.common.share.ShareListener
import com.umeng.socialize.bean.SHARE_MEDIA

object ShareUtil {
    private fun fail(media: SHARE_MEDIA, listener: ShareListener) {
        Handler(Looper.getMainLooper()).post { listener.onError(media, IllegalStateException("no share SDK")) }
    }

    fun shareWeb(activity: Activity, media: SHARE_MEDIA, url: String?, title: String?, desc: String?,
                 image: String? = null, listener: ShareListener = ShareListener()) = fail(media, listener)

    fun shareVideo(activity: Activity, media: SHARE_MEDIA, url: String?, title: String?, desc: String?,
                   listener: ShareListener = ShareListener()) = fail(media, listener)

    fun sharePic(activity: Activity, media: SHARE_MEDIA, image: String?, listener: ShareListener = ShareListener()) =
        fail(media, listener)

    fun shareText(activity: Activity, media: SHARE_MEDIA, text: String?, listener: ShareListener = ShareListener()) =
        fail(media, listener)
}
