package com.xy.xframework.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import kotlin.system.exitProcess

/**
 * Keeps the stack of live activities (oldest first) through the application's lifecycle callbacks,
 * and reports when the app goes to the foreground or the background.
 */
object ActivityManager : Application.ActivityLifecycleCallbacks {
    /**
     * Holds activities from creation until destruction; the last one is the top.
     */
    private val activities = mutableListOf<Activity>()
    /**
     * Counts started activities that have not stopped yet. 0 means the app is in the background.
     */
    private var startedCount = 0
    private val limited = mutableSetOf<String>()
    /**
     * The value is null only before the first start.
     */
    private val appState = MutableLiveData<ActivityStateType?>()

    /** The top activity. */
    val currentActivity: Activity? get() = activities.lastOrNull()

    /** Call form of [currentActivity]. */
    @JvmName("currentActivityCall")
    fun getCurrentActivity() = currentActivity

    /**
     * Must be called before the first activity is created, or that activity is missing from the
     * stack.
     */
    fun init(application: Application) {
        application.registerActivityLifecycleCallbacks(this)
    }

    /**
     * The observer is never removed. LiveData needs this call on the main thread.
     */
    fun observeForever(observer: (ActivityStateType?) -> Unit) = appState.observeForever(observer)

    /** The newest live activity whose class has this simple name. */
    fun getActivity(simpleName: String) = activities.lastOrNull { it.javaClass.simpleName == simpleName }

    /** The activity under the top one. */
    fun getLastTwo() = activities.getOrNull(activities.size - 2)

    /** From now on, opening an activity of this class finishes the older one, so at most one stays open. */
    fun limitActivityNum(simpleName: String) {
        limited.add(simpleName)
    }

    /**
     * Iterates a copy, so removals made by onActivityDestroyed cannot disturb the loop.
     */
    fun finishActivityExcept(simpleName: String) =
        activities.toList().filter { it.javaClass.simpleName != simpleName }.forEach { it.finish() }

    fun finishAllActivity() = activities.toList().forEach { it.finish() }

    fun exitApp() {
        finishAllActivity()
        // Exits without waiting for the finishing activities to be destroyed.
        exitProcess(0)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        val name = activity.javaClass.simpleName
        // The new activity is not in the list yet, so only older instances of its class are
        // finished.
        if (name in limited) activities.filter { it.javaClass.simpleName == name }.forEach { it.finish() }
        activities.add(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        // Post-increment: the first start, from 0 to 1, reports foreground.
        if (startedCount++ == 0) appState.value = ActivityStateType.FOREGROUND
    }

    override fun onActivityResumed(activity: Activity) {
        // The resumed activity becomes the top one, also when it comes back from under another.
        if (activities.remove(activity)) activities.add(activity)
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {
        // Pre-decrement: the last stop, from 1 to 0, reports background.
        if (--startedCount == 0) appState.value = ActivityStateType.BACKGROUND
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
    }
}
