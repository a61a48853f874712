package com.net.common.ui.main.tab

import android.app.Application
import com.net.common.base.MBBaseViewModel

/** View model of a tab page that needs nothing beyond the base's page switches. */
open class TabViewModel(application: Application) : MBBaseViewModel(application)
