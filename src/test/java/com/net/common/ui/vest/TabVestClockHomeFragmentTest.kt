/*
 * Hosts the clock tab in a bare activity and checks daily signing: the month, today's cell, the
 * sign count and the button before and after a sign, the success dialog, the days written to
 * shared preferences, and reading them back in a fresh tab. The second test fakes a day change by
 * rewriting the signed days and the fragment's private dayOfMonth field, then runs a pause and
 * resume through setMaxLifecycle. Each test seeds DataStoreManager.vestSignDayStrs first, and the
 * expected counts follow from that seed.
 */
package com.net.common.ui.vest

import android.content.Context
import android.os.Looper
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.net.common.base.MBBaseDialog
import com.net.common.databinding.VestItemClockDayBinding
import com.net.common.manager.DataStoreManager
import com.xy.xframework.extensions.mLastClickMills
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class TabVestClockHomeFragmentTest {

    /**
     * Today in yyyyMMdd, the form held in the signed-day set and compared with each Day's
     * formatStr.
     */
    private val today = SimpleDateFormat("yyyyMMdd").format(Date())

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The clock tab in a plain host screen, as the main screen would show it. */
    private fun openTab(): Pair<FragmentActivity, TabVestClockHomeFragment> {
        // commitNow attaches the fragment synchronously, and the idle that follows runs what its
        // start posted.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = TabVestClockHomeFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idle()
        return activity to fragment
    }

    /** The day cell of the grid showing today (the adapter's row for today, as drawn). */
    private fun todayCell(fragment: TabVestClockHomeFragment): VestItemClockDayBinding {
        // The recycler is measured and laid out here so its rows get view holders; the 4000 px
        // AT_MOST height leaves room for every cell of the month, so today's holder exists
        // wherever it sits.
        val recycler = fragment.binding.dayRecycler
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        recycler.layout(0, 0, 1080, recycler.measuredHeight)
        // Today's position is found through the adapter's data by formatStr; first throws if the
        // grid holds no cell for today.
        val position = (0 until recycler.adapter!!.itemCount).first {
            (fragment.binding.dayRecycler.adapter as TabVestClockHomeFragment.DayAdapter)
                .data[it].let { d -> (d as TabVestClockHomeFragment.Day).formatStr == today }
        }
        // getBinding gives a binding only for an item inflated through data binding, and the !!
        // turns anything else into a failure.
        return DataBindingUtil.getBinding(recycler.findViewHolderForAdapterPosition(position)!!.itemView)!!
    }

    private fun click(view: View) {
        // Zeroing mLastClickMills before each click keeps an earlier click's time from blocking
        // this one.
        mLastClickMills = 0L
        view.performClick()
        idle()
    }

    @Test
    fun signingTodayTicksTheDayRaisesTheCountDisablesTheButtonAndIsKeptAcrossARestart() {
        // One past day is seeded, so the count starts at 1 and today is unsigned, leaving the
        // button enabled.
        DataStoreManager.vestSignDayStrs = linkedSetOf("20000101")
        val (activity, fragment) = openTab()
        val b = fragment.binding

        // Calendar months count from 0, so March gives MONTH 2 and the expected text "3".
        assertEquals("${Calendar.getInstance().get(Calendar.MONTH) + 1}", b.monthText.text.toString())
        assertEquals("1", b.signCountText.text.toString())
        assertTrue(b.signButton.isEnabled)
        val cell = todayCell(fragment)
        assertEquals("${Calendar.getInstance().get(Calendar.DAY_OF_MONTH)}", cell.tvDay.text.toString())
        assertNotNull(cell.rootLayout.background)
        assertEquals(View.GONE, cell.vDone.visibility)

        // Signing should show the dialog tagged SignSuccessDialog and raise the count from 1 to 2.
        click(b.signButton)

        val dialog = activity.supportFragmentManager.findFragmentByTag("SignSuccessDialog") as MBBaseDialog<*>
        assertTrue(dialog.dialog!!.isShowing)
        assertEquals("2", b.signCountText.text.toString())
        assertFalse(b.signButton.isEnabled)
        assertEquals("已打卡", b.signButton.text.toString())
        assertEquals(View.VISIBLE, todayCell(fragment).vDone.visibility)
        // Only containment of both days is checked, not the stored format of the set.
        val stored = RuntimeEnvironment.getApplication().getSharedPreferences("AppJsonStore", Context.MODE_PRIVATE)
            .getString("vestSignDayStrs", null)!!
        assertTrue(stored.contains(today) && stored.contains("20000101"))

        // A click on the dialog's title must dismiss it, so the tag finds nothing afterwards.
        click((dialog.binding as com.net.common.databinding.VestDialogClockSignBinding).titleText)
        assertNull(activity.supportFragmentManager.findFragmentByTag("SignSuccessDialog"))

        // A new start of the tab reads the signed days back from the store.
        val (_, again) = openTab()
        assertEquals("2", again.binding.signCountText.text.toString())
        assertFalse(again.binding.signButton.isEnabled)
        assertEquals("已打卡", again.binding.signButton.text.toString())
        assertEquals(View.VISIBLE, todayCell(again).vDone.visibility)
    }

    @Test
    fun resumedOnANewDayAfterSigningTheDayBeforeTheButtonSignsTheNewDay() {
        // Today already signed, so the button starts disabled.
        DataStoreManager.vestSignDayStrs = linkedSetOf(today)
        val (activity, fragment) = openTab()
        val b = fragment.binding
        assertFalse(b.signButton.isEnabled)

        // As if the tab was built and signed yesterday, and the app is paused across midnight.
        val yesterday = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -1) }
        DataStoreManager.vestSignDayStrs = linkedSetOf(SimpleDateFormat("yyyyMMdd").format(yesterday.time))
        // dayOfMonth is private, so reflection sets it one day back; with only yesterday stored,
        // the resume below faces an unsigned today.
        TabVestClockHomeFragment::class.java.getDeclaredField("dayOfMonth").apply { isAccessible = true }
            .setInt(fragment, yesterday.get(Calendar.DAY_OF_MONTH))
        val fragments = activity.supportFragmentManager
        // Lowering the max lifecycle to STARTED and raising it back to RESUMED runs onPause and
        // then onResume on the same view.
        fragments.beginTransaction().setMaxLifecycle(fragment, Lifecycle.State.STARTED).commitNow()
        fragments.beginTransaction().setMaxLifecycle(fragment, Lifecycle.State.RESUMED).commitNow()
        idle()

        assertTrue(b.signButton.isEnabled)
        click(b.signButton)
        // Only yesterday was left in the set, so signing today gives 2.
        assertEquals("2", b.signCountText.text.toString())
        assertTrue(DataStoreManager.vestSignDayStrs.contains(today))
        assertFalse(b.signButton.isEnabled)
        assertEquals(View.VISIBLE, todayCell(fragment).vDone.visibility)
    }
}
