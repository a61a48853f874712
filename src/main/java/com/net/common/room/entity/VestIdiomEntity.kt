/*
 * Room entity for one row of dist_idiom; every column has a non-null default, so a new instance
 * can be inserted as is.
 */
package com.net.common.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "dist_idiom")
class VestIdiomEntity {
    /**
     * While this is 0, Room assigns a fresh id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0

    var fa: String = ""

    var flag1: Boolean = false

    var flag2: Boolean = false

    var cy: String = ""

    //释义
    var sy: String = ""

    var gs: String = ""

    //出处
    var cc: String = ""

    override fun toString(): String {
        return "VestIdiomEntity(fa='$fa', cy='$cy', sy='$sy', gs='$gs', cc='$cc')"
    }
}
