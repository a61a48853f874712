package com.net.common.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import com.xy.xframework.base.XBaseApplication

/** The system clipboard of the app. */
object ClipboardUtil {

    /** Empties the primary clip (an H5 log-in credential read from it is not left behind). */
    fun cleanClipboard() {
        // Does nothing when the clipboard service is not there.
        val clipboard = XBaseApplication.application.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
        // clearPrimaryClip exists from API 28; older versions overwrite the clip with an empty
        // plain-text one instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            clipboard.clearPrimaryClip()
        } else {
            clipboard.setPrimaryClip(ClipData.newPlainText("", ""))
        }
    }
}
