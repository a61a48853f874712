package com.xy.xframework.lifecycle

/** Whether the app has a started activity (foreground) or none (background). */
enum class ActivityStateType {
    /**
     * Sent when the started count goes from 0 to 1.
     */
    FOREGROUND,
    /**
     * Sent when the started count drops back to 0.
     */
    BACKGROUND
}
