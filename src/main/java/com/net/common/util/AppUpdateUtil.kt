/*
 * Configures the shared UpdateAppUtils instance from an AppUpdateBean, then decides whether to
 * return an update dialog. Passing isShow true always returns one. Otherwise a key of package name
 * plus update id records that the dialog was shown. Forced or always-shown updates return a dialog
 * every time, and other updates only the first time for their key.
 */
package com.net.common.util

import com.zalrotia.qrabbit.R
import com.net.common.bean.AppUpdateBean
import com.net.common.ext.debugLog
import com.net.common.ui.dialog.UpdateAppDialog
import extension.globalContext
import model.UiConfig
import model.UpdateConfig
import update.UpdateAppUtils
import util.SPUtil

object AppUpdateUtil {
    fun getUpdateDialog(appUpdateBean: AppUpdateBean, isShow: Boolean? = false): UpdateAppDialog? {
        debugLog("getUpdateDialog")
        val updateConfig = UpdateConfig();
        updateConfig.alwaysShowDownLoadDialog = true;
        updateConfig.force = appUpdateBean.upgradeMode == 2
        // The server's id of this update stands for its version in the shown-once key below.
        updateConfig.serverVersionName = appUpdateBean.id.toString()
        val uiConfig = UiConfig();
        uiConfig.uiType = "CUSTOM"
        uiConfig.customLayoutId = R.layout.dialog_new_version

        // Must run before the key is built, since the key and the show checks read this
        // configuration back from UpdateAppUtils.updateInfo.
        UpdateAppUtils
            .getInstance()
            .apkUrl(appUpdateBean.upgradeFileUrl ?: "")
            .updateTitle(appUpdateBean.upgradeTitle ?: "")
            .updateContent(appUpdateBean.upgradeContent ?: "")
            .updateConfig(updateConfig)
            .uiConfig(uiConfig)

        // A null or false isShow falls through to the shown-once check below.
        if (isShow == true) {
            return UpdateAppDialog(appUpdateBean);
        }

        val key = (globalContext()?.packageName ?: "") + UpdateAppUtils.updateInfo.config.serverVersionName;
        if (UpdateAppUtils.updateInfo.config.alwaysShow || UpdateAppUtils.updateInfo.config.thisTimeShow || UpdateAppUtils.updateInfo.config.force) {
            SPUtil.putBase(key, true);
            return UpdateAppDialog(appUpdateBean);
        } else if (SPUtil.getBoolean(key, false)) {
            return null;
        } else {
            SPUtil.putBase(key, true);
            return UpdateAppDialog(appUpdateBean);
        }
    }
}
