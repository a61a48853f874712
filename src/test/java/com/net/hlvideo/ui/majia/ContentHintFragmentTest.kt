/*
 * Tests the content-hint tab, whose list mirrors DataStoreManager.hintHistoryData in stored order.
 * Deleting asks through an AlertDialog and writes the shorter list back to the store, and a
 * REFRESH_HINT_LIST event makes the tab show the store's current list. host starts the router,
 * hosts the fragment in a plain AppCompatActivity and idles, so each test seeds the store before
 * calling it.
 */
package com.net.hlvideo.ui.majia

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.net.common.databinding.ItemHintListBinding
import com.net.common.ext.LiveEventBusKey
import com.net.common.ext.getBoolean
import com.net.common.manager.DataStoreManager
import com.net.common.ui.vest.VestTestSupport
import com.net.hlvideo.bean.TeleprompterListBean
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ContentHintFragmentTest {

    /** The tab in an app-themed host screen (the confirm dialog shows on the current AppCompat screen). */
    private fun host(): ContentHintFragment {
        VestTestSupport.startRouter()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = ContentHintFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        VestTestSupport.idle()
        return fragment
    }

    /**
     * The content is derived from the title, so "二" has the content "二 内容" and assertions can be
     * written from titles alone.
     */
    private fun hint(title: String) = TeleprompterListBean().apply { hintTitle = title; hintContent = "$title 内容" }

    @Test
    fun storedHintsAreListedAndDeleteAsksThenRemoves() {
        DataStoreManager.hintHistoryData = mutableListOf(hint("一"), hint("二"), hint("三"))
        val fragment = host()
        val recycler = fragment.binding.hintRecycler

        var rows = VestTestSupport.rows<ItemHintListBinding>(recycler)
        assertEquals(listOf("一", "二", "三"), rows.map { it.titleText.text.toString() })
        assertEquals("二 内容", rows[1].contentText.text.toString())
        assertEquals(View.GONE, fragment.binding.emptyView.visibility)

        // Delete the middle hint: a confirm dialog, then it is gone from the list and the store.
        VestTestSupport.click(rows[1].deleteLayout)
        // The dialog is taken as the latest one shown, so it must be the confirm dialog raised by
        // this tap.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("删除", dialog.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // idle runs the work that the button click posted, so the removal has reached the adapter
        // and the store before the rows are read again.
        VestTestSupport.idle()

        rows = VestTestSupport.rows(recycler)
        assertEquals(listOf("一", "三"), rows.map { it.titleText.text.toString() })
        // The deletion is written through to the store, in the same order as the rows.
        assertEquals(listOf("一", "三"), DataStoreManager.hintHistoryData.map { it.hintTitle })

        // A hint saved elsewhere (the teleprompter screen) shows once the refresh event comes.
        DataStoreManager.hintHistoryData = mutableListOf(hint("新"), hint("一"), hint("三"))
        // The event is delivered on the main looper; the idle that follows runs it before the rows
        // are read.
        LiveEventBusKey.REFRESH_HINT_LIST.getBoolean().post(true)
        VestTestSupport.idle()
        rows = VestTestSupport.rows(recycler)
        assertEquals(listOf("新", "一", "三"), rows.map { it.titleText.text.toString() })
    }

    @Test
    fun noStoredHintsShowsTheEmptyState() {
        DataStoreManager.hintHistoryData = mutableListOf()
        val fragment = host()
        // The adapter exists even with nothing stored, so the count is 0 instead of the adapter
        // being null.
        assertEquals(0, fragment.binding.hintRecycler.adapter!!.itemCount)
        assertEquals(View.VISIBLE, fragment.binding.emptyView.visibility)
    }
}
