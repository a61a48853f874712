package com.net.common.ui.login

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import appserver.AppServer
import com.net.common.ext.navigation
import com.net.common.manager.UserManager
import com.net.common.ui.mine.startApp
import com.net.common.ui.vest.VestTestSupport.app
import com.net.common.ui.vest.VestTestSupport.click
import com.net.common.ui.vest.VestTestSupport.opened
import com.net.common.ui.vest.VestTestSupport.waitUntil
import com.net.common.ui.web.WebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    /**
     * Counts only the send-code requests the server received.
     */
    private fun sent(server: AppServer) = server.requests.count { it.endsWith("api/login/sendPhoneLoginVerifyCode") }

    /**
     * Moves the main looper's clock forward, running the countdown's delayed ticks without real
     * waiting.
     */
    private fun passTime(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun aRouteThatNeedsLoginSignsInBySmsCodeAndThenOpens() {
        val server = AppServer.start()
        try {
            val guest = startApp(server)
            // A resumed screen for the route to start from.
            Robolectric.buildActivity(AppCompatActivity::class.java).setup()

            // A guest has no bound account: the route opens the login screen instead.
            "/app/WebActivity?url=https%3A%2F%2Fh5.test%2Fvip&requiredLogin=true".navigation()
            val login = opened(LoginActivity::class.java)
            val b = login.binding
            val phone = "13800000001"
            b.etPhone.setText(phone)

            // The code is sent, and the button counts down; meanwhile it sends no other code.
            click(b.tvSendCode)
            waitUntil("the code sent") { !b.tvSendCode.isEnabled }
            val code = server.state.smsCode(phone)!!
            // The countdown starts at 60 s as soon as the code is sent.
            assertEquals("60s后重新获取", b.tvSendCode.text.toString())
            assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast())
            passTime(10)
            // Ten seconds on, the label reads 50 or 51 depending on where the first tick fell.
            assertTrue(b.tvSendCode.text.toString(), b.tvSendCode.text.toString() in setOf("50s后重新获取", "51s后重新获取"))
            assertFalse(b.tvSendCode.isEnabled)
            click(b.tvSendCode)
            // A tap while counting down sends no new request, and the server's code stays the
            // same.
            assertEquals(1, sent(server))
            assertEquals(code, server.state.smsCode(phone))

            // Without the agreement ticked nothing is asked; a wrong code is refused by the server.
            b.etCode.setText(if (code == "111111") "222222" else "111111")
            click(b.tvLogin)
            // With the box unticked, no login request is made.
            assertEquals("请先阅读并同意用户协议和隐私政策", ShadowToast.getTextOfLatestToast())
            b.cbAgree.isChecked = true
            click(b.tvLogin)
            waitUntil("the refusal") { ShadowToast.getTextOfLatestToast() == "验证码错误" }
            // The refusal came from the single login request.
            assertEquals(1, server.requests.count { it.endsWith("api/login/loginByPhoneVerify") })
            assertFalse(UserManager.isUserBindAccount())
            assertFalse(login.isFinishing)

            // At the end of the countdown a code can be asked for again.
            passTime(51)
            assertTrue(b.tvSendCode.isEnabled)
            assertEquals("重新获取", b.tvSendCode.text.toString())

            // The right code: the guest's account is bound to the phone, its new token kept, and the route goes on.
            b.etCode.setText(code)
            click(b.tvLogin)
            waitUntil("the sign-in") { login.isFinishing }
            // The guest keeps its userId; binding the phone gives it a new token, which the app
            // stores.
            val user = server.state.users.getValue(guest.userId)
            assertEquals(phone, user.phone)
            assertEquals(user.token, UserManager.getUserToken())
            assertEquals(guest.userId, UserManager.userID)
            assertTrue(UserManager.isUserBindAccount())
            // After the sign-in, the routerUrl the login screen was opened with is followed.
            val next = shadowOf(app).nextStartedActivity
            assertEquals(WebActivity::class.java.name, next.component?.className)
            assertEquals("https://h5.test/vip", next.getStringExtra("url"))
        } finally {
            server.stop()
        }
    }
}
