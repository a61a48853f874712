package com.net.common.ui.vest

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.net.common.MyApplication
import com.xy.xframework.extensions.mLastClickMills
import com.zalrotia.qrabbit.ARouterTestSupport
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** What the vest screen tests share: routing, waiting for background work, acting on views. */
object VestTestSupport {

    val app: MyApplication get() = RuntimeEnvironment.getApplication() as MyApplication

    /** Starts ARouter the way the app does (once per JVM; each test class runs in its own). */
    fun startRouter() {
        ARouterTestSupport.seedRouteCache(app)
        app.init()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until [done] holds: database work runs on other threads and posts back. */
    fun waitUntil(what: String, done: () -> Boolean) {
        // Waits up to 10 s, polling every 10 ms and idling the main looper on each pass so that
        // posted results run.
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            idle()
            if (done()) return
            if (System.currentTimeMillis() > end) fail("timed out waiting: $what")
            Thread.sleep(10)
        }
    }

    /**
     * Blocks the test thread until the suspend block finishes on the IO dispatcher.
     */
    fun <T> io(block: suspend () -> T): T = runBlocking(Dispatchers.IO) { block() }

    /** A tap, past the app's double-tap guard. */
    fun click(view: View) {
        mLastClickMills = 0L
        view.performClick()
        idle()
    }

    /** A tab page in a plain host screen, as the main screen would show it. */
    fun <F : Fragment> host(fragment: F): F {
        // Each call builds a new host screen, and earlier hosts stay alive.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idle()
        return fragment
    }

    /** The screen the last navigation opened, checked by class, and started with the router's intent. */
    fun <A : Activity> opened(type: Class<A>): A {
        // nextStartedActivity removes the intent it returns, so every opened() call needs its own
        // start.
        val intent: Intent = shadowOf(app).nextStartedActivity ?: throw AssertionError("nothing was opened")
        assertEquals(type.name, intent.component?.className)
        // The screen is built from the router's own intent so its extras reach the activity.
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** The rows a list shows, laid out at phone size, as bindings. */
    @Suppress("UNCHECKED_CAST")
    fun <B : ViewDataBinding> rows(recycler: RecyclerView): List<B> {
        // A 100_000 AT_MOST height lets every row lay out; a row left unlaid would make the !!
        // fail.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(100_000, View.MeasureSpec.AT_MOST))
        recycler.layout(0, 0, 1080, recycler.measuredHeight)
        return (0 until recycler.adapter!!.itemCount).map {
            DataBindingUtil.getBinding<B>(recycler.findViewHolderForAdapterPosition(it)!!.itemView)!!
        }
    }

    /** The text each row shows (every vest list row has a tvWord). */
    fun words(recycler: RecyclerView): List<String> = rows<ViewDataBinding>(recycler).map {
        when (it) {
            is com.net.common.databinding.VestItemIdiomBinding -> it.tvWord.text.toString()
            is com.net.common.databinding.VestItemIdiomABinding -> "[" + it.tvWord.text.toString() + "]"
            else -> it.toString()
        }
    }
}
