package com.net.common.ui.main.tab

import androidx.databinding.ViewDataBinding
import com.net.common.base.MBBaseFragment
import com.net.common.base.MBBaseViewModel

/**
 * A page of the main screen's bottom tab bar (MainActivity.getFragment builds one per tab name).
 */
abstract class TabFragment<B : ViewDataBinding, VM : MBBaseViewModel> : MBBaseFragment<B, VM>()
