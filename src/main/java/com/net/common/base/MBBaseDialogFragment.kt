/*
 * Base for the app's dialog fragments; its only change from the parent is turning
 * fitsSystemWindows off.
 */
package com.net.common.base

import androidx.databinding.ViewDataBinding
import com.cyvozo.base.XThemeBaseDialogFragment
import com.cyvozo.base.XThemeBaseViewModel

abstract class MBBaseDialogFragment<VB : ViewDataBinding, VM : XThemeBaseViewModel> : XThemeBaseDialogFragment<VB, VM>()  {

    override fun fitsSystemWindows(): Boolean {
        return false
    }

}
