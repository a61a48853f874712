package com.xy.xframework.dialog.loading

import android.content.DialogInterface

/** A request from a view model to show the loading dialog, with its options. */
class ShowDialogEntity(
    val showType: Int,
    val title: String?,
    val isCancelable: Boolean,
    val isCancelOutside: Boolean,
    val onCancelListener: DialogInterface.OnCancelListener?,
)
