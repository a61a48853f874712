/*
 * Writes a version-3 SQLite file by hand with one dist_idiom row, then opens it through Room with
 * InstanceMigration. It checks that the old row reads back through vestIdiomDao, that the riddle
 * table accepts and returns a row, and that the file's version is then 4.
 */
package com.net.common.room

import androidx.room.Room
import com.net.common.MyApplication
import com.net.common.room.entity.VestRiddleEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A database file of the previous version opens through the app's migration and keeps its rows. */
@RunWith(RobolectricTestRunner::class)
class RoomDbTest {

    /**
     * Runs a suspend DAO call on the IO dispatcher and blocks the test until it returns its value.
     */
    private fun <T> io(block: suspend () -> T): T = runBlocking(Dispatchers.IO) { block() }

    @Test
    fun aVersion3FileIsMigratedKeepingItsRows() {
        val app = MyApplication.instance
        val v3 = app.openOrCreateDatabase("room_v3", 0, null)
        v3.execSQL("CREATE TABLE `dist_idiom` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fa` TEXT NOT NULL, `cy` TEXT NOT NULL, `sy` TEXT NOT NULL, `gs` TEXT NOT NULL, `cc` TEXT NOT NULL, `flag1` INTEGER NOT NULL, `flag2` INTEGER NOT NULL)")
        v3.execSQL("INSERT INTO dist_idiom (fa, cy, sy, gs, cc, flag1, flag2) VALUES ('Y', '愚公移山', '释义', '故事', '出处', 1, 0)")
        // Sets SQLite's user_version, which Room reads to choose migrations starting from 3.
        v3.version = 3
        v3.close()

        val db = Room.databaseBuilder(app, ZjRoomDatabase::class.java, "room_v3").addMigrations(InstanceMigration()).build()
        try {
            // The only row was inserted with flag1 = 1, so it is the single expected result.
            assertEquals(listOf("愚公移山"), io { db.vestIdiomDao.getFlg1Entities(true) }.map { it.cy })
            io { db.vestRiddleDao.insert(VestRiddleEntity().apply { type = "老掉牙"; title = "t"; item1 = "a"; item2 = "b"; rightItem = 2 }) }
            assertEquals(2, io { db.vestRiddleDao.getRandomEntityByType("老掉牙") }!!.rightItem)
            assertEquals(4, io { db.openHelper.readableDatabase.version })
        } finally {
            // Closing in finally releases the file even when an assertion fails.
            db.close()
        }
    }
}
