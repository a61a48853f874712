/*
 * Base dialog fragment that inflates a data-binding layout, creates a view model lazily from the
 * subclass's generic type argument, and sizes and styles the dialog window from overridable hooks.
 * onCreate sets the style, onCreateView sets binding and runs initView, initListener and
 * initViewObservable, and onActivityCreated then applies cancelability, animation, insets
 * handling, gravity, size and dim to the window. show is routed through showAllowingStateLoss,
 * which skips adding when the fragment is already added or its tag is taken. A single lazily
 * created loading dialog is kept per instance and shared by showLoading and dismissLoading.
 */
package com.xy.xframework.base

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.xy.common.ext.debugLog
import com.xy.xframework.R
import com.xy.xframework.dialog.loading.LoadingDialogProvider
import com.xy.xframework.extensions.getScreenWidth
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * 自定义dialog
 */
abstract class XDialogFragment<VB : ViewDataBinding, VM : XBaseViewModel> : DialogFragment() {
    /**
     * Set in onCreateView; the insets listener in onActivityCreated reads it, which works because
     * onCreateView runs first.
     */
    lateinit var binding: VB
    /**
     * Created on the first showLoading and reset to null by dismissLoading, so the next
     * showLoading builds a new dialog with the title passed then.
     */
    var loadingDialog: Dialog? = null
    /**
     * Lazy, so the view model is only created on first access, with the class from
     * getViewModelType and the store of this fragment.
     */
    val viewModelDialog: VM by viewModels()

    //布局
    abstract val layoutId: Int

    //初始化控件
    abstract fun initView()

    //初始化监听
    abstract fun initListener()

    //获取宽度
    open fun getWidth(): Int {
        return requireContext().getScreenWidth()
    }

    //获取高度
    open fun getHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    //获取gravity
    open fun getGravity(): Int {
        return Gravity.CENTER
    }

    //左右边距
    open fun getMargin() = 0

    //是否可以点击取消
    open fun cancelable() = true

    //是否隐藏背景阴影
    open fun hideBackgroundShadow(): Boolean {
        return false
    }

    //阴影透明度
    open fun getBackgroundDimAmount(): Float {
        return 0.5f
    }

    //动画
    open fun getAnimation(): Int {
        // -1 means no custom window animation is set.
        return -1
    }

    open fun fitsSystemWindows(): Boolean {
        return true
    }

    //从泛型参数中获取ViewModel类型，取不到时使用XBaseViewModel
    @Suppress("UNCHECKED_CAST")
    open fun getViewModelType(): Class<VM> {
        // For class A : XDialogFragment<ABinding, AVM>, this is parameterized with two arguments
        // and index 1 gives AVM.
        val type: Type? = javaClass.genericSuperclass
        if (type is ParameterizedType && type.actualTypeArguments.size == 2) {
            return type.actualTypeArguments[1] as Class<VM>
        }
        // For class B : A(), B's generic superclass is the plain class A, so A's own superclass
        // XDialogFragment<ABinding, AVM> is checked instead; only one level up is searched.
        val superType: Type? = javaClass.superclass.genericSuperclass
        if (superType is ParameterizedType && superType.actualTypeArguments.size == 2) {
            return superType.actualTypeArguments[1] as Class<VM>
        }
        // Reached when neither level has exactly two type arguments.
        return XBaseViewModel::class.java as Class<VM>
    }

    /**
     * Takes the class from getViewModelType at runtime instead of a reified type parameter; a null
     * factoryProducer leaves the default factory in use.
     */
    fun Fragment.viewModels(
        ownerProducer: () -> ViewModelStoreOwner = { this },
        factoryProducer: (() -> ViewModelProvider.Factory)? = null
    ): Lazy<VM> {
        return this.createViewModelLazy(
            getViewModelType().kotlin,
            { ownerProducer().viewModelStore },
            factoryProducer
        )
    }

    override fun dismiss() {
        super.dismiss()
        debugLog("dialogManager dismiss() -> ${this.javaClass.simpleName}", "XFramework")
    }

