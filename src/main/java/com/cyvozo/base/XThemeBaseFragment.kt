package com.cyvozo.base

import androidx.databinding.ViewDataBinding
import com.xy.xframework.BR
import com.xy.xframework.base.XBaseFragment

/**
 * Base fragment of the theme layer: page code and name, extend and business params.
 */
abstract class XThemeBaseFragment<T : ViewDataBinding, VM : XThemeBaseViewModel> : XBaseFragment<T, VM>() {

    /**
     * The runtime class's simple name, which also serves as page code and page name.
     */
    val TAG: String = javaClass.simpleName

    /** Pages that show the server's operation dialogs and floating icons turn these on. */
    open var baseSwitchShowOpDialog = false
    open var baseSwitchShowFloatView = false

    /**
     * The fragment's own extend_param wins. Without one it falls back to the host's intent extra,
     * and to null outside an XThemeBaseActivity.
     */
    open val extendParams: String?
        get() = arguments?.getString("extend_param") ?: (activity as? XThemeBaseActivity<*, *>)?.getExtendParams()

    override fun initVariableId(): Int = BR.viewModel

    override fun initView() {
    }

    open fun getPageCode(): String = TAG

    open fun getPageName(): String = TAG

    open fun getCurrentFragment(): XThemeBaseFragment<*, *>? = null

    open fun getBusinessParams(): MutableMap<String, Any?>? = mutableMapOf()
}
