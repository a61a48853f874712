package com.cyvozo.base

import android.app.Activity
import android.os.Bundle
import android.view.MotionEvent
import androidx.databinding.ViewDataBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.cyvozo.bean.XThemeOperationBean
import com.cyvozo.dialog.dialogList.XThemeDialogList
import com.cyvozo.dialog.dialogList.XThemeIDialog
import com.xy.track.ui.IActivityPoint
import com.xy.xframework.BR
import com.xy.xframework.base.XBaseActivity
import com.xy.xframework.lifecycle.ActivityManager

/**
 * Base screen of the theme layer: route injection, page code and name, the priority dialog queue,
 * business params for the server's operation slots.
 */
abstract class XThemeBaseActivity<T : ViewDataBinding, VM : XThemeBaseViewModel> : XBaseActivity<T, VM>(), IActivityPoint {

    /**
     * The runtime class's simple name, e.g. "HomeActivity" for a subclass of that name. It serves
     * as page code, page name and dialog queue tag.
     */
    val TAG: String = javaClass.simpleName

    /** Paused between onPause and onResume. */
    var baseActivityPause = false

    /** The queue of prioritised dialogs (update, operation...) shown on this screen one at a time. */
    var baseOperationDialogList: XThemeDialogList? = null

    private val dialogMap = mutableMapOf<Long, XThemeIDialog>()

    private var baseCanTouch = true

    override fun initVariableId(): Int = BR.viewModel

    override fun initView() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injected before super.onCreate, so routed extras are in their fields before the base
        // class builds the page.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun getPageCode(): String = TAG

    override fun getPageName(): String = TAG

    open fun getCurrentFragment(): XThemeBaseFragment<*, *>? = null

    open fun getExtendParams(): String? = intent?.getStringExtra("extend_param")

    open fun getBusinessParams(): MutableMap<String, Any?>? = mutableMapOf()

    /** Shows an operation dialog that the server gave for this page; none is built in here. */
    open fun handleOperationDialogData(data: XThemeOperationBean?) {
    }

    fun addPriorityDialog(dialog: XThemeIDialog?, dialogLevel: Int? = null) {
        // Created on first use and bound to this screen, so a screen that never queues a dialog
        // has none.
        val list = baseOperationDialogList ?: XThemeDialogList(this, TAG).also { baseOperationDialogList = it }
        list.addDialog(dialog, dialogLevel)
    }

    fun putDialogMap(time: Long, dialog: XThemeIDialog) {
        // A dialog put with a time already in the map replaces the earlier one.
        dialogMap[time] = dialog
    }

    fun removeDialogMap(time: Long) {
        dialogMap.remove(time)
    }

    fun setBaseCanTouch(canTouch: Boolean) {
        baseCanTouch = canTouch
    }

    /**
     * While touches are blocked the event is reported as consumed and never reaches any view.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean = !baseCanTouch || super.dispatchTouchEvent(ev)

    override fun onResume() {
        super.onResume()
        baseActivityPause = false
    }

    override fun onPause() {
        super.onPause()
        baseActivityPause = true
    }

    /** The account was deleted on the server: every screen closes and the app starts anew. */
    fun userDeletedBlock(deleted: Boolean, activity: Activity) {
        if (!deleted) return
        // Taken before every screen is finished. With no launch intent, all screens close and
        // nothing is started.
        val launch = activity.packageManager.getLaunchIntentForPackage(activity.packageName)
        ActivityManager.finishAllActivity()
        launch?.let { activity.startActivity(it) }
    }
}
