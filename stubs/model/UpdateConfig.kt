// Stand-in for UpdateAppUtils' model classes (not on Maven Central): the fields the app sets or reads,
// with the library's defaults.
package model

class UpdateInfo {
    var updateTitle: CharSequence = ""
    var updateContent: CharSequence = ""
    var apkUrl = ""
    var config = UpdateConfig()
    var uiConfig = UiConfig()
}

class UpdateConfig {
    var alwaysShow = true
    var thisTimeShow = false
    var alwaysShowDownLoadDialog = false
    var force = false
    var serverVersionName = ""
}

class UiConfig {
    var uiType = "PLENTIFUL"
    var customLayoutId: Int? = null
}
