/*
 * Provides a generic base activity that inflates a data-binding layout and binds a ViewModel whose
 * class is read from the subclass's second type argument. onCreate runs a fixed sequence: optional
 * grayscale, initParams, setContentView, optional title bar wrapping, binding the ViewModel,
 * status bar setup, swipe-back, UI-event observers, then the subclass hooks initBase, initView,
 * initListener and initViewObservable. ViewModel events drive one cached loading dialog that
 * showLoading creates or reuses and dismissLoading clears, including on destroy.
 */
package com.xy.xframework.base

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.get
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelLazy
import com.xy.xframework.R
import com.xy.xframework.dialog.loading.LoadingDialogProvider
import com.xy.xframework.dialog.loading.ShowDialogEntity
import com.xy.xframework.statusBar.StatusBarUtil
import com.xy.xframework.swipeback.SwipeBackActivityHelper
import com.xy.xframework.swipeback.SwipeBackLayout
import com.xy.xframework.titlebar.GlobalTitleBarProvider
import com.xy.xframework.titlebar.TitleBarBuilder
import com.xy.xframework.titlebar.TitleBarView
import java.lang.reflect.ParameterizedType

abstract class XBaseActivity<T : ViewDataBinding, VM : XBaseViewModel> : AppCompatActivity() {

    /**
     * Assigned in onCreate, so reading it before super.onCreate has run throws for an
     * uninitialized lateinit property.
     */
    lateinit var binding: T

    /**
     * Stays null when showTitleBar returns false or the content frame had no child to wrap.
     */
    var titleBarView: TitleBarView? = null

    /**
     * One instance is reused by every showLoading call until dismissLoading sets it back to null.
     */
    var loadingDialog: Dialog? = null

    private var mHelper: SwipeBackActivityHelper? = null

    private var mSwipeBackLayout: SwipeBackLayout? = null

    /**
     * Created lazily on first access, which in onCreate happens at binding.setVariable.
     */
    val viewModel: VM by viewModels()

    /**
     * Scopes the ViewModel to this activity's ViewModelStore and uses its default factory, with
     * the class supplied by getViewModelType.
     */
    private fun ComponentActivity.viewModels(): Lazy<VM> {
        val factoryPromise = { defaultViewModelProviderFactory }
        return ViewModelLazy(getViewModelType().kotlin, { viewModelStore }, factoryPromise)
    }

    /**
     * 从子类（或父类）声明的泛型参数中取出 ViewModel 类型
     */
    @Suppress("UNCHECKED_CAST")
    private fun getViewModelType(): Class<VM> {
        // For MainActivity : XBaseActivity<MainBinding, MainViewModel>, index 1 gives
        // MainViewModel; one more non-generic subclass level is handled through the superclass,
        // and anything else falls back to XBaseViewModel.
        val genericSuperclass = javaClass.genericSuperclass
        return if (genericSuperclass is ParameterizedType) {
            genericSuperclass.actualTypeArguments[1] as Class<VM>
        } else {
            val parentGenericSuperclass = javaClass.superclass.genericSuperclass
            if (parentGenericSuperclass is ParameterizedType) {
                parentGenericSuperclass.actualTypeArguments[1] as Class<VM>
            } else {
                XBaseViewModel::class.java as Class<VM>
            }
        }
    }

    /**
     * Swipe-back stays off unless a subclass returns false here.
     */
    open fun isSwipeBackClose(): Boolean {
        return true
    }

    /**
     * Read once when the activity is constructed; both the title bar and the status bar color come
     * from this builder.
     */
    private val titleBarBuilder: TitleBarBuilder = GlobalTitleBarProvider.titleBarBuilder

    abstract fun getLayoutId(): Int

    /**
     * The data-binding variable id under which viewModel is set on the binding.
     */
    abstract fun initVariableId(): Int

    abstract fun initView()

    /**
     * Returning false makes the status bar transparent and turns off fitting system windows, so
     * content draws beneath it.
     */
    open fun fitsSystemWindows(): Boolean {
        return true
    }

    open fun initParams() {

    }

    open fun initBase() {

    }

    open fun initListener() {

    }

    open fun initViewObservable() {

    }

    open fun showTitleBar(): Boolean {
        return true
    }

