/*
 * Room DAO for dist_rabble that inserts with replace-on-conflict and draws random rows.
 */
package com.net.common.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.net.common.room.entity.VestRiddleEntity

@Dao
interface VestRiddleDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(info: VestRiddleEntity)

    /**
     * Returns one random row of the given type, or null when none match.
     */
    @Query("SELECT * FROM dist_rabble where type=:type order by random() limit 1")
    fun getRandomEntityByType(type:String): VestRiddleEntity?

}
