// Stand-in for the pay SDK (com.zalrotia.pay, not served): called members only. Pay always answers
// unpaid and WeChat/Alipay sign-in always refuses, asynchronously on the main thread.
package com.zalrotia.pay

import android.os.Handler
import android.os.Looper
import com.xy.xframework.bean.AuthResult
import com.xy.xframework.bean.AuthState
import okhttp3.Interceptor

object PayManager {
    var domain: String? = null
        private set
    var interceptor: Interceptor? = null
        private set

    /** Test hook: a trade number here makes the next startSimplePay report paid. Nothing in the program sets it. */
    var testNextPaidTradeNo: String? = null

    private fun post(r: () -> Unit) { Handler(Looper.getMainLooper()).post(r) }

    fun initPay(domain: String, interceptor: Interceptor, callback: PayInitCallback?) {
        this.domain = domain
        this.interceptor = interceptor
        post { callback?.onInitResult(true, null) }
    }

    fun startWxSimpleAuth(appId: String, bindType: String?, listener: PayAuthListener?) =
        refuse(ErrorCode.CODE_1009, listener)

    fun startAliSimpleAuth(authInfo: String?, trackData: String?, listener: PayAuthListener?) =
        refuse(ErrorCode.CODE_1010, listener)

    private fun refuse(code: ErrorCode, listener: PayAuthListener?) = post {
        listener?.authCallBack(AuthResult().apply {
            authState = AuthState.AUTH_FAIL
            resultStatus = code.CODE
            resultMsg = code.MSG
        })
    }

    fun startSimplePay(params: PayParams, listener: ISimplePayListener?) {
        val paid = testNextPaidTradeNo
        testNextPaidTradeNo = null
        post {
            if (paid != null) listener?.paySuccess(params.webViewUuid, paid)
            else listener?.payError(params.webViewUuid, params.outTradeNo,
                ErrorCode.CODE_1001.CODE, ErrorCode.CODE_1001.MSG, null)
        }
    }

    /** Confirms a payment made in a web page; with no payment made there is nothing to confirm. */
    fun paySuccess() {}
}

/** The initPay callback type. */
interface PayInitCallback {
    fun onInitResult(isSuccess: Boolean, msg: String?) {}
}

/** Pay request as H5 sends it (parsed by fastjson). */
class PayParams {
    var webViewUuid: String? = null
    var outTradeNo: String? = null
}

open class PayAuthListener {
    open fun authCallBack(authResult: AuthResult?) {}
}

open class ISimplePayListener {
    open fun paySuccess(webViewUuid: String?, tradeNo: String?) {}
    open fun payError(webUuid: String?, tradeNo: String?, errCode: String?, errMsg: String?, throwable: Throwable?) {}
    open fun onPayCancel(webUuid: String?, tradeNo: String?, errCode: String, errMsg: String) {}
}

interface IPayListener {
    fun payFail(webViewUuid: String?, outTradeNo: String?, code: String, msg: String)
}

class PrePayResult {
    var outTradeNo: String? = null
    var prePayStr: String? = null
    var httpReferer: String? = null
}

enum class ErrorCode(val CODE: String, val MSG: String) {
    CODE_1001("1001", "支付调起失败"),
    CODE_1003("1003", "页面已销毁"),
    CODE_1009("1009", "未安装微信或者微信版本过低"),
    CODE_1010("1010", "未安装支付宝客户端")
}
