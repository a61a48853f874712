package com.net.common.ui.main

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.net.common.base.MBBaseViewModel
import com.net.common.bean.AppUpdateBean
import com.net.common.ext.request
import com.net.common.network.Request

/** The main screen's view model: the app-update check (the exit operation dialog is the base's). */
class MainViewModel(application: Application) : MBBaseViewModel(application) {

    /** The update the server offers; the screen decides from its caps whether the dialog shows. */
    val appUpdateData = MutableLiveData<AppUpdateBean>()

    /**
     * Asks the server for a newer version. With one, it goes to [appUpdateData] and [callback]
     * hears true (the update dialog takes the screen); with none, or a failed request, false, so
     * the screen may carry on (MainActivity then opens its pending link).
     */
    fun getAppUpdate(callback: (Boolean) -> Unit) {
        // A null answer counts as no update: appUpdateData keeps its last value and the callback
        // hears false, as on error.
        Request.getAppUpdate().request(false, this, success = { update ->
            if (update != null) appUpdateData.value = update
            callback(update != null)
        }, error = {
            callback(false)
        })
    }
}
