/*
 * A dialog fragment that is also an XThemeIDialog, so a screen's XThemeDialogList can queue it and
 * show it through showDialog. The interface's state is held in the overridden properties. show
 * calls super.onShow before committing the fragment, and the close goes through the interface's
 * dismissDialog, either from dismissDialog here or from onDestroy while isShown is still set.
 */
package com.cyvozo.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import com.cyvozo.dialog.dialogList.XThemeDialogList
import com.cyvozo.dialog.dialogList.XThemeIDialog
import com.xy.xframework.base.XDialogFragment
import com.xy.xframework.lifecycle.ActivityManager

/**
 * Base dialog of the theme layer: a dialog fragment that can wait in a screen's priority queue.
 */
abstract class XThemeBaseDialogFragment<VB : ViewDataBinding, VM : XThemeBaseViewModel> :
    XDialogFragment<VB, VM>(), XThemeIDialog {

    override var mDialogList: XThemeDialogList? = null
    override var dialogLevel: Int = 0
    override var dialogUniqueId: String? = null
    override var dismissCallbackList: MutableList<(() -> Unit)?> = mutableListOf()
    override var dismissCallback: (() -> Unit)? = null
    override var showCallbackList: MutableList<(() -> Unit)?> = mutableListOf()
    override var isShown: Boolean = false
    override var currentActivity: AppCompatActivity? = null
    override var suspend: Boolean = false
    override open var showCurrentPageCode: String? = null
    override var showDialogTime: Long = 0L

    /** The arguments, created on first use. */
    val dialogArgument: Bundle
        get() = arguments ?: Bundle().also { arguments = it }

    override fun initView() {
    }

    override fun initListener() {
    }

    override fun showDialog(activity: AppCompatActivity) {
        show(activity)
    }

    open fun show(activity: AppCompatActivity) {
        super.onShow(activity)
        // The fragment is tagged with the concrete class's simple name.
        showAllowingStateLoss(activity.supportFragmentManager, javaClass.simpleName)
    }

    /** Shows on the screen on top. */
    fun show() {
        (ActivityManager.currentActivity as? AppCompatActivity)?.let { show(it) }
    }

    override fun dismissDialog() {
        super.dismissDialog()
        // Only dismisses the fragment when it is attached to a fragment manager.
        if (isAdded) dismissAllowingStateLoss()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Reached when the fragment is destroyed while still marked shown; only the interface's
        // dismissDialog runs, not this class's override, so there is no second
        // dismissAllowingStateLoss.
        if (isShown) super<XThemeIDialog>.dismissDialog()
    }
}
