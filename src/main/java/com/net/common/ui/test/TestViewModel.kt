/*
 * Empty view model; all behaviour comes from MBBaseViewModel.
 */
package com.net.common.ui.test

import android.app.Application
import com.net.common.base.MBBaseViewModel

class TestViewModel(application: Application) : MBBaseViewModel(application = application)
