// Stand-in for UpdateAppUtils' context extension (not on Maven Central): the running Application.
package extension

import android.content.Context

fun globalContext(): Context? = try {
    Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as? Context
} catch (e: Exception) {
    null
}
