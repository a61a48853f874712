/*
 * Default methods for a dialog that takes part in a priority dialog list. onShow creates the
 * XThemeDialogList on first use, runs and clears the pending show callbacks, stores the activity,
 * gives the dialog a unique show key, registers it in the activity's dialog map and then notifies
 * the global listeners in mShowCallbacks. dismissDialog undoes this: it empties the list, fires
 * the dismiss callbacks once, removes the map entry, resets the key and notifies the same
 * listeners. The priority helpers delegate to mDialogList and do nothing while it is null.
 */
package com.cyvozo.dialog.dialogList

import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatActivity
import com.cyvozo.base.XThemeBaseActivity
import com.xy.common.ext.debugLog
import com.xy.xframework.extensions.mLastClickMills
import e.m.a.o

interface XThemeIDialog {
    var mDialogList: XThemeDialogList?
    var dialogLevel: Int
    var dialogUniqueId: String?
    var dismissCallbackList: MutableList<(() -> Unit)?>
    var dismissCallback: (() -> Unit)?
    var showCallbackList: MutableList<(() -> Unit)?>
    var isShown: Boolean

    var currentActivity: AppCompatActivity?

    // 是否需要挂起当前弹窗，优先显示其他弹窗
    var suspend: Boolean

    var showCurrentPageCode: String?

    var showDialogTime: Long

    val isHoldDialog: Int
        get() = 0

    fun showDialogList() {
        mDialogList?.showDialog()
    }

    fun addPriorityDialog(
        dialog: XThemeIDialog?,
        dialogLevel: Int? = null,
        showStart: Boolean = false // 马上显示
    ) {
        // This branch only logs; with no list, the add on the next line does nothing, so the
        // dialog is dropped.
        if (mDialogList == null) {
            o.i("弹窗列表未创建，无法添加弹窗")
        }
        mDialogList?.addDialog(dialog, dialogLevel, showStart)
    }

    fun clearSuspendDialog() {
        mDialogList?.clearSuspendDialog()
    }

    /**
     * Returns -1 when no list exists; otherwise it returns whatever removeDialog reports.
     */
    fun removePriorityDialog(className: String): Int =
        mDialogList?.removeDialog(className) ?: -1

    fun dismissPriorityDialog() {
        mDialogList?.dismissCurDialog()
    }

    fun getCurrentDialog(): XThemeIDialog? = mDialogList?.currentDialog

    fun addDismissCallback(callback: (() -> Unit)?) {
        synchronized(dismissCallbackList) {
            dismissCallbackList.add(callback)
        }
    }

    /**
     * Clears both the list and the single dismissCallback slot, so nothing runs on the next
     * dismiss.
     */
    fun clearDismissCallback() {
        synchronized(dismissCallbackList) {
            dismissCallbackList.clear()
            dismissCallback = null
        }
    }

    fun addShowCallback(callback: (() -> Unit)?) {
        synchronized(showCallbackList) {
            showCallbackList.add(callback)
        }
    }

    fun clearShowCallback() {
        synchronized(showCallbackList) {
            showCallbackList.clear()
        }
    }

    fun showDialog(activity: AppCompatActivity) {
        onShow(activity)
    }

    fun onShow(activity: AppCompatActivity) {
        if (mDialogList == null) {
            // The list is bound to the activity of the first show and is reused on later shows,
            // even on another activity.
            mDialogList = XThemeDialogList(activity, "ThemeDialogList")
        }
        isShown = true
        // Show callbacks fire once and are then cleared; callbacks added after this point wait for
        // the next show.
        synchronized(showCallbackList) {
            showCallbackList.forEach {
                it?.invoke()
            }
            showCallbackList.clear()
        }
        currentActivity = activity
        // This timestamp is the key under which the activity maps this dialog; dismissDialog
        // removes by the same value and then resets it to 0. A show in the same millisecond as the
        // last one takes the next millisecond, so no two dialogs share a key.
        showDialogTime = maxOf(System.currentTimeMillis(), lastShowDialogTime + 1).also { lastShowDialogTime = it }
        debugLog("show currentActivity = ${activity}", "baseDialogMap")
        (activity as? XThemeBaseActivity<*, *>)?.putDialogMap(showDialogTime, this)

        // Each listener's exception is caught and printed, so one failing listener does not stop
        // the others.
        synchronized(mShowCallbacks) {
            mShowCallbacks.forEach {
                try {
                    it.onDialogShow(this)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }
    }

    @CallSuper
    fun dismissDialog() {
        try {
            synchronized(dismissCallbackList) {
                mLastClickMills = System.currentTimeMillis()
                isShown = false
                mDialogList?.removeAllDialog()
                // dismissCallback runs before the list entries; both are cleared afterwards, so
                // each registration fires at most once.
                dismissCallback?.invoke()
                dismissCallbackList.forEach {
                    it?.invoke()
                }
                dismissCallbackList.clear()
                dismissCallback = null
                debugLog("dismissDialog currentActivity = ${currentActivity}", "baseDialogMap")
                (currentActivity as? XThemeBaseActivity<*, *>)?.removeDialogMap(showDialogTime)
                showDialogTime = 0L
            }
            synchronized(mShowCallbacks) {
                mShowCallbacks.forEach {
                    try {
                        it.onDialogDismiss(this)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            debugLog("dismissDialog Exception = ${ex.message}", "baseDialogMap")
        }
    }

    companion object {
        /**
         * This list is shared by every implementing dialog and is guarded by synchronizing on the
         * list itself.
         */
        val mShowCallbacks: MutableList<DialogShowCallback> = mutableListOf()

        /** The key given to the last shown dialog. */
        private var lastShowDialogTime = 0L

        fun registerDialogCallbacks(callback: DialogShowCallback) {
            synchronized(mShowCallbacks) {
                mShowCallbacks.add(callback)
            }
        }

        fun unregisterDialogCallbacks(callback: DialogShowCallback) {
            synchronized(mShowCallbacks) {
                mShowCallbacks.remove(callback)
            }
        }
    }
}
