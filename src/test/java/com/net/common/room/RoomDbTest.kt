package com.net.common.room

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.room.Room
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.net.common.MyApplication
import com.net.common.room.entity.VestIdiomEntity
import com.net.common.room.entity.VestRiddleEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * The vest screens' Room layer through RoomDb, as the fragments and activities use it: the bundled
 * dictionaries go in the way TabVestIdiomHomeFragment / TabVestRiddleHomeFragment import them, and come
 * back through the queries the idiom and riddle screens run. Database calls run off the main thread,
 * as in the app (Room refuses the main thread).
 * The dictionaries are read from src/main/assets: the resources apk Robolectric loads has no assets.
 */
@RunWith(RobolectricTestRunner::class)
class RoomDbTest {

    private fun asset(name: String) = File("src/main/assets/dict/$name")

    private fun <T> io(block: suspend () -> T): T = runBlocking(Dispatchers.IO) { block() }

    /** Observes on the main looper until the value passes [test], as an activity's observer would see it. */
    private fun <T> LiveData<T>.await(test: (T) -> Boolean): T {
        val observer = Observer<T> { }
        observeForever(observer)
        try {
            val end = System.currentTimeMillis() + 5000
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                value?.let { if (test(it)) return it }
                Thread.sleep(10)
            }
            fail("LiveData never held the expected value; last: $value")
            throw AssertionError()
        } finally {
            removeObserver(observer)
        }
    }

    @Test
    fun idiomsAreImportedListedSearchedAndMarked() {
        val dao = RoomDb.mIdiomDao
        assertTrue(dao === ZjRoomDatabase.getDatabase(MyApplication.instance).vestIdiomDao)
        // TabVestIdiomHomeFragment.initDict
        val rows = JSON.parseArray(asset("成语.json").readText(), JSONObject::class.java)
        io {
            rows.forEach {
                dao.insert(VestIdiomEntity().apply {
                    fa = it.getString("首字母") ?: ""; cy = it.getString("成语") ?: ""; sy = it.getString("释义") ?: ""
                    cc = it.getString("出处") ?: ""; gs = it.getString("故事") ?: ""
                })
            }
        }

        // VestIdiomMainActivity: every row, grouped by first letter
        val all = io { dao.getEntities() }
        all.sortBy { it.fa }
        assertEquals(rows.size, all.size)
        assertTrue(all.size >= 30 && all.map { it.fa }.toSet().size >= 10)
        all.forEach {
            assertEquals(it.toString(), 4, it.cy.length)
            assertTrue(it.toString(), it.fa.matches(Regex("[A-Z]")) && it.sy.isNotEmpty() && it.cc.isNotEmpty() && it.gs.isNotEmpty())
        }
        assertEquals(all.map { it.id }.toSet().size, all.size)

        // VestIdiomSearchActivity: substring of cy
        assertEquals(setOf("画蛇添足", "杯弓蛇影"), io { dao.searchEntityByWord("蛇") }!!.map { it.cy }.toSet())
        assertTrue(io { dao.searchEntityByWord("不存在的词") }!!.isEmpty())

        // VestIdiomDetailActivity: observe one idiom, mark it 易错 (flag1), then 已学习 (flag2) on another
        val boat = all.first { it.cy == "刻舟求剑" }
        val live = dao.getEntityByIdVm(boat.id)
        val shown = live.await { true }
        assertEquals("刻舟求剑", shown.cy)
        assertTrue(shown.sy.isNotEmpty() && !shown.flag1 && !shown.flag2)
        shown.flag1 = true
        assertEquals(1, io { dao.update(shown) })
        assertTrue(live.await { it.flag1 }.flag1)
        val rabbit = all.first { it.cy == "守株待兔" }.apply { flag2 = true }
        assertEquals(1, io { dao.update(rabbit) })

        // VestIdiomMarkActivity: 易错成语 → flag1, 已学习 → flag2
        assertEquals(listOf("刻舟求剑"), io { dao.getFlg1Entities(true) }.map { it.cy })
        assertEquals(listOf("守株待兔"), io { dao.getFlg2Entities(true) }.map { it.cy })
        assertEquals(all.size - 1, io { dao.getFlg1Entities(false) }.size)
        assertEquals("守株待兔", io { dao.getEntityById(rabbit.id) }!!.cy)
        assertNull(io { dao.getEntityById(-1) })
    }

    @Test
    fun riddlesAreImportedAndDrawnAtRandomByType() {
        val dao = RoomDb.mRiddleDao
        // TabVestRiddleHomeFragment.initDict: type#title#item1#item2#rightItem, up to the first blank line
        val lines = asset("谜语.txt").readLines().map { it.trim() }.takeWhile { it.isNotBlank() }
        io {
            lines.forEach { line ->
                val str = line.split("#")
                dao.insert(VestRiddleEntity().apply {
                    type = str[0]; title = str[1]; item1 = str[2]; item2 = str[3]; rightItem = str[4].toInt()
                })
            }
        }

        // VestRiddleActivity: the slot title is the type
        for (type in listOf("冷笑话", "无厘头", "有点难", "老掉牙", "大杂烩")) {
            val ofType = lines.filter { it.startsWith("$type#") }.toSet()
            assertTrue(type, ofType.size >= 3)
            val drawn = io { (1..40).map { dao.getRandomEntityByType(type)!! } }
            drawn.forEach {
                assertEquals(type, it.type)
                assertTrue(it.riddleId > 0 && it.rightItem in 1..2)
                assertTrue("$type: ${it.title}", "${it.type}#${it.title}#${it.item1}#${it.item2}#${it.rightItem}" in ofType)
            }
            assertTrue(type, drawn.map { it.riddleId }.toSet().size > 1)
        }
        assertNull(io { dao.getRandomEntityByType("没有这个类型") })
        assertNotNull(RoomDb.mDramaDao)
    }

    @Test
    fun aVersion3FileIsMigratedKeepingItsRows() {
        val app = MyApplication.instance
        val v3 = app.openOrCreateDatabase("room_v3", 0, null)
        v3.execSQL("CREATE TABLE `dist_idiom` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fa` TEXT NOT NULL, `cy` TEXT NOT NULL, `sy` TEXT NOT NULL, `gs` TEXT NOT NULL, `cc` TEXT NOT NULL, `flag1` INTEGER NOT NULL, `flag2` INTEGER NOT NULL)")
        v3.execSQL("INSERT INTO dist_idiom (fa, cy, sy, gs, cc, flag1, flag2) VALUES ('Y', '愚公移山', '释义', '故事', '出处', 1, 0)")
        v3.version = 3
        v3.close()

        val db = Room.databaseBuilder(app, ZjRoomDatabase::class.java, "room_v3").addMigrations(InstanceMigration()).build()
        try {
            assertEquals(listOf("愚公移山"), io { db.vestIdiomDao.getFlg1Entities(true) }.map { it.cy })
            io { db.vestRiddleDao.insert(VestRiddleEntity().apply { type = "老掉牙"; title = "t"; item1 = "a"; item2 = "b"; rightItem = 2 }) }
            assertEquals(2, io { db.vestRiddleDao.getRandomEntityByType("老掉牙") }!!.rightItem)
            assertEquals(4, io { db.openHelper.readableDatabase.version })
        } finally {
            db.close()
        }
    }
}
