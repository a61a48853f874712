/*
 * Holds the chosen push SDKs keyed by type and forwards calls to them. setStrategy fills the map
 * through PushSDKFactory; initSdk and the register methods then forward to every SDK in the map at
 * that moment. An SDK added afterwards gets neither init nor listeners unless those calls are
 * repeated.
 */
package com.xy.push.strategy

import android.app.Application
import com.xy.push.base.IPushOutInterface
import com.xy.push.base.IPushSDK
import com.xy.push.consts.SDK_TYPE
import com.xy.push.factory.PushSDKFactory
import com.xy.push.interfaces.OnPushMessageReceiver
import com.xy.push.interfaces.OnRegisterListener
import com.xy.push.interfaces.OnXYPushMessageReceiver

/**
 * sdk策略传递方式
 */
internal class SDKStrategyContext :
    IPushOutInterface {

    /**
     * At most one SDK per type; setting a type again replaces the old instance.
     */
    val pushSDKs: MutableMap<SDK_TYPE, IPushSDK> = mutableMapOf()

    fun getPushSDK(type: SDK_TYPE): IPushSDK? {
        return pushSDKs[type]
    }

    fun initSdk(context: Application, onRegisterListener: OnRegisterListener?) {
        // With an empty map this does nothing.
        pushSDKs.values.forEach { sdk ->
            sdk.init(context, onRegisterListener)
        }
    }

    /**
     * 注册点击消息通知监听,通知的提示与点击统一处理
     * @param listener OnPushMessageReceiver
     */
    override fun registerOnPushReceiver(listener: OnPushMessageReceiver) {
        pushSDKs.values.forEach { sdk ->
            sdk.registerOnPushReceiver(listener)
        }
    }

    /**
     * 注册xy推送消息通知监听
     * @param listener OnXYPushMessageReceiver
     */
    override fun registerOnXYPushReceiver(listener: OnXYPushMessageReceiver) {
        pushSDKs.values.forEach { sdk ->
            sdk.registerOnXYPushReceiver(listener)
        }
    }

    fun setStrategy(type: SDK_TYPE) {
        // A null result from the factory leaves any existing entry for this type in place.
        PushSDKFactory.createPushSDK(type)?.also { pushSDK ->
            pushSDKs[type] = pushSDK
        }
    }

    fun setStrategy(type: Array<SDK_TYPE>) {
        // Types are created in array order, and each failure affects only its own type.
        type.forEach { strategy ->
            setStrategy(strategy)
        }
    }

}
