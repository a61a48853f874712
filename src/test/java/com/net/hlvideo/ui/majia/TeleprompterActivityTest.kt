/*
 * Covers the hint editor and the hint display, both opened from ContentHintFragment. Saving
 * appends a new hint to DataStoreManager.hintHistoryData, or replaces the one being edited, and
 * then finishes the editor. Content that is empty is refused with a toast, and the horizontal and
 * vertical buttons open ShowHintContentActivity locked to landscape or portrait. Each test seeds
 * the store, hosts the tab, clicks, and takes the started activity from VestTestSupport.opened; it
 * then reads the tab's rows again to show that the change reached the list.
 */
package com.net.hlvideo.ui.majia

import android.content.pm.ActivityInfo
import androidx.appcompat.app.AppCompatActivity
import com.net.common.databinding.ItemHintListBinding
import com.net.common.manager.DataStoreManager
import com.net.common.ui.vest.VestTestSupport
import com.net.common.ui.vest.VestTestSupport.click
import com.net.common.ui.vest.VestTestSupport.opened
import com.net.hlvideo.bean.TeleprompterListBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The hint editor and the hint show, opened from the contentHint tab's buttons. */
@RunWith(RobolectricTestRunner::class)
class TeleprompterActivityTest {

    /**
     * Tests seed the store before calling this, so the tab starts with those hints.
     */
    private fun host(): ContentHintFragment {
        VestTestSupport.startRouter()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = ContentHintFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        VestTestSupport.idle()
        return fragment
    }

    /**
     * The content is the title plus " 内容", which is why edited and displayed text can be predicted
     * from the title.
     */
    private fun hint(title: String) = TeleprompterListBean().apply { hintTitle = title; hintContent = "$title 内容" }

    private fun titles(fragment: ContentHintFragment) =
        VestTestSupport.rows<ItemHintListBinding>(fragment.binding.hintRecycler).map { it.titleText.text.toString() }

    @Test
    fun theStartButtonWritesANewHintThatTheListShows() {
        DataStoreManager.hintHistoryData = mutableListOf(hint("一"))
        val tab = host()
        click(tab.binding.teleprompterButton)
        val editor = opened(TeleprompterActivity::class.java)
        // The start button opens the editor empty, not on an existing hint.
        assertEquals("", editor.binding.contentEdit.text.toString())

        editor.binding.titleEdit.setText("开场")
        editor.binding.contentEdit.setText("大家好，欢迎来到直播间")
        click(editor.binding.saveButton)

        assertTrue(editor.isFinishing)
        // A new hint goes to the end, after the one already stored.
        assertEquals(listOf("一", "开场"), DataStoreManager.hintHistoryData.map { it.hintTitle })
        assertEquals("大家好，欢迎来到直播间", DataStoreManager.hintHistoryData[1].hintContent)
        // The tab's rows already show the new hint after the save, with no refresh done by the
        // test.
        assertEquals(listOf("一", "开场"), titles(tab))
    }

    @Test
    fun editingAHintChangesItInPlace() {
        DataStoreManager.hintHistoryData = mutableListOf(hint("一"), hint("二"))
        val tab = host()
        // The edit button of row 1 opens the editor filled with that hint's title and content.
        click(VestTestSupport.rows<ItemHintListBinding>(tab.binding.hintRecycler)[1].editLayout)
        val editor = opened(TeleprompterActivity::class.java)
        assertEquals("二", editor.binding.titleEdit.text.toString())
        assertEquals("二 内容", editor.binding.contentEdit.text.toString())

        editor.binding.contentEdit.setText("改过的内容")
        click(editor.binding.saveButton)

        // Only index 1 changes: its content is replaced in place, while the other hint and the
        // order are kept.
        assertEquals(listOf("一 内容", "改过的内容"), DataStoreManager.hintHistoryData.map { it.hintContent })
        assertEquals(listOf("一", "二"), titles(tab))
    }

    @Test
    fun aHintWithoutContentIsNotSaved() {
        DataStoreManager.hintHistoryData = mutableListOf()
        click(host().binding.teleprompterButton)
        val editor = opened(TeleprompterActivity::class.java)
        editor.binding.titleEdit.setText("只有标题")
        // Only a title is given, so the save is refused.
        click(editor.binding.saveButton)

        assertEquals("请输入提词内容", ShadowToast.getTextOfLatestToast())
        assertFalse(editor.isFinishing)
        // On refusal the editor stays open and nothing is written to the store.
        assertEquals(0, DataStoreManager.hintHistoryData.size)
    }

    @Test
    fun theHorizontalAndVerticalButtonsShowTheHintTurned() {
        DataStoreManager.hintHistoryData = mutableListOf(hint("一"))
        val row = VestTestSupport.rows<ItemHintListBinding>(host().binding.hintRecycler)[0]

        click(row.horizontalLayout)
        val wide = opened(ShowHintContentActivity::class.java)
        // The display shows the title, a newline, then the content.
        assertEquals("一\n一 内容", wide.binding.hintText.text.toString())
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, wide.requestedOrientation)

        // The same row is tapped again after the first display opened; opened returns the newer
        // activity, which requests portrait.
        click(row.verticalLayout)
        val tall = opened(ShowHintContentActivity::class.java)
        assertEquals("一\n一 内容", tall.binding.hintText.text.toString())
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, tall.requestedOrientation)
    }
}
