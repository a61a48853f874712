package com.net.common.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A row of the local table user_local_face (ZjRoomDatabase_Impl): a face image of the user, its remote
 * url/path, the local copy and the result of processing it. Columns match the DDL one for one.
 * Nothing in the tree reads it beyond the database's entity list.
 */
@Entity(tableName = "user_local_face")
class LocalUserFaceEntity {
    /**
     * A row inserted with faceLocalId 0 gets its id from SQLite (AUTOINCREMENT in the DDL).
     */
    @PrimaryKey(autoGenerate = true)
    var faceLocalId: Long = 0
    var entityType: Int = 0
    var valueType: Int = 0
    var faceRemoteUrl: String = ""
    var faceRemotePath: String = ""
    var faceLocalPath: String = ""
    var srcFileMd5: String = ""
    var updateTimeMillis: Long = 0
    var processResult: String = ""
    /**
     * This is the only nullable column, matching extraInfo TEXT without NOT NULL.
     */
    var extraInfo: String? = null
}
