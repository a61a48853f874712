/*
 * Common base for the app's activities that adds ad-loading display and a config refresh on
 * resume. onResume either asks the view model to refresh the function config for this page, or
 * calls onChildResume directly. After a refresh, the baseConfigSwitch update reaches onChildResume
 * through the observer set in initViewObservable. Pending member-return data is added to the
 * business params and cleared on pause.
 */
package com.net.common.base

import android.util.Log
import androidx.annotation.CallSuper
import com.zalrotia.xadv2.IAdLoading
import com.net.common.ext.isNull
import com.net.common.manager.WebEventManager
import com.net.common.ui.dialog.GainAdRewardDialog
import com.cyvozo.base.XThemeBaseActivity
import androidx.databinding.ViewDataBinding

abstract class MBBaseActivity<T : ViewDataBinding, VM : MBBaseViewModel> : XThemeBaseActivity<T, VM>(), IAdLoading {

    /**
     * 在onResume刷新请求配置
     */
    open var baseSwitchForceUpdateConfig: Boolean = false

    /**
     * Created on the first type "2" request and set back to null in the completeDismiss callback,
     * so a later request builds a fresh dialog.
     */
    var adLoading: GainAdRewardDialog? = null

    override fun getBusinessParams(): MutableMap<String, Any?>? {
        // Starts from the parent's map, or a new empty one when that is null, so the value
        // returned here is never null.
        val businessParams = super.getBusinessParams() ?: mutableMapOf()
        if (!WebEventManager.memberBackData.isNull()) {
            businessParams["discountDialogFlag"] = WebEventManager.memberBackData
        }

        return businessParams
    }

    @CallSuper
    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.baseConfigSwitch.observe(this) {
            onChildResume()
        }
    }

    @CallSuper
    open fun onChildResume() {
        Log.d("onChildResume", TAG)
    }

    override fun onPause() {
        super.onPause()
        WebEventManager.memberBackData = null
    }

    override fun onResume() {
        super.onResume()
        if (baseSwitchForceUpdateConfig) {
            viewModel.requestFunctionConfig(getPageCode())
        } else {
            onChildResume()
        }
    }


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
        // allClose closes both the reward dialog and the generic loading whatever the loadingType;
        // otherwise only the one matching the type is closed.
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
