// Stand-in for the drama-content SDK wrapper (not served): records that it was initialised.
package com.net.hlvideo.drama

import android.app.Application

object DramaManager {
    var initialized = false
        private set

    fun init(application: Application) { initialized = true }
}
