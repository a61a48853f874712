/*
 * Fragment counterpart of the activity base. It adds member-return data to the business params and
 * clears that data on pause. On resume it either requests a function config refresh, whose
 * baseConfigSwitch update reaches onChildResume through the observer, or calls onChildResume at
 * once.
 */
package com.net.common.base

import android.util.Log
import androidx.annotation.CallSuper
import androidx.databinding.ViewDataBinding
import com.net.common.ext.isNull
import com.net.common.manager.WebEventManager
import com.cyvozo.base.XThemeBaseFragment

abstract class MBBaseFragment<T : ViewDataBinding, VM : MBBaseViewModel> : XThemeBaseFragment<T, VM>() {

    /**
     * 在onResume刷新请求配置
     */
    open var baseSwitchForceUpdateConfig: Boolean = false

    override fun getBusinessParams(): MutableMap<String, Any?>? {
        val businessParams = super.getBusinessParams() ?: mutableMapOf()
        if (!WebEventManager.memberBackData.isNull()) {
            businessParams["discountDialogFlag"] = WebEventManager.memberBackData
        }
        return businessParams
    }

    @CallSuper
    override fun initViewObservable() {
        super.initViewObservable()
        // Observed with viewLifecycleOwner, so the observer is tied to the fragment's view and
        // removed when that view is destroyed.
        viewModel.baseConfigSwitch.observe(viewLifecycleOwner) {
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

}
