/*
 * Room DAO for the dist_idiom table: writes replace on key conflict, and reads come as suspend
 * calls, blocking calls or observable LiveData.
 */
package com.net.common.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.net.common.room.entity.VestIdiomEntity

/**
 * 马甲 成语
 * */
@Dao
interface VestIdiomDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(info: VestIdiomEntity)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(info: VestIdiomEntity): Int

    @Query("SELECT * FROM dist_idiom")
    suspend fun getEntities(): MutableList<VestIdiomEntity>

    /**
     * The LiveData re-runs the query and emits again whenever dist_idiom changes.
     */
    @Query("SELECT * FROM dist_idiom where id=:id")
    fun getEntityByIdVm(id:Long): LiveData<VestIdiomEntity>

    @Query("SELECT * FROM dist_idiom where id=:id")
    fun getEntityById(id:Long): VestIdiomEntity?

    @Query("SELECT * FROM dist_idiom where flag1=:flag1")
    suspend fun getFlg1Entities(flag1: Boolean): List<VestIdiomEntity>

    @Query("SELECT * FROM dist_idiom where flag2=:flag2")
    suspend fun getFlg2Entities(flag2: Boolean): List<VestIdiomEntity>

    /**
     * Substring match on cy: word "ab" becomes the pattern %ab%, an empty word matches every row,
     * and % or _ inside word act as wildcards.
     */
    @Query("SELECT * FROM dist_idiom where cy like '%' || :word || '%'")
    fun searchEntityByWord(word:String):List<VestIdiomEntity>?
}
