package com.xy.xframework.base

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import com.xy.xframework.dialog.loading.LoadingDialogProvider
import java.lang.reflect.ParameterizedType

/**
 * Base fragment, the counterpart of [XBaseActivity]: inflates a data-binding layout, binds the view
 * model (typed by the second type argument) and runs the init hooks in a fixed order at the view's
 * first resume; view model events show and hide the loading dialog or close the screen.
 */
abstract class XBaseFragment<T : ViewDataBinding, VM : XBaseViewModel> : Fragment() {

    lateinit var binding: T

    var loadingDialog: Dialog? = null

    private var initHooksRun = false

    /**
     * Scoped to this fragment's own viewModelStore, not the activity's; the first read needs the
     * fragment attached, which holds from onViewCreated on.
     */
    val viewModel: VM by ViewModelLazy(getViewModelType().kotlin, { viewModelStore }, { defaultViewModelProviderFactory })

    @Suppress("UNCHECKED_CAST")
    private fun getViewModelType(): Class<VM> {
        val type = javaClass.genericSuperclass
        // Index 1 is the position of VM among the type arguments; one class level up is checked
        // before falling back to XBaseViewModel.
        if (type is ParameterizedType) return type.actualTypeArguments[1] as Class<VM>
        val parentType = javaClass.superclass.genericSuperclass
        if (parentType is ParameterizedType) return parentType.actualTypeArguments[1] as Class<VM>
        return XBaseViewModel::class.java as Class<VM>
    }

    abstract fun getLayoutId(): Int

    abstract fun initVariableId(): Int

    abstract fun initView()

    /** Reads the arguments; runs before the layout is inflated. */
    open fun initArgument() {}

    open fun initListener() {}

    open fun initViewObservable() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        initArgument()
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setVariable(initVariableId(), viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        // Observers use viewLifecycleOwner, so they are removed with the view and registered again
        // when a new view is created.
        registerUIChangeEventCallBack()
    }

    /** A page built off screen (a pager's offscreen tab) runs its init hooks when it is first shown. */
    override fun onResume() {
        super.onResume()
        // Cleared in onDestroyView, so each new view runs the hooks once, on its first resume, not
        // on every resume.
        if (initHooksRun) return
        initHooksRun = true
        initView()
        initListener()
        initViewObservable()
    }

    private fun registerUIChangeEventCallBack() {
        viewModel.mUiEvent.showDialogEvent.observe(viewLifecycleOwner) {
            showLoading(it.title, it.isCancelable, it.isCancelOutside, it.onCancelListener)
        }
        viewModel.mUiEvent.dismissDialogEvent.observe(viewLifecycleOwner) { dismissLoading() }
        viewModel.mUiEvent.finishEvent.observe(viewLifecycleOwner) { activity?.finish() }
        viewModel.mUiEvent.onBackPressedEvent.observe(viewLifecycleOwner) { activity?.onBackPressed() }
    }

    open fun showLoading(
        title: String? = "",
        isCancelable: Boolean = true,
        isCancelOutside: Boolean = false,
        onCancelListener: DialogInterface.OnCancelListener? = null
    ) {
        val context = context ?: return
        // Reused while not null, so a later title is ignored until dismissLoading clears it.
        if (loadingDialog == null) loadingDialog = LoadingDialogProvider.createLoadingDialog(context, title)
        loadingDialog?.apply {
            setCancelable(isCancelable)
            setCanceledOnTouchOutside(isCancelOutside)
            setOnCancelListener(onCancelListener)
            show()
        }
    }

    open fun dismissLoading() {
        if (loadingDialog?.isShowing == true) loadingDialog?.dismiss()
        loadingDialog = null
    }

    override fun onDestroyView() {
        initHooksRun = false
        dismissLoading()
        super.onDestroyView()
    }
}
