package com.net.common.base

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.cyvozo.base.XThemeBaseViewModel
import com.net.common.ext.request
import com.net.common.network.Request

/** The app's base view model: the page's function switches, fetched again when a screen asks. */
open class MBBaseViewModel(application: Application) : XThemeBaseViewModel(application) {

    /** The page's switches (name to value) once fetched; null when the request failed. */
    val baseConfigSwitch = MutableLiveData<HashMap<String, Int>?>()

    fun requestFunctionConfig(pageCode: String) {
        // Each fetch sets a new value, so observers hear every result; a failure replaces earlier
        // switches with null.
        Request.getFunctionConfigInfo(pageCode).request(false, this,
            success = { baseConfigSwitch.value = it },
            error = { baseConfigSwitch.value = null })
    }
}
