package com.net.common.base

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.xy.xframework.lifecycle.ActivityManager

/**
 * The app's plain dialog: a data-binding layout in a centred, untitled window; shown on the screen
 * on top with [show].
 */
abstract class MBBaseDialog<B : ViewDataBinding> : DialogFragment() {

    lateinit var binding: B

    abstract fun getLayoutId(): Int

    open fun initView() {}

    open fun initListener() {}

    /** Back key and outside taps close the dialog. */
    open fun cancelable(): Boolean = true

    open fun getGravity(): Int = Gravity.CENTER

    /** A window animation style, or -1 for none. */
    open fun getAnimation(): Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Theme 0 keeps the default dialog theme; no title, so the layout fills the window.
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        // Both the back key and outside taps follow this flag.
        isCancelable = cancelable()
        // binding is set before initView and initListener run, so both may use it.
        initView()
        initListener()
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart, once the window exists. Transparent, so the layout's own background and
        // corners show; wrap size, so the window fits the layout.
        dialog?.window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.attributes = window.attributes.apply {
                gravity = getGravity()
                width = ViewGroup.LayoutParams.WRAP_CONTENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            // -1 keeps the theme's own window animation.
            if (getAnimation() != -1) window.setWindowAnimations(getAnimation())
        }
    }

    /** Shows on the screen on top; does nothing when there is none or it is finishing. */
    fun show() {
        val activity = ActivityManager.currentActivity as? FragmentActivity ?: return
        // isAdded stops this instance from being shown twice; the tag is the class name.
        if (activity.isFinishing || isAdded) return
        show(activity.supportFragmentManager, javaClass.simpleName)
    }
}
