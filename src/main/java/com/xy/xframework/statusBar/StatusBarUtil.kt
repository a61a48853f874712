package com.xy.xframework.statusBar

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat

/** Status bar colour, icon tone and content fitting for a screen. */
object StatusBarUtil {

    /** [color] is a colour value (not a resource id). */
    fun setStatusBarColor(activity: Activity, color: Int) {
        // statusBarColor has effect only while this flag is set.
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        activity.window.statusBarColor = color
    }

    /** Whether the content view keeps clear of the system bars; false lets it draw under the status bar. */
    fun setFitsSystemWindows(activity: Activity, fitSystemWindows: Boolean) {
        WindowCompat.setDecorFitsSystemWindows(activity.window, fitSystemWindows)
        // Also applies to the root of the layout from setContentView. Before setContentView there
        // is no such root, and this does nothing.
        activity.findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0)?.fitsSystemWindows = fitSystemWindows
    }

    /** Dark status bar icons (for a light bar) when [dark] is true. */
    fun setStatusBarDarkTheme(activity: Activity, dark: Boolean) {
        // true gives dark icons.
        WindowInsetsControllerCompat(activity.window, activity.window.decorView).isAppearanceLightStatusBars = dark
    }

    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        // The dimension is looked up by name in the platform. Returns 0 when the platform has
        // none.
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
