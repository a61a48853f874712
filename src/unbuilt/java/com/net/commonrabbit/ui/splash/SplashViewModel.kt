package com.net.commonrabbit.ui.splash

import android.app.Application
import com.net.commonrabbit.base.MBBaseViewModel
import com.net.commonrabbit.ext.isNull
import com.net.commonrabbit.util.ClipboardUtil
import com.cyvozo.store.XThemeDataStoreManager
import com.xy.analytics.sdkqrabbitqrabbit.util.Base64Coder

class SplashViewModel(application: Application) : MBBaseViewModel(application = application) {

    fun loginForH5ByPhone(credInfo: String? = null) {
        // Null input is a no-op. Clearing runs only after the encoded value is stored, so a failed
        // store leaves the clipboard untouched and the error only printed.
        if (!credInfo.isNull()) {
            try {
                XThemeDataStoreManager.setClipData(Base64Coder.encodeString(credInfo))
                ClipboardUtil.cleanClipboard()
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
    }
}
