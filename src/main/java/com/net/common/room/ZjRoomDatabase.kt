/*
 * Declares the Room database over four entity tables and gives one shared instance per process
 * through getDatabase, which builds it once with the registered migration. Room's generated
 * subclass implements the abstract DAO properties.
 */
package com.net.common.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.net.common.room.dao.VestIdiomDao
import com.net.common.room.dao.VestRiddleDao
import com.net.common.room.entity.LocalUserFaceEntity
import com.net.common.room.entity.VestIdiomEntity
import com.net.common.room.entity.VestRiddleEntity
import com.net.hlvideo.bean.DramaBean
import com.net.hlvideo.room.dao.DramaDao

@Database(entities = [
    DramaBean::class,
    VestRiddleEntity::class,
    VestIdiomEntity::class,
    LocalUserFaceEntity::class
],version = 4,exportSchema = true)
abstract class ZjRoomDatabase : RoomDatabase() {

    companion object{

        /**
         * Volatile, so a database built under the lock is seen by threads that read it outside the
         * lock.
         */
        @Volatile
        private var INSTANCE : ZjRoomDatabase? = null

        @JvmStatic
        fun getDatabase(context:Context): ZjRoomDatabase {
            // The unlocked read skips locking once the database is built. The second check inside
            // the lock stops two threads that both saw null from building two databases.
            return INSTANCE ?: synchronized(this){
                INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    ZjRoomDatabase::class.java,
                    "room_database")
                    .addMigrations(InstanceMigration())
                    .build()
                    .also {
                        INSTANCE = it
                    }
            }
        }
    }

    abstract val vestRiddleDao: VestRiddleDao

    abstract val vestIdiomDao: VestIdiomDao

    abstract val dramaDao: DramaDao
}
