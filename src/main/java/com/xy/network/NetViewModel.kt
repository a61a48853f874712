package com.xy.network

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/**
 * Base of the view models that make requests: the loading hooks a request shows and hides
 * (the framework's XBaseViewModel turns them into dialog events).
 */
open class NetViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Both are empty here, so a subclass that does not override them shows nothing during
     * requests.
     */
    open fun showLoading(title: String?) {}
    open fun dismissLoading() {}
}
