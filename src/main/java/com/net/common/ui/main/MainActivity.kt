package com.net.common.ui.main

import androidx.appcompat.app.AppCompatActivity

/**
 * Only what MyApplication reads of the main screen, until the tab screens come into the build;
 * the screen itself waits in src/unbuilt/java/com/net/common/ui/main/MainActivity.kt.
 */
class MainActivity : AppCompatActivity() {
    var holderUrl: String? = null
}
