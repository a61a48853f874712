/*
 * Each call creates a new dialog and keeps nothing, so the caller must hold the dialog to dismiss
 * or reuse it.
 */
package com.xy.xframework.dialog.loading

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.xy.xframework.R

/** Builds the framework's loading dialog: a spinner with an optional title. */
object LoadingDialogProvider {
    fun createLoadingDialog(context: Context, title: String?): Dialog {
        val view = LayoutInflater.from(context).inflate(R.layout.xframework_loading_dialog, null)
        view.findViewById<TextView>(R.id.loadingTitle)!!.apply {
            text = title
            // A null or empty title hides the label, so the spinner shows alone.
            visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        return Dialog(context, R.style.XLoadingDialog).apply { setContentView(view) }
    }
}
