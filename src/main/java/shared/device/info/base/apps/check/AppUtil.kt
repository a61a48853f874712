package shared.device.info.base.apps.check

import android.content.Context
import android.content.pm.PackageManager

/** Checks on other apps of the device. */
object AppUtil {

    /**
     * Whether the app with [packageName] is installed. Without a context (a detached page) the
     * answer is false. From Android 11 the package has to be listed under `<queries>` in the
     * manifest to be seen here.
     */
    fun isInstalled(context: Context?, packageName: String): Boolean {
        if (context == null) return false
        return try {
            // Flags 0: only whether the package exists matters. A missing package throws
            // NameNotFoundException, which reads as not installed.
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
}
