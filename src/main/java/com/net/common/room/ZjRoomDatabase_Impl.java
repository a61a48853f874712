/*
 * Defines the concrete Room database behind ZjRoomDatabase, holding four tables: haolu_drama,
 * dist_rabble, dist_idiom and user_local_face. createOpenHelper builds the SQLite open helper, and
 * its delegate creates, drops and validates schema version 4. onOpen stores the connection in
 * mDatabase and starts invalidation tracking before user callbacks run, so observers are ready
 * before any callback queries. clearAllTables empties all four tables in one transaction, and
 * three getters each build their DAO once, lazily, then reuse it.
 */
package com.net.common.room;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.net.common.room.dao.VestIdiomDao;
import com.net.common.room.dao.VestRiddleDao;
import com.net.hlvideo.room.dao.DramaDao;

import app.idiom.room.IdiomDaoImpl;
import app.module.common.room.dao.VestRiddleDaoImpl;
import app.module.video.room.dao.DramaDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Supplies the open helper, invalidation tracker, table clearing and DAO instances that the
 * abstract ZjRoomDatabase requires.
 */
public final class ZjRoomDatabase_Impl extends ZjRoomDatabase {
  /**
   * Cached DramaDao, null until getDramaDao first runs. It is volatile so a value written inside
   * the synchronized block is seen by the unlocked null check on other threads.
   */
  public volatile DramaDao _dramaDao;

  /**
   * Cached VestRiddleDao, filled lazily by getVestRiddleDao under the same locking rule as
   * _dramaDao.
   */
  public volatile VestRiddleDao _vestRiddleDao;

