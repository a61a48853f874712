/*
 * Stores an optional credential string as single-line Base64 via XThemeDataStoreManager, then
 * clears the clipboard.
 */
package com.net.common.ui.splash

import android.app.Application
import com.net.common.base.MBBaseViewModel
import com.net.common.ext.isNull
import com.net.common.util.ClipboardUtil
import com.cyvozo.store.XThemeDataStoreManager
import android.util.Base64

class SplashViewModel(application: Application) : MBBaseViewModel(application = application) {

    fun loginForH5ByPhone(credInfo: String? = null) {
        if (!credInfo.isNull()) {
            try {
                // toByteArray uses UTF-8, and NO_WRAP keeps the Base64 output free of line breaks.
                XThemeDataStoreManager.setClipData(Base64.encodeToString(credInfo!!.toByteArray(), Base64.NO_WRAP))
                // Runs only after the store succeeds, because an exception from setClipData skips
                // it and leaves the clipboard as it is.
                ClipboardUtil.cleanClipboard()
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
    }
}
