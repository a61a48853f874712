package com.net.common.ui.splash

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.net.common.MyApplication
import com.net.common.base.MBBaseActivity
import com.net.common.databinding.ActivitySplashBinding
import com.net.common.ext.navigation
import com.net.common.ext.request
import com.net.common.manager.DataStoreManager
import com.net.common.manager.RouterManager
import com.net.common.network.Request
import com.net.common.ui.main.MainActivity
import com.zalrotia.qrabbit.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The launcher. On the first run the user is asked to agree to the user agreement and the privacy
 * policy (declining twice leaves); once agreed, the app's business starts (start-up report, start
 * jump, tab list) and the main screen opens when the tab list is stored, or after [START_TIMEOUT]
 * when the start-up does not get that far.
 */
@Route(path = RouterManager.ROUTER_SPLASH)
class SplashActivity : MBBaseActivity<ActivitySplashBinding, SplashViewModel>() {

    companion object {
        /** How long the splash waits for the start-up before it opens the main screen anyway (ms). */
        const val START_TIMEOUT = 5000L
    }

    /** The main screen was opened; later signals (the timeout, a late "business") are ignored. */
    private var jumped = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // The base screen has the router inject it, and the agreement's links open through the
        // router, while the app starts the router only with the business (after the agreement):
        // the launcher starts it first (a second init does nothing).
        ARouter.init(application)
        super.onCreate(savedInstanceState)
    }

    override fun getLayoutId(): Int = R.layout.activity_splash

    override fun showTitleBar(): Boolean = false

    override fun fitsSystemWindows(): Boolean = false

    override fun getPageCode(): String = "splashPage"

    override fun getPageName(): String = "启动页"

    override fun initView() {
        super.initView()
        if (DataStoreManager.isAgreeFirstRule) {
            startBusiness()
        } else {
            showPrivacyPolicy()
        }
    }

    /** The agreement, its links filled in when getUrlConfigList answers (without them when it fails). */
    private fun showPrivacyPolicy() {
        val dialog = PrivacyPolicyDialog()
        dialog.onAgree = { agree() }
        dialog.onDisagree = { showPrivacyPolicyRemain() }
        dialog.show(supportFragmentManager, PrivacyPolicyDialog::class.java.simpleName)
        // The dialog is already showing when this asks for the list; a failed request leaves the
        // text without links.
        Request.getAgreementList().request(false, viewModel, success = { list ->
            dialog.agreements = list.orEmpty()
        })
    }

    private fun showPrivacyPolicyRemain() {
        val dialog = PrivacyPolicyRemainDialog()
        dialog.onAgree = { agree() }
        // Declining a second time closes the launcher.
        dialog.onDisagree = { finish() }
        dialog.show(supportFragmentManager, PrivacyPolicyRemainDialog::class.java.simpleName)
    }

    private fun agree() {
        // Stored before the start, so later launches skip the agreement.
        DataStoreManager.isAgreeFirstRule = true
        startBusiness()
    }

    private fun startBusiness() {
        // The tag is moved to the main thread before goMain, which sets jumped and opens screens.
        MyApplication.instance.initBusiness { tag ->
            // "business" comes once the tab list is stored; "startJump" needs no waiting here.
            if (tag == "business") runOnUiThread { goMain() }
        }
        // Runs in lifecycleScope, so the timeout is dropped if the screen is destroyed first.
        lifecycleScope.launch {
            delay(START_TIMEOUT)
            goMain()
        }
    }

    private fun goMain() {
        // Whichever comes first, "business" or the timeout, opens the main screen; the later one
        // returns here.
        if (jumped || isFinishing || isDestroyed) return
        jumped = true
        MainActivity.init()
        RouterManager.ROUTER_MAIN.navigation()
        finish()
    }
}
