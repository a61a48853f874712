package com.net.hlvideo.room.dao

import androidx.room.Dao

/**
 * The DAO of the local table haolu_drama (rows are DramaBean), reached through RoomDb.mDramaDao.
 * Nothing in the app reads or writes that table yet, so it declares no queries.
 */
@Dao
interface DramaDao
