/*
 * Base class with empty show and dismiss hooks; subclasses override only what they need.
 */
package com.cyvozo.dialog.dialogList

 open class DialogShowCallback {

    /**
     * 弹窗展示时调用
     */
    open fun onDialogShow(dialog: XThemeIDialog) {}

    /**
     * 弹窗关闭时调用
     */
    open fun onDialogDismiss(dialog: XThemeIDialog) {}
}
