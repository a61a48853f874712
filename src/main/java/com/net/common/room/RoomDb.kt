/*
 * Lazily gets the three DAOs from the shared database singleton on first access, using the
 * application instance as context.
 */
package com.net.common.room

import com.net.common.MyApplication

object RoomDb{

    val mIdiomDao by lazy {
        ZjRoomDatabase.getDatabase(MyApplication.instance).vestIdiomDao
    }

    val mRiddleDao by lazy {
        ZjRoomDatabase.getDatabase(MyApplication.instance).vestRiddleDao
    }

    val mDramaDao by lazy {
        ZjRoomDatabase.getDatabase(MyApplication.instance).dramaDao
    }


}
