package com.net.common.ui.dialog

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.fastjson.JSON
import com.cyvozo.base.XThemeBaseViewModel
import com.net.common.base.MBBaseDialogFragment
import com.net.common.bean.AppUpdateBean
import com.net.common.databinding.DialogNewVersionBinding
import com.net.common.manager.DataStoreManager
import com.xy.xframework.extensions.openBrowser
import com.xy.xframework.extensions.setSingleClick
import com.zalrotia.qrabbit.R

/**
 * The new-version dialog (AppUpdateUtil.getUpdateDialog), queued by MainActivity as a priority
 * dialog. Each time it shows it counts itself for MainActivity's caps: one more show of this
 * update (updateDialogShowMap[id]) and the time of the show (updateDialogLastShowTime). "Update"
 * hands the package address to the system; a forced update (upgradeMode 2) cannot be closed.
 */
class UpdateAppDialog(appUpdateBean: AppUpdateBean? = null) :
    MBBaseDialogFragment<DialogNewVersionBinding, XThemeBaseViewModel>() {

    init {
        // Kept in the arguments, so the dialog still knows its update when the system re-creates it.
        if (appUpdateBean != null) dialogArgument.putString("update", JSON.toJSONString(appUpdateBean))
    }

    /**
     * Parsed anew on every read. Without arguments it is an empty AppUpdateBean, which is not
     * forced.
     */
    val appUpdateBean: AppUpdateBean
        get() = dialogArgument.getString("update")?.let { JSON.parseObject(it, AppUpdateBean::class.java) } ?: AppUpdateBean()

    private val forced: Boolean get() = appUpdateBean.upgradeMode == 2

    override val layoutId: Int = R.layout.dialog_new_version

    override fun cancelable(): Boolean = !forced

    /**
     * 80 dp in pixels, e.g. 240 at density 3.
     */
    override fun getMargin(): Int = (requireContext().resources.displayMetrics.density * 80).toInt()

    override fun show(activity: AppCompatActivity) {
        val bean = appUpdateBean
        // The count is written back through the property as a new map, not by changing the map it
        // returned.
        DataStoreManager.updateDialogShowMap = HashMap(DataStoreManager.updateDialogShowMap).apply {
            // The first show of an id stores 1, the next one 2.
            this[bean.id] = (this[bean.id] ?: 0) + 1
        }
        // Counted in show(), before the dialog is on screen.
        DataStoreManager.updateDialogLastShowTime = System.currentTimeMillis()
        super.show(activity)
    }

    override fun initView() {
        val bean = appUpdateBean
        binding.tvUpdateTitle.text = bean.upgradeTitle ?: getString(R.string.main_update_title)
        binding.tvUpdateContent.text = bean.upgradeContent.orEmpty()
        binding.tvUpdateCancel.visibility = if (forced) View.GONE else View.VISIBLE
    }

    override fun initListener() {
        binding.tvUpdateCancel.setSingleClick { dismissDialog() }
        binding.tvUpdateSure.setSingleClick {
            val url = appUpdateBean.upgradeFileUrl
            if (!url.isNullOrBlank()) activity?.openBrowser(url)
            // A forced update stays open after "Update", so there is no way past it.
            if (!forced) dismissDialog()
        }
    }
}
