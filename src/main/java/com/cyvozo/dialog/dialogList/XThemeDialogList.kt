/*
 * Keeps a per-activity priority queue of dialogs and shows them one at a time. addDialog inserts
 * by dialogLevel and attaches a dismiss callback that clears currentDialog and calls showDialog
 * unless the dialog is suspended, so each dismissal pulls the next dialog. showDialog moves the
 * head of dialogList into currentDialog, drops dialogs whose page code does not match the
 * foreground page, and runs onAllDismissBlock once the queue is empty.
 */
package com.cyvozo.dialog.dialogList

import android.app.Activity
import android.os.Looper
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.cyvozo.base.XThemeBaseActivity
import com.cyvozo.base.XThemeBaseDialogFragment
import com.cyvozo.ext.isNull
import com.xy.track.ui.IActivityPoint
import com.xy.xframework.lifecycle.ActivityManager
import java.util.Collections
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 描述：弹窗超过10个自动清空
 **/
class XThemeDialogList(val activity: AppCompatActivity, val tag: String = "DialogListUtil") {

    /**
     * Holds only waiting dialogs, highest dialogLevel first. The dialog being shown is taken out
     * by removeFirstOrNull and kept in currentDialog.
     */
    var dialogList: MutableList<XThemeIDialog> = Collections.synchronizedList(mutableListOf<XThemeIDialog>())

    @Synchronized
    fun addDialog(
        dialog: XThemeIDialog?,
        dialogLevel: Int? = null,
        showStartNow: Boolean = false,
        canShow: Boolean = true,
    ) {
        // Calls from any other thread get an Exception before any state changes.
        if (Thread.currentThread() != Looper.getMainLooper().thread) {
            throw Exception("addDialog 要在主线程")
        }

        // The check runs before the new dialog is added. With 11 queued, the queue, currentDialog
        // and onAllDismissBlock are all dropped, and the new dialog becomes the only entry.
        if (dialogList.size > 10) {
            Log.d(tag, "弹窗超过10个自动清除")
            dialogList.clear()
            currentDialog = null
            onAllDismissBlock = null
        }
        if (dialog != null) {
            if (dialogLevel != null) {
                dialog.dialogLevel = dialogLevel
            }
            // On dismissal the dialog leaves the queue. Only a dialog that is not suspended clears
            // currentDialog and shows the next one, so a suspended dialog stays current.
            dialog.addDismissCallback {
                dialogList.remove(dialog)
                if (!dialog.suspend) {
                    currentDialog = null
                    showDialog()
                }
            }

            // 按优先级插入：插到第一个优先级更低的弹窗之前
            var addToDialogList = false
            for ((showIndex, showDialog) in dialogList.withIndex()) {
                // Because the test is strictly greater, equal levels keep insertion order. With
                // levels [5, 3, 3], a new 3 goes to the end and a new 4 goes to index 1.
                if (dialog.dialogLevel > showDialog.dialogLevel) {
                    dialogList.add(showIndex, dialog)
                    addToDialogList = true
                    break
                }
            }
            if (!addToDialogList) {
                dialogList.add(dialog)
            }
        }
        Log.d(tag, "addDialog dialog = ${dialog?.javaClass?.simpleName}, canShow = $canShow, showStart = $showStartNow, dialogList.size = ${dialogList.size}")
        if (canShow) {
            if (showStartNow) {
                showDialog()
            } else {
                // Only the first queued dialog schedules a show, one second later. Base-activity
                // touches stay blocked until showDialog re-enables them. Later additions wait for
                // a dismissal or an explicit showDialog call.
                if (dialogList.size == 1) {
                    Log.d(tag, "addDialog delay 1000 showDialog")
                    (activity as? XThemeBaseActivity<*, *>)?.setBaseCanTouch(false)
                    activity.lifecycleScope.launch {
                        delay(1000)
                        showDialog()
                    }
                }
            }
        }
    }

    @Synchronized
    fun clearSuspendDialog() {
        // Clears suspend on every queued dialog and on the current one, then dismisses the current
        // one so its dismiss callback can advance the queue.
        for (dialog in dialogList) {
            dialog.suspend = false
        }
        currentDialog?.suspend = false

        currentDialog?.dismissDialog()
    }

    fun dismissCurDialog() {
        currentDialog?.suspend = false
        currentDialog?.dismissDialog()
    }

    @Synchronized
    fun removeAllDialog() {
        synchronized(dialogList) {
            Log.d(tag, "removeAllDialog dialogList.size = ${dialogList.size}")
            dialogList.clear()
            (currentDialog as? XThemeBaseDialogFragment<*, *>)?.also {
                it.clearDismissCallback()
                it.dismissAllowingStateLoss()
            }
            currentDialog = null
        }
    }

