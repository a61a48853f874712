/*
 * Turns view-side requests into UI events held in mUiEvent, which the UI layer is expected to
 * observe. finish and onBackPressed fire the finish and back-pressed events. showLoading posts a
 * ShowDialogEntity built from its options, and dismissLoading posts null to the dismiss event.
 */
package com.xy.xframework.base

import android.app.Application
import android.content.DialogInterface
import com.xy.network.NetViewModel
import com.xy.xframework.dialog.loading.ShowDialogEntity

open class XBaseViewModel constructor(application: Application) :
    NetViewModel(application) {
    /**
     * Built lazily, so the event holder is created on its first use.
     */
    val mUiEvent by lazy {
        UIChangeEvent()
    }

    open fun finish() {
        mUiEvent.finishEvent.call()
    }

    open fun onBackPressed() {
        mUiEvent.onBackPressedEvent.call()
    }

    override fun dismissLoading() {
        mUiEvent.dismissDialogEvent.postValue(null)
    }

    override fun showLoading(title: String?) {
        // The one-argument overload makes the dialog cancelable but not cancelable by an outside
        // touch, and a cancel then sends the finish event.
        showLoading(title, true, false, DialogInterface.OnCancelListener {
            finish()
        })
    }

    /**
     * 加载对话框显示
     *
     * @param title 加载信息
     */
    open fun showLoading(
        title: String? = null,
        isCancelable: Boolean,
        isCancelOutside: Boolean,
        onCancelListener: DialogInterface.OnCancelListener?
    ) {
        mUiEvent.showDialogEvent.postValue(
            ShowDialogEntity(
                1, title, isCancelable, isCancelOutside, onCancelListener
            )
        )
    }

}
