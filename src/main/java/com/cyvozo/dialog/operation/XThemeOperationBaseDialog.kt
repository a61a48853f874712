/*
 * Base dialog fragment for dialogs driven by an XThemeOperationBean. setOperationData keeps the
 * bean in memory and writes the page code, position code, bean and keep-popup flag into
 * dialogArgument. The getters fall back to the fragment arguments when the in-memory values are
 * absent. show records each display in XThemeUserStoreManager, and dismissDialog can clear the
 * activity's operation dialog list before the normal dismissal.
 */
package com.cyvozo.dialog.operation

import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import com.cyvozo.base.XThemeBaseActivity
import com.cyvozo.base.XThemeBaseDialogFragment
import com.cyvozo.base.XThemeBaseViewModel
import com.cyvozo.bean.XThemeOperationBean
import com.cyvozo.ext.isNull
import com.cyvozo.store.XThemeUserStoreManager

/**
 * 运营位弹窗基类
 */
abstract class XThemeOperationBaseDialog<VB : ViewDataBinding> :
    XThemeBaseDialogFragment<VB, XThemeBaseViewModel>() {

    /**
     * The flag alone is not enough; isOperationDialog() also requires bean data to be present.
     */
    private var isOperationDialog = false

    /**
     * The value is read from the arguments once, on first access; later changes are not seen, and
     * it is empty when the key is missing.
     */
    val dialogPageCode: String by lazy {
        arguments?.getString("dialogPageCode") ?: ""
    }

    val positionCode: String by lazy {
        arguments?.getString("positionCode") ?: ""
    }

    private var operationCustomBean: XThemeOperationBean? = null

    fun isOperationDialog(): Boolean {
        return isOperationDialog && getOperationData() != null
    }

    fun setOperationDialog(isOperationDialog: Boolean) {
        this.isOperationDialog = isOperationDialog
    }

    /**
     * When the stored value is null per isNull, the getter falls back to the dialogPageCode
     * argument.
     */
    override var showCurrentPageCode: String? = null
        get() = if (isNull(field)) {
            arguments?.getString("dialogPageCode")
        } else {
            field
        }

    /**
     * Returns this for chaining; a null keepPopupFlag is stored as 0.
     */
    fun setOperationData(pageCode: String, positionCode: String, data: XThemeOperationBean): XThemeOperationBaseDialog<*> =
        this.apply {
            operationCustomBean = data
            isOperationDialog = true
            showCurrentPageCode = pageCode

            dialogArgument.let {
                it.putString("dialogPageCode", pageCode)
                it.putString("positionCode", positionCode)
                it.putParcelable("data", data)
                it.putInt(
                    "isHoldDialog",
                    data.keepPopupFlag ?: 0
                )
            }
        }

    /**
     * The first bean found in the arguments is cached in operationCustomBean; the method returns
     * null when there are no arguments or no "data".
     */
    fun getOperationData(): XThemeOperationBean? {
        if (operationCustomBean == null) {
            arguments?.let {
                val popFormBean = it.getParcelable<XThemeOperationBean>("data")
                popFormBean?.let {
                    operationCustomBean = popFormBean
                    return popFormBean
                }
            }
            return null
        }
        return operationCustomBean
    }

    override fun show(activity: AppCompatActivity) {
        super.show(activity)
        Log.d("OperationCustomDialog", "show")
        // The map is changed and then assigned back, so the store property's setter receives the
        // updated map.
        val showTimeList = XThemeUserStoreManager.operationDialogShowTimeList
        // 保存最后一次弹窗过的弹窗
        val uniquenessCode = getOperationData()?.uniquenessCode ?: return
        XThemeUserStoreManager.operationDialogShowList.add(uniquenessCode)
        showTimeList[uniquenessCode] = System.currentTimeMillis()
        XThemeUserStoreManager.operationDialogShowTimeList = showTimeList

        // This defaults to true when the activity is not an XThemeBaseActivity, which skips the
        // per-page record.
        val isActivityPaused =
            (activity as? XThemeBaseActivity<*, *>)?.baseActivityPause ?: true
        // 频率为4且页面未暂停时，记录本页面弹出过的弹窗
        if (getOperationData()?.frequency == 4 && !isActivityPaused) {
            // Creates the page's list on the first record and otherwise appends; repeated shows
            // add the code again.
            if (XThemeUserStoreManager.operationDialogShowPageList[dialogPageCode] == null) {
                XThemeUserStoreManager.operationDialogShowPageList[dialogPageCode] =
                    mutableListOf(uniquenessCode)
            } else {
                XThemeUserStoreManager.operationDialogShowPageList[dialogPageCode]?.add(uniquenessCode)
            }
        }
    }

    override fun dismissDialog() {
        // Only latterDialogHandle == 0 clears the queued dialogs of the host activity; null or
        // other values leave them.
        if (getOperationData()?.latterDialogHandle == 0) {
            (activity as? XThemeBaseActivity<*, *>)?.baseOperationDialogList?.removeAllDialog()
        }
        super.dismissDialog()
    }
}
