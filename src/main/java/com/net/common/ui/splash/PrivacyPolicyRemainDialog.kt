/*
 * A modal with two choices: each button closes the dialog and then calls its own callback. Neither
 * back nor an outside tap closes it, so the caller's callbacks decide what follows.
 */
package com.net.common.ui.splash

import com.net.common.base.MBBaseDialog
import com.net.common.databinding.DialogPrivacyPolicyRemainBinding
import com.xy.xframework.extensions.setSingleClick
import com.zalrotia.qrabbit.R

/** Asked once more after the agreement was declined: "同意并继续" or "不同意并退出". */
class PrivacyPolicyRemainDialog : MBBaseDialog<DialogPrivacyPolicyRemainBinding>() {

    /**
     * When unset, a tap on this button only closes the dialog.
     */
    var onAgree: (() -> Unit)? = null

    var onDisagree: (() -> Unit)? = null

    override fun getLayoutId(): Int = R.layout.dialog_privacy_policy_remain

    override fun cancelable(): Boolean = false

    override fun initListener() {
        binding.tvAgree.setSingleClick {
            // Dismissed before the callback runs, allowing state loss, so it still closes if the
            // screen's state was already saved.
            dismissAllowingStateLoss()
            onAgree?.invoke()
        }
        binding.tvDisagree.setSingleClick {
            dismissAllowingStateLoss()
            onDisagree?.invoke()
        }
    }
}
