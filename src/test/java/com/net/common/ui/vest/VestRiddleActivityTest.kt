/*
 * Checks the riddle tab and riddle screen against the bundled dict/谜语.txt asset. Hosting the tab
 * imports that file into the Room riddle table, and the test waits on vestDistRiddleFlag before
 * querying. dict parses the same file, so each riddle the screen shows can be looked up by its
 * type and question to learn its options and right answer. Slot 3 then opens a 有点难 riddle, which
 * is answered wrongly, replaced by 下一题, revealed through a confirm dialog and finally switched.
 */
package com.net.common.ui.vest

import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.cyvozo.component.dialog.XThemeCommonDialog
import com.net.common.databinding.VestActivityRiddleBinding
import com.net.common.manager.DataStoreManager
import com.net.common.room.RoomDb
import com.net.common.ui.vest.VestTestSupport.app
import com.net.common.ui.vest.VestTestSupport.click
import com.net.common.ui.vest.VestTestSupport.host
import com.net.common.ui.vest.VestTestSupport.io
import com.net.common.ui.vest.VestTestSupport.opened
import com.net.common.ui.vest.VestTestSupport.waitUntil
import com.net.common.ui.vest.act.VestRiddleActivity
import com.zalrotia.qrabbit.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VestRiddleActivityTest {

    /** type#title#item1#item2#rightItem lines of the bundled file. */
    private val dict by lazy {
        // Reads until the first blank line; after splitting on #, fields are [0] type, [1]
        // question, [2] and [3] the options, [4] the right option.
        app.assets.open("dict/谜语.txt").bufferedReader().readLines().map { it.trim() }.takeWhile { it.isNotBlank() }.map { it.split("#") }
    }

    /**
     * Reads the solid color of a GradientDrawable background; any other background type fails the
     * cast.
     */
    private fun color(view: View) = (view.background as GradientDrawable).color!!.defaultColor

    /**
     * Matches the title as type and the question; single() fails unless exactly one line matches.
     */
    private fun VestActivityRiddleBinding.riddle() = dict.single { it[0] == titleTv.text.toString() && it[1] == tvItemTitle.text.trim() }

    /**
     * The state of a freshly loaded riddle: label 查看答案, both marks hidden, the first option's
     * background at its starting color.
     */
    private fun VestActivityRiddleBinding.unanswered() {
        assertEquals("查看答案", tvAnswerContent.text.toString())
        assertEquals(View.GONE, vDui.visibility)
        assertEquals(View.GONE, vDui2.visibility)
        assertEquals(0xFFF8F8F8.toInt(), color(llAnswerParent1))
    }

    @Test
    fun aSlotOpensARiddleOfItsTypeThatIsAnsweredRevealedAndSwitched() {
        VestTestSupport.startRouter()
        val tab = host(TabVestRiddleHomeFragment())
        waitUntil("the import") { DataStoreManager.vestDistRiddleFlag }
        // Per type, counts distinct riddle ids seen over 60 random draws. The sum equals the line
        // count only if every line was imported and each type's draws reached all its riddles.
        assertEquals(dict.size, dict.map { it[0] }.distinct().sumOf { type ->
            io { (1..60).mapNotNull { RoomDb.mRiddleDao.getRandomEntityByType(type)?.riddleId }.toSet().size }
        })

        click(tab.binding.slotLayout3)
        val riddle = opened(VestRiddleActivity::class.java)
        val b = riddle.binding
        assertEquals("有点难", b.titleTv.text.toString())
        waitUntil("a riddle") { b.tvItemTitle.text.isNotBlank() }
        b.unanswered()
        var shown = b.riddle()
        assertEquals(shown[2], b.tvAnswer1.text.toString())
        assertEquals(shown[3], b.tvAnswer2.text.toString())

        // The wrong option is marked wrong and tinted; a second pick does not count.
        val right = ContextCompat.getColor(app, R.color.vest_right)
        val wrong = ContextCompat.getColor(app, R.color.vest_wrong)
        // A right option of "1" makes option 1 right and option 2 the wrong pick, and the reverse
        // otherwise.
        val (wrongOption, wrongMark) = if (shown[4] == "1") b.llAnswerParent2 to b.vDui2 else b.llAnswerParent1 to b.vDui
        val (rightOption, rightMark) = if (shown[4] == "1") b.llAnswerParent1 to b.vDui else b.llAnswerParent2 to b.vDui2
        click(wrongOption)
        assertEquals(View.VISIBLE, wrongMark.visibility)
        assertEquals(wrong, color(wrongMark))
        // The wrong pick's mark takes vest_wrong and its option turns 0xFFFFEBEB.
        assertEquals(0xFFFFEBEB.toInt(), color(wrongOption))
        assertEquals("下一题", b.tvAnswerContent.text.toString())
        click(rightOption)
        // The right option's mark stays hidden after the wrong pick, so a second pick is ignored.
        assertEquals(View.GONE, rightMark.visibility)

        // 下一题 loads another riddle of the type.
        click(b.tvAnswerContent)
        // The label returning to 查看答案 signals a new riddle; it is reread next because its right
        // option may differ.
        waitUntil("the next riddle") { b.tvAnswerContent.text.toString() == "查看答案" }
        b.unanswered()
        shown = b.riddle()

        // 查看答案 asks first, then shows the right option.
        click(b.tvAnswerContent)
        // The confirm dialog is found by its tag; pressing its positive button reveals the answer.
        val ask = riddle.supportFragmentManager.findFragmentByTag("XThemeCommonDialog") as XThemeCommonDialog
        val alert = ask.dialog as AlertDialog
        assertTrue(alert.isShowing)
        click(alert.getButton(AlertDialog.BUTTON_POSITIVE))
        val (revealed, revealedMark) = if (shown[4] == "1") b.llAnswerParent1 to b.vDui else b.llAnswerParent2 to b.vDui2
        assertEquals(View.VISIBLE, revealedMark.visibility)
        assertEquals(right, color(revealedMark))
        // The revealed option gets the same 0xFFFFEBEB background as a wrong pick, with its mark
        // in vest_right.
        assertEquals(0xFFFFEBEB.toInt(), color(revealed))

        // 换一题 loads another one, unanswered.
        click(b.flSwitch)
        waitUntil("a switched riddle") { b.tvAnswerContent.text.toString() == "查看答案" }
        b.unanswered()
        // The switched riddle keeps the slot's type.
        assertEquals("有点难", b.riddle()[0])
    }
}
