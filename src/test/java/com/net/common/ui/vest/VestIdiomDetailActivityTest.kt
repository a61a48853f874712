/*
 * Seeds two idioms into the Room database, hosts the idiom home tab and takes one idiom through
 * the detail screen's two toggles, checking both the saved flags and the mark lists the tab opens.
 * The tab's buttons open VestIdiomMarkActivity through the router, read back with opened, while
 * the detail screen is built directly from the idiom's id. Database work runs through io on the IO
 * dispatcher, and the screens load on other threads, so most checks after a click go through
 * waitUntil, which pumps the main looper. startRouter is called before anything is hosted.
 */
package com.net.common.ui.vest

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.net.common.room.RoomDb
import com.net.common.room.entity.VestIdiomEntity
import com.net.common.ui.vest.VestTestSupport.app
import com.net.common.ui.vest.VestTestSupport.click
import com.net.common.ui.vest.VestTestSupport.host
import com.net.common.ui.vest.VestTestSupport.io
import com.net.common.ui.vest.VestTestSupport.opened
import com.net.common.ui.vest.VestTestSupport.waitUntil
import com.net.common.ui.vest.VestTestSupport.words
import com.net.common.ui.vest.act.VestIdiomDetailActivity
import com.net.common.ui.vest.act.VestIdiomMarkActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VestIdiomDetailActivityTest {

    /**
     * Loads the row by id on IO and returns (flag1, flag2); the assertions below show flag1 tracks
     * 易错 and flag2 tracks 已学习. The !! fails the test if the row is missing.
     */
    private fun flags(id: Long) = io { RoomDb.mIdiomDao.getEntityById(id)!! }.let { it.flag1 to it.flag2 }

    @Test
    fun theDetailShowsTheIdiomAndItsMarksAreSavedAndListed() {
        VestTestSupport.startRouter()
        io {
            // sy, cc and gs are the texts later expected in tvSy, tvCc and tvGs. The second idiom
            // is never marked, so a list count of 1 shows the lists filter by flag.
            RoomDb.mIdiomDao.insert(VestIdiomEntity().apply { fa = "K"; cy = "刻舟求剑"; sy = "比喻拘泥不知变通。"; cc = "《吕氏春秋》"; gs = "楚人渡江，剑落水中。" })
            RoomDb.mIdiomDao.insert(VestIdiomEntity().apply { fa = "S"; cy = "守株待兔"; sy = "比喻死守经验。"; cc = "《韩非子》"; gs = "宋人守树等兔。" })
        }
        // Only the first idiom contains 刻舟, so single() both yields its id and fails if the search
        // matched anything else.
        val id = io { RoomDb.mIdiomDao.searchEntityByWord("刻舟")!! }.single().id
        // This one hosted tab is reused to the end; each button click starts a fresh
        // VestIdiomMarkActivity.
        val tab = host(TabVestIdiomHomeFragment())

        // Nothing is marked yet.
        click(tab.binding.wrongButton)
        val emptyWrong = opened(VestIdiomMarkActivity::class.java)
        waitUntil("the empty view") { emptyWrong.binding.clEmpty.visibility == View.VISIBLE }
        assertEquals("易错成语", emptyWrong.binding.tvTitle.text.toString())

        // The id is passed as a String extra ("$id"), not a Long.
        val detail = Robolectric.buildActivity(VestIdiomDetailActivity::class.java,
            Intent(app, VestIdiomDetailActivity::class.java).putExtra("id", "$id")).setup().get()
        val b = detail.binding
        // A non-empty meaning is the sign that the background load has posted back.
        waitUntil("the idiom") { b.tvSy.text.isNotEmpty() }
        // layoutIdiom holds one TextView per character; joining its first four children rebuilds
        // the idiom.
        assertEquals("刻舟求剑", (0 until 4).joinToString("") { (b.layoutIdiom.getChildAt(it) as TextView).text })
        assertEquals("比喻拘泥不知变通。", b.tvSy.text.toString())
        assertEquals("《吕氏春秋》", b.tvCc.text.toString())
        assertEquals("楚人渡江，剑落水中。", b.tvGs.text.toString())
        assertEquals("标记易错", b.tvMark.text.toString())
        assertEquals("完成学习", b.tvLearn.text.toString())

        click(b.tvMark)
        // Marking sets flag1 only, so flags become (true, false); the wait also needs the label to
        // change.
        waitUntil("易错 saved") { flags(id) == (true to false) && b.tvMark.text.toString() == "已标记" }
        click(b.tvLearn)
        // Learning sets flag2 and keeps flag1, giving (true, true).
        waitUntil("已学习 saved") { flags(id) == (true to true) && b.tvLearn.text.toString() == "已学习" }

        click(tab.binding.wrongButton)
        val wrong = opened(VestIdiomMarkActivity::class.java)
        waitUntil("the 易错 list") { wrong.binding.recyclerView.adapter!!.itemCount == 1 }
        assertEquals(listOf("刻舟求剑"), words(wrong.binding.recyclerView))
        assertEquals(View.GONE, wrong.binding.clEmpty.visibility)

        click(tab.binding.learnedButton)
        val learned = opened(VestIdiomMarkActivity::class.java)
        // Both lists use the same activity class; only the title tells them apart.
        assertEquals("已学习", learned.binding.tvTitle.text.toString())
        waitUntil("the 已学习 list") { learned.binding.recyclerView.adapter!!.itemCount == 1 }
        assertEquals(listOf("刻舟求剑"), words(learned.binding.recyclerView))

        // Unmarking takes it off the 易错 list.
        click(b.tvMark)
        // The label flips right after the click, before the save that the next line waits for.
        assertEquals("标记易错", b.tvMark.text.toString())
        // Clearing 易错 leaves 已学习 set: (false, true).
        waitUntil("易错 cleared") { flags(id) == (false to true) }
        click(tab.binding.wrongButton)
        val again = opened(VestIdiomMarkActivity::class.java)
        waitUntil("the empty view again") { again.binding.clEmpty.visibility == View.VISIBLE }
        // The idiom stays learned but drops off the 易错 list, whose empty view returns.
        assertEquals(0, again.binding.recyclerView.adapter!!.itemCount)
    }
}
