package com.net.common.room

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Brings a version 3 "room_database" file up to version 4 (ZjRoomDatabase). Which tables version 3
 * already had is not known, so every table of version 4 is created only if it is missing, in exactly
 * the form of ZjRoomDatabase_Impl.createAllTables, so that the schema check after the migration
 * passes. Existing rows are kept. A fresh install never runs this: it gets createAllTables.
 */
class InstanceMigration : Migration(3, 4) {

    override fun migrate(db: SupportSQLiteDatabase) {
        // The primary key is (id, sourceType), so the same id may appear once for each sourceType.
        db.execSQL("CREATE TABLE IF NOT EXISTS `haolu_drama` (`id` INTEGER NOT NULL, `sourceType` TEXT NOT NULL, `title` TEXT, `videoTag` TEXT, `coverImage` TEXT, `status` INTEGER NOT NULL, `total` INTEGER NOT NULL, `index` INTEGER NOT NULL, `episodeNumber` INTEGER NOT NULL, `lastEpisodeNum` INTEGER NOT NULL, `playCount` INTEGER NOT NULL, `episodeNumList` TEXT NOT NULL, `type` TEXT, `desc` TEXT, `leftLabelImg` TEXT, `rightLabelImg` TEXT, `scriptName` TEXT, `scriptAuthor` TEXT, `unLockIndexs` TEXT, `currentDuration` INTEGER, `totalDuration` INTEGER, `updateTime` INTEGER, `userId` TEXT, `freeSet` INTEGER, `unLockSet` INTEGER, `unlockDialogType` INTEGER, `videoUserFavoriteFlag` INTEGER, `overWatchIndex` TEXT, `watchIndexDuration` TEXT, PRIMARY KEY(`id`, `sourceType`))")
        // This index repeats the primary key, but createAllTables makes it, so it must exist for
        // the schema check to match.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `id_sourceType` ON `haolu_drama` (`id`, `sourceType`)")
        // IF NOT EXISTS keeps a table that version 3 already had, with its rows. Such a table must
        // already have exactly this form, or the schema check fails.
        db.execSQL("CREATE TABLE IF NOT EXISTS `dist_rabble` (`riddleId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT NOT NULL, `title` TEXT NOT NULL, `item1` TEXT NOT NULL, `item2` TEXT NOT NULL, `rightItem` INTEGER NOT NULL)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `dist_idiom` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fa` TEXT NOT NULL, `cy` TEXT NOT NULL, `sy` TEXT NOT NULL, `gs` TEXT NOT NULL, `cc` TEXT NOT NULL, `flag1` INTEGER NOT NULL, `flag2` INTEGER NOT NULL)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_local_face` (`faceLocalId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `entityType` INTEGER NOT NULL, `valueType` INTEGER NOT NULL, `faceRemoteUrl` TEXT NOT NULL, `faceRemotePath` TEXT NOT NULL, `faceLocalPath` TEXT NOT NULL, `srcFileMd5` TEXT NOT NULL, `updateTimeMillis` INTEGER NOT NULL, `processResult` TEXT NOT NULL, `extraInfo` TEXT)")
    }
}
