// Stand-in for the analytics SDK's page tracking observer (outside code): records page start/end to AnalysisManager.
package com.xy.track.observer

import android.app.Activity
import android.os.SystemClock
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.xy.analytics.sdk.AnalysisManager
import com.xy.track.ui.IActivityPoint
import org.json.JSONObject

/** Added to a screen's lifecycle: "page_start" when it resumes, "page_end" with the time shown when it pauses. */
class ActivityLifecycleObserver(private val activity: Activity, private val pageName: String) : DefaultLifecycleObserver {

    private var startedAt = 0L

    private val pageCode: String
        get() = (activity as? IActivityPoint)?.getPageCode() ?: activity.javaClass.simpleName

    override fun onResume(owner: LifecycleOwner) {
        startedAt = SystemClock.elapsedRealtime()
        AnalysisManager.getInstance().track(EVENT_PAGE_START, JSONObject().put("pageCode", pageCode).put("pageName", pageName))
    }

    override fun onPause(owner: LifecycleOwner) {
        val duration = if (startedAt == 0L) 0L else SystemClock.elapsedRealtime() - startedAt
        startedAt = 0L
        AnalysisManager.getInstance().track(
            EVENT_PAGE_END,
            JSONObject().put("pageCode", pageCode).put("pageName", pageName).put("duration", duration)
        )
    }

    companion object {
        const val EVENT_PAGE_START = "page_start"
        const val EVENT_PAGE_END = "page_end"
    }
}
