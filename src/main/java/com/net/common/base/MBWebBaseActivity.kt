/*
 * Base for web-view activities that supplies the same ad-loading display as MBBaseActivity. Type
 * "2" shows a single reused reward dialog and other types use the generic loading.
 * dismissAdLoading closes one or both, depending on allClose.
 */
package com.net.common.base

import com.zalrotia.xadv2.IAdLoading
import com.net.common.ui.dialog.GainAdRewardDialog
import com.cyvozo.activity.web.XThemeWebBaseActivity

abstract class MBWebBaseActivity : XThemeWebBaseActivity(), IAdLoading {

    /**
     * Set back to null in the completeDismiss callback, so the next type "2" request creates a new
     * dialog.
     */
    var adLoading: GainAdRewardDialog? = null

    override fun showAdLoading(loadingType: String?) {
        //激励视频加载中
        if (loadingType == "2") {
            if (adLoading == null) {
                adLoading = GainAdRewardDialog()
            }
            adLoading?.show(this)
        } else {
            showLoading(3, "加载中...")
        }
    }

    override fun dismissAdLoading(loadingType: String?, time: Long, allClose: Boolean) {
        if (allClose) {
            adLoading?.completeDismiss(time) {
                adLoading = null
            }
            dismissLoading()
        } else {
            if (loadingType == "2") {
                adLoading?.completeDismiss(time) {
                    adLoading = null
                }
            } else {
                dismissLoading()
            }
        }
    }

}
