// Stand-in for UpdateAppUtils' SPUtil (not on Maven Central): SharedPreferences named after the package.
package util

import android.content.Context
import extension.globalContext

object SPUtil {
    private fun sp() = globalContext()!!.let { it.getSharedPreferences(it.packageName, Context.MODE_PRIVATE) }

    fun putBase(key: String, value: Any): Boolean = sp().edit().apply {
        when (value) {
            is Boolean -> putBoolean(key, value)
            is Int -> putInt(key, value)
            is Long -> putLong(key, value)
            is Float -> putFloat(key, value)
            is String -> putString(key, value)
            else -> throw IllegalArgumentException("SharedPreferences can't save ${value.javaClass}")
        }
    }.commit()

    fun getBoolean(key: String, default: Boolean = false) = sp().getBoolean(key, default)
}