    open fun showGrayTheme(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applied before the content is set so the filter covers the whole decor view.
        if (showGrayTheme()) {
            setGrayActivity()
        }
        // Runs before setContentView, so binding is not yet available inside initParams.
        initParams()
        binding = DataBindingUtil.setContentView(this, getLayoutId())
        // Must follow setContentView because it moves the already inflated layout into a wrapper.
        if (showTitleBar()) {
            addTitleBar()
        }
        binding.setVariable(initVariableId(), viewModel)
        // Lets LiveData-backed binding expressions update with this activity's lifecycle.
        binding.lifecycleOwner = this
        if (fitsSystemWindows()) {
            StatusBarUtil.setStatusBarColor(this, titleBarBuilder.statusBarColor)
        } else {
            StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT)
            StatusBarUtil.setFitsSystemWindows(this, false)
        }
        initSwipeBackLayout()
        // Registered before the subclass hooks so events those hooks trigger have observers.
        registerUIChangeEventCallBack()
        initBase()
        initView()
        initListener()
        initViewObservable()
    }

    open fun initSwipeBackLayout() {
        if (!isSwipeBackClose()) {
            mHelper = SwipeBackActivityHelper(this)
            mHelper?.onActivityCreate()
            mSwipeBackLayout = mHelper?.swipeBackLayout
            mSwipeBackLayout?.setEdgeTrackingEnabled(1)
        }
    }

    /**
     * Moves the first child of the content frame into a LinearLayout inflated from root_layout,
     * which also holds the title bar, then puts the wrapper back in the child's place.
     */
    private fun addTitleBar() {
        val rootView = findViewById<ViewGroup>(android.R.id.content)!!
        if (rootView.childCount > 0) {

            val wrapView = LayoutInflater.from(this).inflate(R.layout.root_layout, null) as LinearLayout
            titleBarView = wrapView.findViewById(R.id.titleBarView)

            val left = rootView[0]
            // The child must leave its old parent before addView, which otherwise throws because
            // it already has a parent.
            rootView.removeView(left)
            wrapView.addView(left, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))

            // By now left.layoutParams are the MATCH_PARENT params assigned just above, so the
            // wrapper fills the content frame.
            rootView.addView(wrapView, left.layoutParams)

            titleBarView?.titleBarBuilder = titleBarBuilder
            titleBarView?.setLeftClickListener {
                onLeftClick()
            }
        }
    }

    /**
     * Default left title-bar action goes back; subclasses override it to change that.
     */
    open fun onLeftClick(){
        onBackPressed()
    }

    private fun registerUIChangeEventCallBack() {

        // Entities posted here must be non-null, since they are dereferenced with !!.
        viewModel.mUiEvent.showDialogEvent.observe(this, { showDialogEntity: ShowDialogEntity? ->
            showLoading(
                showDialogEntity!!.showType, showDialogEntity.title, showDialogEntity.isCancelable,
                showDialogEntity.isCancelOutside, showDialogEntity.onCancelListener
            )
        })

        viewModel.mUiEvent.dismissDialogEvent.observe(this, { v: Void? -> dismissLoading() })

        viewModel.mUiEvent.finishEvent.observe(this, { v: Void? -> finish() })

        viewModel.mUiEvent.onBackPressedEvent.observe(this, { v: Any? -> onBackPressed() })

    }

    /**
     * Dismisses and drops the cached dialog so it is not left on the destroyed activity's window.
     */
    override fun onDestroy() {
        super.onDestroy()
        dismissLoading()
    }

    @Synchronized
    open fun showLoading(
        title: String? = "",
        isCancelable: Boolean = true,
        isCancelOutside: Boolean = false,
        onCancelListener: DialogInterface.OnCancelListener? = null
    ) {
        // Always passes showType 1.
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
        // Showing a dialog on a destroyed activity fails, so the call is skipped then.
        if (!isDestroyed) {
            if (loadingDialog == null) {
                // The title is only used when the dialog is created; while a cached dialog exists,
                // a new title is not applied.
                loadingDialog = LoadingDialogProvider.createLoadingDialog(this, title)
            }
            loadingDialog?.apply {
                // The cancel options are reapplied on every call, so each caller's settings take
                // effect.
                setCancelable(isCancelable)
                setCanceledOnTouchOutside(isCancelOutside)
                setOnCancelListener(onCancelListener)
                show()
            }
        }
    }

    @Synchronized
    open fun dismissLoading() {
        try {
            if (loadingDialog?.isShowing == true) {
                loadingDialog?.dismiss()
            }
            // Cleared even when not showing, so the next showLoading builds a fresh dialog; if
            // dismiss throws, the reference is kept.
            loadingDialog = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // mHelper is non-null only when swipe-back was enabled in initSwipeBackLayout.
        mHelper?.onPostCreate()
    }

    /**
     * 将应用设置成灰色
     */
    fun setGrayActivity() {
        val paint = Paint()
        val cm = ColorMatrix()
        // Saturation 0 turns every color into grayscale; painting the decor view through a
        // hardware layer with this filter grays the whole window.
        cm.setSaturation(0f)

        paint.colorFilter = ColorMatrixColorFilter(cm)

        window.decorView.setLayerType(View.LAYER_TYPE_HARDWARE, paint)
    }

    /**
     * 给statusBar设置颜色
     */
    open fun setStatusBarColor(activity: Activity, colorId: Int) {
        StatusBarUtil.setStatusBarColor(activity, colorId)
    }

}
