package com.net.common.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "dist_rabble")
class VestRiddleEntity {
    @PrimaryKey(autoGenerate = true)
    var riddleId: Long = 0

    /**
     * Presumably selects which of item1 or item2 is correct, though only the number is stored
     * here.
     */
    var rightItem: Int = 0

    //类型
    var type: String = ""

    var title: String = ""

    var item1: String = ""

    var item2: String = ""

}
