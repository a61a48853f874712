/*
 * Starts an H5 payment by loading the prepay string as a URL into a WebBaseFragment hosted in a
 * 1x1 container on the activity's content view. The Wechat and Alipay entry points first check
 * that the app is installed, then share startPay, which validates the prepay string and the
 * activity before building the fragment. Each early failure is reported through
 * IPayListener.payFail with an ErrorCode and returns without adding the fragment. A lifecycle
 * observer kept in the object's fields ties cleanup to the activity's destruction, and
 * removeObserver lets callers detach it sooner.
 */
package com.zalrotia.pay.h5pay

import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.zalrotia.pay.ErrorCode
import com.zalrotia.pay.IPayListener
import com.zalrotia.pay.PrePayResult
import com.zalrotia.pay.R
import com.zalrotia.pay.ext.isAliPayInstalled
import com.zalrotia.pay.ext.isWechatInstalled
import com.xy.common.ext.toJsonString
import com.xy.xframework.web.WebBaseFragment
import e.m.a.i

object H5Pay {

    /**
     * Observer and lifecycle from the latest startPay call; both are set back to null when that
     * activity is destroyed.
     */
    var lifecycleObserver: DefaultLifecycleObserver? = null
    var lifecycle: Lifecycle? = null

    fun startPayH5Wechat(
        activity: FragmentActivity,
        webViewUuid: String? = null,
        prePayResult: PrePayResult,
        payListener: IPayListener?
    ) {
        // A missing Wechat app fails with CODE_1009 before any view or fragment work, so no
        // container is created.
        if (!activity.isWechatInstalled()) {
            "未安装微信或者微信版本过低！".i()
            payListener?.payFail(
                webViewUuid,
                prePayResult.outTradeNo,
                ErrorCode.CODE_1009.CODE,
                ErrorCode.CODE_1009.MSG
            )
            return
        }
        startPay(activity, webViewUuid, prePayResult, payListener)
    }


    fun startPayH5Ali(
        activity: FragmentActivity,
        webViewUuid: String? = null,
        prePayResult: PrePayResult,
        payListener: IPayListener?
    ) {
        if (!activity.isAliPayInstalled()) {
            "您还未安装支付宝客户端！".i()
            payListener?.payFail(
                webViewUuid,
                prePayResult.outTradeNo,
                ErrorCode.CODE_1010.CODE,
                ErrorCode.CODE_1010.MSG
            )
            return
        }
        startPay(activity, webViewUuid, prePayResult, payListener)
    }

    private fun startPay(
        activity: FragmentActivity,
        webViewUuid: String? = null,
        prePayResult: PrePayResult,
        payListener: IPayListener?
    ) {
        val prePayOrderStr = prePayResult.prePayStr
        // A null or empty prepay string leaves nothing to load, reported as CODE_1001 together
        // with the trade number.
        if (prePayOrderStr.isNullOrEmpty()) {
            payListener?.payFail(
                webViewUuid,
                prePayResult.outTradeNo,
                ErrorCode.CODE_1001.CODE,
                ErrorCode.CODE_1001.MSG
            )
            return
        }
        // A destroyed activity cannot host the fragment; this failure passes null instead of the
        // trade number, unlike the other failures.
        if (activity.isDestroyed) {
            payListener?.payFail(
                webViewUuid,
                null,
                ErrorCode.CODE_1003.CODE,
                ErrorCode.CODE_1003.MSG
            )
            return
        }
        lifecycleObserver = null
        val rootView = activity.findViewById<ViewGroup>(android.R.id.content)
        // Reuses the container left by an earlier payment and empties it, so repeated payments do
        // not stack containers on the content view.
        var frameLayout = rootView.findViewById(R.id.pay_frame_layout) as FrameLayout?
        if (frameLayout == null) {
            frameLayout = FrameLayout(activity).apply {
                id = R.id.pay_frame_layout
            }
            // Added with a width and height of 1 pixel, so the payment page takes up almost no
            // screen space.
            rootView.addView(frameLayout, 1, 1)
        } else {
            frameLayout.removeAllViews()
        }
        val h5PayFragment = WebBaseFragment()
        h5PayFragment.set1Px(true)
        h5PayFragment.setWebCallback {
            // 支付页打开失败
            payListener?.payFail(
                webViewUuid,
                prePayResult.outTradeNo,
                ErrorCode.CODE_1001.CODE,
                ErrorCode.CODE_1001.MSG
            )
        }
        val args = Bundle()
        args.putString("url", prePayResult.prePayStr?.toString())
        // The Referer header is passed only when httpReferer is non-empty, serialized as a
        // one-entry JSON map under the "referer" argument.
        prePayResult.httpReferer?.let {
            if (it.isNotEmpty()) {
                val headerMap = LinkedHashMap<String, String>()
                headerMap["Referer"] = prePayResult.httpReferer!!
                args.putString("referer", headerMap.toJsonString())
            }
        }
        h5PayFragment.arguments = args
        val transaction = activity.supportFragmentManager.beginTransaction()
        transaction.replace(R.id.pay_frame_layout, h5PayFragment)
        // commitAllowingStateLoss lets the replace go through even after the activity has saved
        // its state, where commit would throw.
        transaction.commitAllowingStateLoss()
        // Unregisters itself and clears the stored fields when the activity is destroyed, so the
        // activity is not kept here.
        lifecycleObserver = object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                activity.lifecycle.removeObserver(this)
                lifecycleObserver = null
                lifecycle = null
            }
        }
        lifecycleObserver?.let {
            lifecycle = activity.lifecycle
            lifecycle?.addObserver(it)
        }
    }

    /**
     * Detaches the stored observer from the stored lifecycle; does nothing if either one is null.
     */
    fun removeObserver() {
        if (lifecycleObserver != null && lifecycle != null) {
            lifecycle?.removeObserver(lifecycleObserver!!)
        }
    }

}
