// Stand-in for teprinciple's UpdateAppUtils (not on Maven Central): stores the update configuration.
package update

import model.UiConfig
import model.UpdateConfig
import model.UpdateInfo

/**
 * This stub only stores settings in updateInfo, and nothing here shows an update dialog or
 * downloads, unlike the library.
 */
object UpdateAppUtils {
    val updateInfo = UpdateInfo()

    @JvmStatic fun getInstance() = this

    fun apkUrl(apkUrl: String) = apply { updateInfo.apkUrl = apkUrl }

    fun updateTitle(title: CharSequence) = apply { updateInfo.updateTitle = title }

    fun updateContent(content: CharSequence) = apply { updateInfo.updateContent = content }

    fun updateConfig(config: UpdateConfig) = apply { updateInfo.config = config }

    fun uiConfig(uiConfig: UiConfig) = apply { updateInfo.uiConfig = uiConfig }
}
