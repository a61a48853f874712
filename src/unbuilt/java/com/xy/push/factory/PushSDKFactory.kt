/*
 * Builds push SDK implementations by reflection. Each SDK_TYPE supplies a class name, which is
 * loaded and built with its no-arg constructor, and the instance is kept only if it implements
 * IPushSDK. createPushSDK builds one type and returns null on failure; createPushSDKs tries every
 * type and returns those that succeeded. Exceptions are handed to CatchExceptionManager.
 */
package com.xy.push.factory

import com.xy.commonqrabbit.ext.debugLog
import com.xy.commonqrabbit.ext.errorLog
import com.xy.push.base.IPushSDK
import com.xy.push.consts.SDK_TYPE
import com.xy.rcdc.exception.CatchExceptionManager

/**
 * 获取pushSDK的工厂类
 */
internal object PushSDKFactory {

    internal fun createPushSDK(type: SDK_TYPE): IPushSDK? {
        "PushSDKFactory:createPushSDK 创建 ${type.name} 开始".debugLog("XPush")
        val clazz: Class<*>
        try {
            // When a vendor SDK is not integrated, loading its class throws here and control goes
            // to the catch below.
            clazz = Class.forName(type.sdkName)
            clazz.getConstructor().also { con ->
                con?.newInstance()?.also { sdk ->
                    if (sdk is IPushSDK) {
                        "PushSDKFactory:createPushSDK success 创建 ${type.name} 成功".debugLog("XPush")
                        // This return sits in an inline lambda, so it exits createPushSDK itself.
                        return sdk
                    }
                }
            }
        } catch (e: Exception) {
            CatchExceptionManager.throwException(e)
        }
        "PushSDKFactory:createPushSDK failed ${type.name}创建失败,原因可能是未集成该厂商sdk".errorLog("XPush")
        return null
    }

    internal fun createPushSDKs(): Map<SDK_TYPE, IPushSDK> {
        val pushSDKs = mutableMapOf<SDK_TYPE, IPushSDK>()
        // Exceptions are caught inside the loop body, one type at a time.
        SDK_TYPE.values().forEach { type ->
            try {
                val clazz = Class.forName(type.sdkName)
                // An instance that is not an IPushSDK is dropped without a log; the ?: branch runs
                // only if newInstance yields null.
                clazz.getConstructor().newInstance()?.also { sdk ->
                    if (sdk is IPushSDK) {
                        "创建 ${sdk.javaClass.simpleName} 成功".debugLog("XPush")
                        pushSDKs[type] = sdk
                    }
                } ?: run {
                    "${type.name}创建失败".errorLog("XPush")
                }
            } catch (e: Exception) {
                CatchExceptionManager.throwException(e)
                e.errorLog()
            }
        }
        "PushSDKFactory创建完成".debugLog("XPush")
        return pushSDKs
    }
}