    @Synchronized
    fun removeDialog(className: String): Int {
        return try {
            var removeIndex = -1
            // Clearing the dismiss callbacks first stops the removed dialog from pulling the next
            // one.
            if (currentDialog?.javaClass?.simpleName == className) {
                currentDialog?.clearDismissCallback()
                currentDialog?.dismissDialog()
                currentDialog = null
            }
            // The loop walks backwards so removeAt never shifts entries not yet visited.
            // removeIndex ends as the lowest removed index: [A, B, A] with A removes index 2, then
            // 0, and returns 0. Any exception returns -1.
            var i = dialogList.size - 1
            while (i > -1) {
                if (dialogList[i].javaClass.simpleName == className) {
                    dialogList.removeAt(i)
                    removeIndex = i
                }
                i--
            }
            removeIndex
        } catch (e: Exception) {
            -1
        }
    }

    /**
     * When the activity is destroyed, the observer unregisters itself, empties the queue and runs
     * the pending all-dismissed block once.
     */
    var mLifecycleObserver: DefaultLifecycleObserver? = object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            super.onDestroy(owner)
            mLifecycleObserver?.apply { activity.lifecycle.removeObserver(this) }

            dialogList.clear()
            currentDialog = null

            onAllDismissBlock?.invoke()
            onAllDismissBlock = null
        }
    }

    /**
     * mLifecycleObserver is initialized above this block, so the non-null assertion holds during
     * construction.
     */
    init {
        activity.lifecycle.addObserver(mLifecycleObserver!!)
    }

    /**
     * Runs once when showDialog finds the queue empty or the activity is destroyed, then resets to
     * null, so each batch needs it set again.
     */
    var onAllDismissBlock: (() -> Unit)? = null

    @Synchronized
    fun showDialog() {
        (activity as? XThemeBaseActivity<*, *>)?.setBaseCanTouch(true)
        // A current dialog is shown again if hidden, and the method returns without advancing. If
        // that throws, the dialog is dropped and the next one is taken.
        if (currentDialog != null) {
            try {
                currentDialog?.also {
                    if (it is DialogFragment) {
                        if (it.dialog != null) {
                            it.dialog?.also { dialog ->
                                if (dialog.isShowing.not()) {
                                    dialog.show()
                                }
                            }
                        }
                    } else {
                        if (it.isShown.not()) {
                            currentDialog?.showDialog(activity)
                        }
                    }
                }
                return
            } catch (e: Exception) {
                dialogList.remove(currentDialog)
                currentDialog = null
            }
        }
        // An empty queue ends the batch and fires onAllDismissBlock.
        val dialog = dialogList.removeFirstOrNull()
        if (dialog == null) {
            currentDialog = null
            dialogList.clear()
            onAllDismissBlock?.invoke()
            onAllDismissBlock = null
            return
        }
        Log.d(tag, "showDialog dialogList.size = ${dialogList.size} dialog = ${dialog.javaClass.simpleName} curDialog = ${currentDialog?.javaClass?.simpleName}")
        currentDialog = dialog

        // If the foreground activity is not an XThemeBaseActivity, the page code is read from
        // ActivityManager.getLastTwo() instead.
        var curActivity: Activity? = ActivityManager.currentActivity
        if (curActivity !is XThemeBaseActivity<*, *>) {
            curActivity = ActivityManager.getLastTwo()
        }
        val pageCode = (curActivity as? IActivityPoint)?.getPageCode()
        val showCurrentPageCode = dialog.showCurrentPageCode
        Log.d(tag, "curActivity = $curActivity, showCurrentPageCode= $showCurrentPageCode, pageCode= $pageCode")
        // A dialog tied to a page code is dismissed instead of shown when that code differs from
        // the foreground page, or when the foreground activity is not this list's activity.
        // currentDialog still points to it, so its dismiss callback from addDialog decides whether
        // the next dialog appears.
        if (!showCurrentPageCode.isNull() && (showCurrentPageCode != pageCode || curActivity != activity)) {
            Log.d(tag, "PageCode不一致关闭弹窗")
            dialog.dismissDialog()
            return
        }

        Log.d(tag, "showDialog OK dialogUniqueId = ${currentDialog?.dialogUniqueId}")
        try {
            // Each list-level show and dismiss callback is attached to every dialog as it is
            // shown, so a callback added later reaches only later dialogs.
            showCallbackList.forEach {
                currentDialog?.addShowCallback(it)
            }
            dismissCallbackList.forEach {
                currentDialog?.addDismissCallback(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        currentDialog?.showDialog(activity)
    }

    var currentDialog: XThemeIDialog? = null


    var dismissCallbackList: MutableList<(() -> Unit)?> = mutableListOf()
    var showCallbackList: MutableList<(() -> Unit)?> = mutableListOf()

    fun addDismissCallback(callback: (() -> Unit)?) {
        try {
            synchronized(dismissCallbackList) {
                dismissCallbackList.add(callback)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun addShowCallback(callback: (() -> Unit)?) {
        try {
            synchronized(showCallbackList) {
                showCallbackList.add(callback)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun clearDismissCallback() {
        try {
            synchronized(dismissCallbackList) {
                dismissCallbackList.clear()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun clearShowCallback() {
        try {
            synchronized(showCallbackList) {
                showCallbackList.clear()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
