package com.net.common.ui.login

import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.net.common.base.MBBaseActivity
import com.net.common.bean.UserInfo
import com.net.common.bean.UserLoginTokenBean
import com.net.common.databinding.ActivityLoginBinding
import com.net.common.ext.navigation
import com.net.common.manager.RouterManager
import com.net.common.manager.UserManager
import com.xy.xframework.extensions.setSingleClick
import com.zalrotia.qrabbit.R
import e.m.a.o

/**
 * Sign-in by SMS code (LoginViewModel): the phone and the code are bound to the view model, the
 * code button sends a code and then counts down (no resend meanwhile), the login button needs the
 * agreement box ticked. Once signed in, the token is stored, the user fetched with it, and the
 * route that asked for login ([routerUrl], from RouterManager's requiredLogin) is opened.
 */
@Route(path = RouterManager.ROUTER_LOGIN)
class LoginActivity : MBBaseActivity<ActivityLoginBinding, LoginViewModel>() {

    /** The route that needed a signed-in user; none when the screen was opened directly. */
    @JvmField
    @Autowired
    var routerUrl: String? = null

    override fun getLayoutId(): Int = R.layout.activity_login

    override fun getPageCode(): String = "loginPage"

    override fun getPageName(): String = "登录"

    override fun initListener() {
        super.initListener()
        binding.tvSendCode.setSingleClick {
            // A code was sent and its countdown is running: no new code until it ends.
            if (viewModel.remainTime > 0) return@setSingleClick
            viewModel.sendSmsCode()
        }
        binding.tvLogin.setSingleClick {
            // != true also treats a null value as not ticked.
            if (viewModel.checked.get() != true) {
                o.i(getString(R.string.login_agree_first))
                return@setSingleClick
            }
            viewModel.doLoginBySms()
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // Also delivered again to a recreated screen, whose countdown then goes on from the time left.
        viewModel.sendCodeData.observe(this) { startTimeDown() }
        viewModel.tokenBeanData.observe(this) { signedIn(it) }
    }

    private fun startTimeDown() {
        // The countdown runs in lifecycleScope, so it stops with the screen. A recreated screen
        // restarts it through sendCodeData.
        viewModel.startSendSmCodeTimeDown(lifecycleScope, onTick = {
            binding.tvSendCode.isEnabled = false
            binding.tvSendCode.text = getString(R.string.login_code_time_down, it.toInt())
        }, onFinish = {
            binding.tvSendCode.isEnabled = true
            binding.tvSendCode.text = getString(R.string.login_code_resend)
        })
    }

    /** Keeps the new token, fetches the user it belongs to (now bound), then goes on to [routerUrl]. */
    private fun signedIn(token: UserLoginTokenBean) {
        // The token is kept before the fetch below, which asks for the user of this token.
        UserManager.updateUserInfo(UserInfo().apply {
            userId = token.userId
            this.token = token.token
        })
        UserManager.requestUserInfo {
            // The answer may come after the screen is closing; then it neither navigates nor
            // finishes again.
            if (isFinishing || isDestroyed) return@requestUserInfo
            // With no route, or a blank one, the screen only closes.
            routerUrl?.takeIf { it.isNotBlank() }?.navigation()
            finish()
        }
    }
}
