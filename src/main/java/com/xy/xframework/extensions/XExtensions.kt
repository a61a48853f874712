package com.xy.xframework.extensions

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Process
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.xy.xframework.base.XBaseApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

/*
 * Small helpers of the framework: sizes, resources, clicks, coroutines, screens and images.
 */

private val density get() = Resources.getSystem().displayMetrics.density

/**
 * Adds 0.5 before truncating to round to the nearest pixel: 10 dp at density 2.75 is 27.5 + 0.5 =
 * 28 px. Uses the system density, not a context's.
 */
fun Int.dpToPx(): Int = (this * density + 0.5f).toInt()

/**
 * No rounding, so fractional pixels are kept.
 */
fun Float.dpToPx(): Float = this * density

/**
 * Rounds to the nearest dp: 28 px at density 2.75 is 10.18 + 0.5, which gives 10.
 */
fun Int.pxToDp(): Int = (this / density + 0.5f).toInt()

/**
 * The receiver is a colour resource id. It is resolved against the application context, so the
 * application must be set first.
 */
fun Int.resourceColor(): Int = ContextCompat.getColor(XBaseApplication.application, this)

fun Int.resourceDrawable(): Drawable? = ContextCompat.getDrawable(XBaseApplication.application, this)

fun Context.getScreenWidth(): Int = resources.displayMetrics.widthPixels

/**
 * 1080 px at density 2.75 gives about 392.7 dp.
 */
fun Context.getScreenWidthDp(): Float = resources.displayMetrics.run { widthPixels / density }

/**
 * This and the extension would both compile to a static getScreenWidthDp(Context). The JvmName
 * keeps their JVM signatures apart.
 */
@JvmName("screenWidthDpOf")
fun getScreenWidthDp(context: Context): Float = context.getScreenWidthDp()

fun Context.getSimpleName(): String = javaClass.simpleName

/** The name of the process this code runs in. */
fun getCurrentProcessName(context: Context): String? {
    val pid = Process.myPid()
    val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
    // Returns null when there is no service, no process list, or no entry with this pid.
    return am?.runningAppProcesses?.firstOrNull { it.pid == pid }?.processName
}

fun networkAvailable(context: Context): Boolean {
    // With no connectivity service or no active network, the device counts as offline.
    val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
    val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return false
    // The network only claims internet access; the check does not test that it works.
    return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
}

fun Activity.openBrowser(url: String) {
    // When no app can open the URL, the exception is only printed.
    try {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/** "12.3456" -> "12.35". */
fun String.format2F(): String = String.format("%.2f", toDouble())

/** Time of the last accepted click (or of a dialog's dismissal): clicks within the guard time after it are dropped. */
var mLastClickMills: Long = 0L

/** A click listener that drops clicks coming within [time] ms of the last accepted one. */
fun View.setSingleClick(time: Long = 500L, block: (View) -> Unit) {
    // mLastClickMills is shared by every view, so a click on one view also blocks the other views
    // for the guard time.
    setOnClickListener {
        val now = System.currentTimeMillis()
        // Before the first click mLastClickMills is 0, so that click always passes.
        if (now - mLastClickMills >= time) {
            mLastClickMills = now
            block(it)
        }
    }
}

/** Launches [block]; an exception it throws is printed instead of crashing the scope. */
fun CoroutineScope.launchCatch(block: suspend CoroutineScope.() -> Unit): Job = launch {
    // Only Exception is caught; an Error still reaches the scope.
    try {
        block()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Runs [block] within [timeOut] ms, then exactly one of [onSuccess], [onTimeOut] or [onException].
 */
fun CoroutineScope.safeLaunch(
    block: suspend CoroutineScope.() -> Unit,
    timeOut: Long,
    onSuccess: () -> Unit = {},
    onTimeOut: () -> Unit = {},
    onException: (Throwable) -> Unit = {},
): Job = launch {
    // The TimeoutCancellationException catch must stay before the Throwable one, or timeouts would
    // reach onException.
    try {
        withTimeout(timeOut) { block() }
    } catch (e: TimeoutCancellationException) {
        onTimeOut()
        // Both returns stop onSuccess from running after a timeout or a failure.
        return@launch
    } catch (e: Throwable) {
        onException(e)
        return@launch
    }
    onSuccess()
}

fun ImageView.loadCenterCrop(url: String?) {
    Glide.with(this).load(url).transform(CenterCrop()).into(this)
}

fun ImageView.loadImageRound(url: String?, radius: Int) {
    // The corners are rounded after the crop. The radius is in pixels.
    Glide.with(this).load(url).transform(CenterCrop(), RoundedCorners(radius)).into(this)
}
