/*
 * Drives SMS login: phone, code and checked are observable fields the screen binds, and
 * sendSmsCode and doLoginBySms send requests through the request extension and publish successes
 * to LiveData. A successful code send sets canStartTimeDown, which startSendSmCodeTimeDown needs
 * before it begins a fresh 60-count countdown. Each tick is stored in remainTime, so a later call
 * can resume from the remaining value, and the finish callback resets the job and flags.
 */
package com.net.common.ui.login

import android.app.Application
import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.MutableLiveData
import com.net.common.base.MBBaseViewModel
import com.net.common.bean.UserLoginTokenBean
import com.net.common.ext.request
import com.net.common.network.Request
import com.net.common.util.TimeUtil
import com.net.common.util.TrackUtil
import e.m.a.o
import kotlinx.coroutines.Job

class LoginViewModel(application: Application) : MBBaseViewModel(application) {

    /**
     * Set only for a fresh countdown and cleared in its finish listener; while it is non-null, no
     * second fresh countdown can start.
     */
    var timeDownJob: Job? = null

    //======data========
    val tokenBeanData = MutableLiveData<UserLoginTokenBean>()
    val sendCodeData = MutableLiveData<Any?>()

    /**
     * Last tick value; for example, if the ticks reached 42 and the method is called again without
     * a fresh start, the countdown resumes from 42.
     */
    var remainTime = 0L
    /**
     * Set only by a successful sendSmsCode and cleared when a countdown finishes, so each send
     * allows one fresh countdown.
     */
    var canStartTimeDown = false

    var phone = ObservableField<String>()
    var code = ObservableField<String>()
    var checked = ObservableField<Boolean>(false)

    fun sendSmsCode(sendType: String? = null) {
        // Failures already marked handlered are not reported again; success also enables the
        // countdown.
        Request.getSmsLoginCode(phone.get()).request(this, showLoading = false, showErrorMsg = false,
            failHandler = {
                if (!it.handlered) {
                    o.i(it.message)
                }
            }, successHandler = { response ->
                canStartTimeDown = true
                sendCodeData.value = response
                o.i("验证码已发送")
            })
    }

    /**
     * The defaults read the bound fields at call time, and a null success response leaves
     * tokenBeanData unchanged.
     */
    fun doLoginBySms(
        userPhone: String? = phone.get(),
        smsCode: String? = code.get()
    ) {
        Request.doLoginBySms(userPhone, smsCode).request(this, showLoading = false, showErrorMsg = false,
            failHandler = {
                if (!it.handlered) {
                    o.i(it.message)
                    it.message?.apply {
                        // Failures whose message mentions the verification code are tracked as
                        // "2"; all other failures are only shown.
                        if (this.contains("验证码")) {
                            TrackUtil.loginClick("2")
                        }
                    }
                }
            }, successHandler = { response ->
                TrackUtil.loginClick("4")
                response?.apply {
                    tokenBeanData.value = this
                }
            })
    }

    fun startSendSmCodeTimeDown(
        lifeScope: LifecycleCoroutineScope,
        onTick: ((Long) -> Unit)? = null,
        onFinish: (() -> Unit)? = null
    ) {
        // With no fresh start allowed and remainTime at zero, neither branch runs and the call
        // does nothing.
        if (timeDownJob == null && canStartTimeDown) {
            timeDownJob = TimeUtil.countDown(
                60,
                tickListener = {
                    remainTime = it
                    onTick?.invoke(it)
                },
                finishListener = {
                    timeDownJob?.cancel()
                    timeDownJob = null
                    canStartTimeDown = false
                    onFinish?.invoke()
                },
                lifecycleScope = lifeScope
            )
        } else if (remainTime > 0) {
            // Resume a countdown that was interrupted, from the time still left
            TimeUtil.countDown(
                remainTime,
                tickListener = {
                    remainTime = it
                    onTick?.invoke(it)
                },
                finishListener = {
                    timeDownJob?.cancel()
                    timeDownJob = null
                    remainTime = 0L
                    canStartTimeDown = false
                    onFinish?.invoke()
                },
                lifecycleScope = lifeScope
            )
        }
    }
}
