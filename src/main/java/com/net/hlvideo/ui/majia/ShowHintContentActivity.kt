package com.net.hlvideo.ui.majia

import android.content.pm.ActivityInfo
import com.alibaba.android.arouter.facade.annotation.Route
import com.net.common.base.MBBaseActivity
import com.net.common.base.MBBaseViewModel
import com.net.common.databinding.ActivityShowHintBinding
import com.xy.xframework.extensions.setSingleClick
import com.zalrotia.qrabbit.R

/**
 * 横屏/竖屏提词 (a hint's horizontal and vertical buttons): shows the hint (mHintShowContent, its
 * title and content on two lines) large on black, in landscape for mShowType "Horizontal" and in
 * portrait otherwise.
 */
@Route(path = "/app/ShowHintContentActivity")
class ShowHintContentActivity : MBBaseActivity<ActivityShowHintBinding, MBBaseViewModel>() {

    override fun getLayoutId(): Int = R.layout.activity_show_hint

    override fun showTitleBar(): Boolean = false

    override fun getPageName(): String = "提词"

    override fun initParams() {
        super.initParams()
        // Only the exact string "Horizontal" gives landscape. A missing, differently cased or
        // other mShowType gives portrait.
        requestedOrientation = if (intent?.getStringExtra("mShowType") == "Horizontal") {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun initView() {
        super.initView()
        // The hint is shown as passed, and a missing extra leaves the screen empty.
        binding.hintText.text = intent?.getStringExtra("mHintShowContent")
        binding.backView.setSingleClick { finish() }
    }
}
