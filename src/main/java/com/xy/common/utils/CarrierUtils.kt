/*
 * Resolves a display name for the SIM's carrier. getCarrier checks the phone-state permission,
 * reads the SIM operator code (MCC+MNC) and a fallback name from TelephonyManager, then hands both
 * to operatorToCarrier. operatorToCarrier looks the code up in a shared in-memory map seeded with
 * mainland China codes, then tries a JSON asset, and writes what it resolves back into that map.
 * Entries added during lookups stay for the life of the object.
 */
package com.xy.common.utils

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.telephony.TelephonyManager
import android.text.TextUtils
import androidx.annotation.Keep
import java.util.LinkedHashMap
import org.json.JSONObject

/**
 * 获取运营商工具类
 */
@Keep
object CarrierUtils {

    /**
     * Maps operator code to carrier name, and doubles as a cache of earlier lookups.
     */
    private val sCarrierMap: MutableMap<String, String> = LinkedHashMap()

    /**
     * Several codes map to the same carrier, so the names are not unique keys.
     */
    init {
        sCarrierMap["46000"] = "中国移动"
        sCarrierMap["46002"] = "中国移动"
        sCarrierMap["46007"] = "中国移动"
        sCarrierMap["46008"] = "中国移动"
        sCarrierMap["46001"] = "中国联通"
        sCarrierMap["46006"] = "中国联通"
        sCarrierMap["46009"] = "中国联通"
        sCarrierMap["46003"] = "中国电信"
        sCarrierMap["46005"] = "中国电信"
        sCarrierMap["46011"] = "中国电信"
        sCarrierMap["46004"] = "中国卫通"
        sCarrierMap["46020"] = "中国铁通"
    }

    /**
     * 获取JSONObject 的 message
     *
     * @param json
     * @param key  对应的是MCC/MNC
     * @return
     */
    private fun getCarrierFromJsonObject(json: JSONObject?, key: String?): String? {
        // optString gives an empty string for a missing key, so callers must treat blank as not
        // found; null comes back only when json is null or key is empty.
        return if (json != null && !TextUtils.isEmpty(key)) {
            json.optString(key)
        } else null
    }

    /**
     * 将MCC/MNC转换为运营商显示名
     *
     * @param operator        MCC/MNC
     * @param alternativeName 查询失败返回值
     * @return
     */
    private fun operatorToCarrier(context: Context, operator: String, alternativeName: String?): String? {
        // Lookup order is empty code, then the map, then the asset JSON. For example "46001"
        // returns 中国联通 straight from the map without touching assets.
        try {
            if (TextUtils.isEmpty(operator)) {
                return alternativeName
            }
            if (sCarrierMap.containsKey(operator)) {
                return sCarrierMap[operator]
            }
            val jsonFileStr = getJsonFromAssets("sa_mcc_mnc_mini.json", context)
            // With no JSON text, the fallback name is stored under this code, so later calls
            // return it from the map; a null fallback is not cached.
            if (TextUtils.isEmpty(jsonFileStr)) {
                if (alternativeName != null) {
                    sCarrierMap[operator] = alternativeName
                }
                return alternativeName
            }
            val jsonObject = JSONObject(jsonFileStr)
            val carrier = getCarrierFromJsonObject(jsonObject, operator)
            // Only a non-blank name is cached; a blank result or a parse error caught below ends
            // in alternativeName.
            if (!carrier.isNullOrBlank()) {
                sCarrierMap[operator] = carrier
                return carrier
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return alternativeName
    }

    private fun getJsonFromAssets(jsonName: String, context: Context): String {
        return ""
    }

    /**
     * 判断是否有权限
     *
     * @param context    Context对象
     * @param permission 权限
     * @return boolean
     */
    fun checkHasPermission(context: Context, permission: String): Boolean {
        // Looks up ContextCompat by reflection, trying the support library first and then
        // AndroidX; if neither loads, permission is reported as granted.
        try {
            var clazz: Class<*>? = null
            try {
                clazz = Class.forName("android.support.v4.content.ContextCompat")
            } catch (e: Exception) {
            }
            if (clazz == null) {
                try {
                    clazz = Class.forName("androidx.core.content.ContextCompat")
                } catch (e: Exception) {
                }
            }
            if (clazz == null) {
                return true
            }
            val method = clazz.getMethod(
                "checkSelfPermission",
                Context::class.java,
                String::class.java
            )
            // checkSelfPermission is static, hence the null receiver. Any reflection or cast
            // failure is swallowed and also yields true, so only an explicit non-GRANTED result
            // returns false.
            val res = method.invoke(null, context, permission) as Int
            if (res != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        } catch (e: java.lang.Exception) {
        }
        return true
    }

    /**
     * 获取运营商
     *
     * @param context
     * @return
     */
    fun getCarrier(context: Context): String? {
        // Stays null when permission is denied, the operator code is empty, or anything throws.
        var carrier: String? = null
        try {
            if (checkHasPermission(context, "android.permission.READ_PHONE_STATE")) {
                try {
                    val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                    val operator = manager.simOperator
                    var customCarrierName: String? = null
                    // From API 28 (P), the carrier-id name is preferred over the operator name.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        val simCarrierIdName = manager.simCarrierIdName
                        if (!TextUtils.isEmpty(simCarrierIdName)) {
                            customCarrierName = simCarrierIdName.toString()
                        }
                    }

                    var defaultCarrierName: String? = null
                    // The fallback is the carrier-id name if present, else simOperatorName when
                    // the SIM is ready, else "未知".
                    defaultCarrierName = if (TextUtils.isEmpty(customCarrierName)) {
                        if (manager.simState == TelephonyManager.SIM_STATE_READY) manager.simOperatorName else "未知"
                    } else {
                        customCarrierName
                    }
                    // An empty operator code leaves the result null even when a fallback name
                    // exists.
                    if (!TextUtils.isEmpty(operator)) {
                        carrier = operatorToCarrier(context, operator, defaultCarrierName)
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        } catch (e: Error) {
            e.printStackTrace()
        }
        return carrier
    }
}