  /**
   * Cached VestIdiomDao, filled lazily by getVestIdiomDao and holding an IdiomDaoImpl.
   */
  public volatile VestIdiomDao _vestIdiomDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // RoomOpenHelper drives this delegate. A new file gets createAllTables then onCreate. A
    // version change runs migrations between onPreMigrate and onPostMigrate, then checks
    // onValidateSchema. onOpen always runs last. The 4 is the schema version the file is moved to.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The primary key spans id and sourceType, so two rows may share an id if their sourceType
        // differs. Columns declared without NOT NULL here must be marked not-null false in
        // onValidateSchema, or validation fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `haolu_drama` (`id` INTEGER NOT NULL, `sourceType` TEXT NOT NULL, `title` TEXT, `videoTag` TEXT, `coverImage` TEXT, `status` INTEGER NOT NULL, `total` INTEGER NOT NULL, `index` INTEGER NOT NULL, `episodeNumber` INTEGER NOT NULL, `lastEpisodeNum` INTEGER NOT NULL, `playCount` INTEGER NOT NULL, `episodeNumList` TEXT NOT NULL, `type` TEXT, `desc` TEXT, `leftLabelImg` TEXT, `rightLabelImg` TEXT, `scriptName` TEXT, `scriptAuthor` TEXT, `unLockIndexs` TEXT, `currentDuration` INTEGER, `totalDuration` INTEGER, `updateTime` INTEGER, `userId` TEXT, `freeSet` INTEGER, `unLockSet` INTEGER, `unlockDialogType` INTEGER, `videoUserFavoriteFlag` INTEGER, `overWatchIndex` TEXT, `watchIndexDuration` TEXT, PRIMARY KEY(`id`, `sourceType`))");
        // This unique index repeats the primary key's uniqueness. onValidateSchema expects it by
        // name, so dropping it would fail validation.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `id_sourceType` ON `haolu_drama` (`id`, `sourceType`)");
        // AUTOINCREMENT keeps SQLite from reusing riddleId values of deleted rows. Every other
        // column is NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `dist_rabble` (`riddleId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT NOT NULL, `title` TEXT NOT NULL, `item1` TEXT NOT NULL, `item2` TEXT NOT NULL, `rightItem` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `dist_idiom` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fa` TEXT NOT NULL, `cy` TEXT NOT NULL, `sy` TEXT NOT NULL, `gs` TEXT NOT NULL, `cc` TEXT NOT NULL, `flag1` INTEGER NOT NULL, `flag2` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_local_face` (`faceLocalId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `entityType` INTEGER NOT NULL, `valueType` INTEGER NOT NULL, `faceRemoteUrl` TEXT NOT NULL, `faceRemotePath` TEXT NOT NULL, `faceLocalPath` TEXT NOT NULL, `srcFileMd5` TEXT NOT NULL, `updateTimeMillis` INTEGER NOT NULL, `processResult` TEXT NOT NULL, `extraInfo` TEXT)");
        // room_master_table is Room's bookkeeping table. It is not an entity, so dropAllTables and
        // clearAllTables leave it alone.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 stores the identity hash. The string must equal the first hash passed to
        // RoomOpenHelper below, because the open compares the two and stops with an error on a
        // mismatch.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2987342dab5b69dfb30d8bc65987d2e3')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs during a destructive migration, which then rebuilds the schema through
        // createAllTables. All four entity tables are dropped, so their data is lost.
        _db.execSQL("DROP TABLE IF EXISTS `haolu_drama`");
        _db.execSQL("DROP TABLE IF EXISTS `dist_rabble`");
        _db.execSQL("DROP TABLE IF EXISTS `dist_idiom`");
        _db.execSQL("DROP TABLE IF EXISTS `user_local_face`");
        // mCallbacks is null when no callback was registered on the builder, hence the guard. The
        // same guard appears in onCreate and onOpen.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Runs only after createAllTables on a newly created file, so callbacks see empty tables.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection must be stored before the tracker is set up and before callbacks run,
        // because both may issue queries through the base class.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes any FTS sync triggers Room may have added, so migration SQL can change tables
        // without stale triggers firing.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // No work is needed after migrations. Schema checking happens separately in
      // onValidateSchema.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected haolu_drama columns, 29 of them, matching the CREATE statement. The
        // Column arguments are name, type, not-null flag, position in the primary key (0 means not
        // part of it), and default value.
        final HashMap<String, TableInfo.Column> _columnsHaoluDrama = new HashMap<String, TableInfo.Column>(29);
        // id is position 1 and sourceType below is position 2, which encodes the composite PRIMARY
        // KEY(id, sourceType) order.
        _columnsHaoluDrama.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHaoluDrama.put("sourceType", new TableInfo.Column("sourceType", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHaoluDrama.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHaoluDrama.put("videoTag", new TableInfo.Column("videoTag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHaoluDrama.put("coverImage", new TableInfo.Column("coverImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHaoluDrama.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHaoluDrama.put("total", new TableInfo.Column("total", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHaoluDrama.put("index", new TableInfo.Column("index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHaoluDrama.put("episodeNumber", new TableInfo.Column("episodeNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHaoluDrama.put("lastEpisodeNum", new TableInfo.Column("lastEpisodeNum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHaoluDrama.put("playCount", new TableInfo.Column("playCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHaoluDrama.put("episodeNumList", new TableInfo.Column("episodeNumList", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHaoluDrama.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHaoluDrama.put("desc", new TableInfo.Column("desc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHaoluDrama.put("leftLabelImg", new TableInfo.Column("leftLabelImg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHaoluDrama.put("rightLabelImg", new TableInfo.Column("rightLabelImg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHaoluDrama.put("scriptName", new TableInfo.Column("scriptName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHaoluDrama.put("scriptAuthor", new TableInfo.Column("scriptAuthor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHaoluDrama.put("unLockIndexs", new TableInfo.Column("unLockIndexs", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHaoluDrama.put("currentDuration", new TableInfo.Column("currentDuration", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHaoluDrama.put("totalDuration", new TableInfo.Column("totalDuration", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHaoluDrama.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHaoluDrama.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHaoluDrama.put("freeSet", new TableInfo.Column("freeSet", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHaoluDrama.put("unLockSet", new TableInfo.Column("unLockSet", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHaoluDrama.put("unlockDialogType", new TableInfo.Column("unlockDialogType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHaoluDrama.put("videoUserFavoriteFlag", new TableInfo.Column("videoUserFavoriteFlag", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHaoluDrama.put("overWatchIndex", new TableInfo.Column("overWatchIndex", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHaoluDrama.put("watchIndexDuration", new TableInfo.Column("watchIndexDuration", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHaoluDrama = new HashSet<TableInfo.ForeignKey>(0);
        // The one expected index: unique id_sourceType over id then sourceType, both ascending, as
        // created in createAllTables.
        final HashSet<TableInfo.Index> _indicesHaoluDrama = new HashSet<TableInfo.Index>(1);
        _indicesHaoluDrama.add(new TableInfo.Index("id_sourceType", true, Arrays.asList("id", "sourceType"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoHaoluDrama = new TableInfo("haolu_drama", _columnsHaoluDrama, _foreignKeysHaoluDrama, _indicesHaoluDrama);
        // read loads the table's actual columns, foreign keys and indices from the open file.
        // equals compares all three against the expected description.
        final TableInfo _existingHaoluDrama = TableInfo.read(_db, "haolu_drama");
        // The check stops at the first table that differs. The message pairs the expected and
        // found descriptions, and later tables are not checked.
        if (!_infoHaoluDrama.equals(_existingHaoluDrama)) {
          return new RoomOpenHelper.ValidationResult(false, "haolu_drama(com.net.hlvideo.bean.DramaBean).\n"
                  + " Expected:\n" + _infoHaoluDrama + "\n"
                  + " Found:\n" + _existingHaoluDrama);
        }
        // dist_rabble expects six columns, all NOT NULL, with riddleId as the only primary key
        // column.
        final HashMap<String, TableInfo.Column> _columnsDistRabble = new HashMap<String, TableInfo.Column>(6);
        _columnsDistRabble.put("riddleId", new TableInfo.Column("riddleId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDistRabble.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDistRabble.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDistRabble.put("item1", new TableInfo.Column("item1", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDistRabble.put("item2", new TableInfo.Column("item2", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDistRabble.put("rightItem", new TableInfo.Column("rightItem", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDistRabble = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDistRabble = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDistRabble = new TableInfo("dist_rabble", _columnsDistRabble, _foreignKeysDistRabble, _indicesDistRabble);
        final TableInfo _existingDistRabble = TableInfo.read(_db, "dist_rabble");
        if (!_infoDistRabble.equals(_existingDistRabble)) {
          return new RoomOpenHelper.ValidationResult(false, "dist_rabble(com.net.common.room.entity.VestRiddleEntity).\n"
                  + " Expected:\n" + _infoDistRabble + "\n"
                  + " Found:\n" + _existingDistRabble);
        }
        // dist_idiom expects eight columns, all NOT NULL, with id as the only primary key column.
        final HashMap<String, TableInfo.Column> _columnsDistIdiom = new HashMap<String, TableInfo.Column>(8);
        _columnsDistIdiom.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDistIdiom.put("fa", new TableInfo.Column("fa", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDistIdiom.put("cy", new TableInfo.Column("cy", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDistIdiom.put("sy", new TableInfo.Column("sy", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDistIdiom.put("gs", new TableInfo.Column("gs", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDistIdiom.put("cc", new TableInfo.Column("cc", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDistIdiom.put("flag1", new TableInfo.Column("flag1", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDistIdiom.put("flag2", new TableInfo.Column("flag2", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDistIdiom = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDistIdiom = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDistIdiom = new TableInfo("dist_idiom", _columnsDistIdiom, _foreignKeysDistIdiom, _indicesDistIdiom);
        final TableInfo _existingDistIdiom = TableInfo.read(_db, "dist_idiom");
        if (!_infoDistIdiom.equals(_existingDistIdiom)) {
          return new RoomOpenHelper.ValidationResult(false, "dist_idiom(com.net.common.room.entity.VestIdiomEntity).\n"
                  + " Expected:\n" + _infoDistIdiom + "\n"
                  + " Found:\n" + _existingDistIdiom);
        }
        // user_local_face expects ten columns, with faceLocalId as the only primary key column.
        final HashMap<String, TableInfo.Column> _columnsUserLocalFace = new HashMap<String, TableInfo.Column>(10);
        _columnsUserLocalFace.put("faceLocalId", new TableInfo.Column("faceLocalId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserLocalFace.put("entityType", new TableInfo.Column("entityType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserLocalFace.put("valueType", new TableInfo.Column("valueType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserLocalFace.put("faceRemoteUrl", new TableInfo.Column("faceRemoteUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserLocalFace.put("faceRemotePath", new TableInfo.Column("faceRemotePath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserLocalFace.put("faceLocalPath", new TableInfo.Column("faceLocalPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserLocalFace.put("srcFileMd5", new TableInfo.Column("srcFileMd5", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserLocalFace.put("updateTimeMillis", new TableInfo.Column("updateTimeMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserLocalFace.put("processResult", new TableInfo.Column("processResult", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // extraInfo is the only nullable column here, matching its missing NOT NULL in
        // createAllTables.
        _columnsUserLocalFace.put("extraInfo", new TableInfo.Column("extraInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserLocalFace = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserLocalFace = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserLocalFace = new TableInfo("user_local_face", _columnsUserLocalFace, _foreignKeysUserLocalFace, _indicesUserLocalFace);
        final TableInfo _existingUserLocalFace = TableInfo.read(_db, "user_local_face");
        if (!_infoUserLocalFace.equals(_existingUserLocalFace)) {
          return new RoomOpenHelper.ValidationResult(false, "user_local_face(com.net.common.room.entity.LocalUserFaceEntity).\n"
                  + " Expected:\n" + _infoUserLocalFace + "\n"
                  + " Found:\n" + _existingUserLocalFace);
        }
        // Reached only when all four tables match exactly, which lets the open continue.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "2987342dab5b69dfb30d8bc65987d2e3", "5ab6695723bc194d811c445bd4268a70");
    // The file name comes from the configuration. SupportSQLiteOpenHelper treats a null name as an
    // in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory set on the configuration decides which SQLite implementation actually opens the
    // file.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema declares no FTS shadow tables and no views. Observers
    // can watch only the four table names listed.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "haolu_drama","dist_rabble","dist_idiom","user_local_face");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the configuration allows main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Going through the base class's beginTransaction lets the invalidation tracker see the
      // change. Either all four deletes commit or none do.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `haolu_drama`");
      _db.execSQL("DELETE FROM `dist_rabble`");
      _db.execSQL("DELETE FROM `dist_idiom`");
      _db.execSQL("DELETE FROM `user_local_face`");
      super.setTransactionSuccessful();
    } finally {
      // The transaction is ended in finally, so it is released even if a DELETE throws.
      super.endTransaction();
      // A full checkpoint copies write-ahead-log pages into the main file, so the VACUUM below can
      // reclaim the freed space.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If clearAllTables was called within an outer
      // transaction, endTransaction closes only the nested one, so the VACUUM is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the type converter classes its implementation reports needing.
    // Room uses this map when checking the converters supplied in the configuration.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(DramaDao.class, DramaDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(VestRiddleDao.class, VestRiddleDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(VestIdiomDao.class, IdiomDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Returns an empty set because this database declares no auto-migration specs.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto migrations exist. Moving to version 4 depends on migrations or fallback settings in
    // the configuration.
    List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
    return _autoMigrations;
  }

  @Override
  public DramaDao getDramaDao() {
    // Double-checked locking. The fast path avoids the lock once the DAO exists. The second null
    // check under the lock makes two racing threads share one DramaDaoImpl instead of building
    // two.
    if (_dramaDao != null) {
      return _dramaDao;
    } else {
      synchronized(this) {
        if(_dramaDao == null) {
          _dramaDao = new DramaDaoImpl(this);
        }
        return _dramaDao;
      }
    }
  }

  @Override
  public VestRiddleDao getVestRiddleDao() {
    // Same locking pattern as getDramaDao, producing a single VestRiddleDaoImpl per database
    // instance.
    if (_vestRiddleDao != null) {
      return _vestRiddleDao;
    } else {
      synchronized(this) {
        if(_vestRiddleDao == null) {
          _vestRiddleDao = new VestRiddleDaoImpl(this);
        }
        return _vestRiddleDao;
      }
    }
  }

  @Override
  public VestIdiomDao getVestIdiomDao() {
    // Same locking pattern, returning the shared IdiomDaoImpl that backs the VestIdiomDao
    // interface.
    if (_vestIdiomDao != null) {
      return _vestIdiomDao;
    } else {
      synchronized(this) {
        if(_vestIdiomDao == null) {
          _vestIdiomDao = new IdiomDaoImpl(this);
        }
        return _vestIdiomDao;
      }
    }
  }
}