    override fun dismissAllowingStateLoss() {
        try {
            super.dismissAllowingStateLoss()
            debugLog("dialogManager dismissAllowingStateLoss() -> ${this.javaClass.simpleName}", "XFramework")
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Runs after onCreateView, so the dialog window and binding both exist here.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        isCancelable = cancelable()
        dialog?.window?.let { window ->
            if (isCancelable) {
                // Replaces the window background with a ColorDrawable that has no color set, only
                // when the dialog can be cancelled.
                window.setBackgroundDrawable(ColorDrawable())
            }
            if (getAnimation() != -1) {
                window.setWindowAnimations(getAnimation())
            }
            if (!fitsSystemWindows()) {
                //内容延伸到刘海和系统栏区域
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    window.attributes?.apply {
                        layoutInDisplayCutoutMode =
                            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                    }
                    window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                } else {
                    val layoutParams = window.attributes
                    layoutParams.flags = layoutParams.flags or
                            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    layoutParams.flags = layoutParams.flags or
                            WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
                    window.attributes = layoutParams
                }

                // Pads the root by the system bar insets on the left, right and bottom but not the
                // top, so content may extend under the status bar; returning CONSUMED stops the
                // insets reaching child views.
                ViewCompat.setOnApplyWindowInsetsListener(window.decorView) { _, insets ->
                    val navigationBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                    binding.root.setPadding(
                        navigationBars.left,
                        0,
                        navigationBars.right,
                        navigationBars.bottom
                    )
                    WindowInsetsCompat.CONSUMED
                }
            }
            window.attributes?.apply {
                gravity = getGravity()
                // With a 1080 px screen width and a margin of 100, the window width is 980; the
                // margin is subtracted once, not per side.
                width = getWidth() - getMargin()
                height = getHeight()
                if (hideBackgroundShadow()) {
                    dimAmount = 0.0f
                } else {
                    dimAmount = getBackgroundDimAmount()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate because the style must be set before the dialog is created.
        setStyle(
            STYLE_NO_TITLE,
            R.style.DialogFullScreen
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated with no parent, so the root's layout params come from the window attributes set
        // in onActivityCreated.
        binding = DataBindingUtil.inflate(inflater, layoutId, null, false)
        initView()
        initListener()

        initViewObservable()
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        debugLog("dialogManager onDestroy() -> ${this.javaClass.simpleName}", "XFramework")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        debugLog("dialogManager onDestroyView() -> ${this.javaClass.simpleName}", "XFramework")
    }

    override fun onDetach() {
        super.onDetach()
        debugLog("dialogManager onDetach() -> ${this.javaClass.simpleName}", "XFramework")
    }

    override fun onPause() {
        super.onPause()
        debugLog("dialogManager onPause() -> ${this.javaClass.simpleName}", "XFramework")
    }

    override fun onResume() {
        super.onResume()
        debugLog("dialogManager onResume() -> ${this.javaClass.simpleName}", "XFramework")
    }

    /**
     * If super.onStart throws, the dialog is dismissed instead of letting the exception escape;
     * dismissAllowingStateLoss catches its own failures.
     */
    override fun onStart() {
        try {
            super.onStart()
            debugLog("dialogManager onStart() -> ${this.javaClass.simpleName}", "XFramework")
        } catch (e: Exception) {
            e.printStackTrace()
            dismissAllowingStateLoss()
        }
    }

    override fun onStop() {
        super.onStop()
        debugLog("dialogManager onStop() -> ${this.javaClass.simpleName}", "XFramework")
    }

    /**
     * Every show call goes through showAllowingStateLoss, so showing never fails because state was
     * already saved.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        debugLog("dialogManager show() -> ${this.javaClass.simpleName}", "XFramework")
        showAllowingStateLoss(manager, tag)
    }

    open fun showAllowingStateLoss(manager: FragmentManager, tag: String?) {
        // A second show while already added does nothing, and a non-null tag already held by
        // another fragment in the manager also skips the add.
        if (!isAdded) {
            if (tag != null) {
                if (manager.findFragmentByTag(tag) != null) {
                    return
                }
            }
            try {
                // Sets the private flags that DialogFragment's dismiss path checks, so a later
                // dismiss is not ignored; a missing field only prints the stack trace.
                val dismissed = DialogFragment::class.java.getDeclaredField("mDismissed")
                dismissed.isAccessible = true
                dismissed.set(this, false)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                val shownByMe = DialogFragment::class.java.getDeclaredField("mShownByMe")
                shownByMe.isAccessible = true
                shownByMe.set(this, true)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                val ft = manager.beginTransaction().apply {
                    add(this@XDialogFragment, tag)
                }
                // Allowing state loss means the add can be lost if the host state is restored.
                ft.commitAllowingStateLoss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    /**
     * Synchronized on this fragment together with both showLoading overloads, so clearing and
     * creating the shared loadingDialog do not interleave.
     */
    @Synchronized
    open fun dismissLoading() {
        try {
            loadingDialog?.apply {
                if (isShowing) {
                    dismiss()
                }
            }
            loadingDialog = null
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    @Synchronized
    open fun showLoading(
        title: String? = "",
        isCancelable: Boolean = true,
        isCancelOutside: Boolean = false,
        onCancelListener: DialogInterface.OnCancelListener? = null
    ) {
        // Passes 1 as showType; showType is not used when building or showing the dialog.
        showLoading(1, title, isCancelable, isCancelOutside, onCancelListener)
    }

    @Synchronized
    open fun showLoading(
        showType: Int = 1,
        title: String? = "",
        isCancelable: Boolean = true,
        isCancelOutside: Boolean = false,
        onCancelListener: DialogInterface.OnCancelListener? = null
    ) {
        // If context is null because the fragment is detached, loadingDialog stays null and the
        // later calls do nothing.
        if (loadingDialog == null) {
            context?.apply {
                loadingDialog = LoadingDialogProvider.createLoadingDialog(this, title)
            }
        }
        // When the dialog is already showing, the new cancel settings and listener are not
        // applied.
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            return
        }
        loadingDialog?.setCancelable(isCancelable)
        loadingDialog?.setCanceledOnTouchOutside(isCancelOutside)
        loadingDialog?.setOnCancelListener(onCancelListener)
        loadingDialog?.show()
    }

    /**
     * 初始化数据观察，子类按需重写
     */
    open fun initViewObservable() {

    }

}
