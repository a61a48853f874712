/*
 * Maps VestIdiomEntity objects to and from rows of the dist_idiom table through a RoomDatabase.
 * Each row has an id, five nullable strings and two booleans stored as 1 or 0. Writes go through
 * two adapters built once in the constructor, and each write runs in its own transaction. Reads
 * bind parameters into a pooled RoomSQLiteQuery, walk a Cursor and copy each column into a new
 * entity. They come in three forms: suspending calls run by CoroutinesRoom, blocking calls that
 * must not run inside a suspending transaction, and a LiveData that re-queries whenever dist_idiom
 * changes.
 */
package app.idiom.room;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.net.common.room.dao.VestIdiomDao;
import com.net.common.room.entity.VestIdiomEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * All state is the database and the two adapters, fixed at construction, so one instance serves
 * every query and write without further setup.
 */
public final class IdiomDaoImpl implements VestIdiomDao {
  /**
   * Database that every query, transaction and adapter here runs against; it also supplies the
   * invalidation tracker that getEntityByIdVm observes.
   */
  public final RoomDatabase database;

  /**
   * Holds the INSERT OR REPLACE statement and its binding for one entity; insert calls it inside a
   * transaction.
   */
  public final EntityInsertionAdapter<VestIdiomEntity> insertionAdapter;

  /**
   * Holds the UPDATE OR REPLACE statement keyed on id; its handle call returns how many rows
   * changed, and update passes that count back.
   */
  public final EntityDeletionOrUpdateAdapter<VestIdiomEntity> updateAdapter;

  /**
   * Builds both adapters against the given database; each carries its SQL in createQuery and
   * copies entity fields into statement parameters in bind.
   */
  public IdiomDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<VestIdiomEntity>(database) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an entity left at id 0 is written with NULL
        // in the id column while any other id is stored as given; OR REPLACE means a row clashing
        // on a unique key is replaced rather than failing, e.g. inserting id 5 twice leaves one
        // row holding the later values.
        return "INSERT OR REPLACE INTO `dist_idiom` (`id`,`fa`,`cy`,`sy`,`gs`,`cc`,`flag1`,`flag2`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, VestIdiomEntity entity) {
        // Parameter numbers must follow the column list in createQuery: 1 is id, 2 to 6 are the
        // strings fa, cy, sy, gs and cc, 7 and 8 are the flags.
        statement.bindLong(1, entity.getId());
        // A null string is bound with bindNull so the column holds SQL NULL, which every reader
        // below turns back into a null field; the same pattern repeats for each string.
        if (entity.getFa() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getFa());
        }
        if (entity.getCy() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getCy());
        }
        if (entity.getSy() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getSy());
        }
        if (entity.getGs() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getGs());
        }
        if (entity.getCc() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getCc());
        }
        // Booleans are stored as integers, true as 1 and false as 0; the readers treat any nonzero
        // value as true.
        final int _tmp = entity.getFlag1() ? 1 : 0;
        statement.bindLong(7, _tmp);
        final int _tmp_1 = entity.getFlag2() ? 1 : 0;
        statement.bindLong(8, _tmp_1);
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<VestIdiomEntity>(database) {
      @Override
      public String createQuery() {
        // Parameter 1 sets id and parameter 9 selects the row, and both receive the entity's id,
        // so the row keeps its id; OR REPLACE lets a unique-key clash replace the other row
        // instead of aborting the update.
        return "UPDATE OR REPLACE `dist_idiom` SET `id` = ?,`fa` = ?,`cy` = ?,`sy` = ?,`gs` = ?,`cc` = ?,`flag1` = ?,`flag2` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, VestIdiomEntity entity) {
        // Parameters 1 to 8 are bound exactly as in the insert adapter; only parameter 9, the
        // WHERE key, is extra.
        statement.bindLong(1, entity.getId());
        if (entity.getFa() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getFa());
        }
        if (entity.getCy() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getCy());
        }
        if (entity.getSy() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getSy());
        }
        if (entity.getGs() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getGs());
        }
        if (entity.getCc() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getCc());
        }
        final int _tmp = entity.getFlag1() ? 1 : 0;
        statement.bindLong(7, _tmp);
        final int _tmp_1 = entity.getFlag2() ? 1 : 0;
        statement.bindLong(8, _tmp_1);
        // Same value as parameter 1, so the entity's own id picks the row to overwrite; an id with
        // no matching row changes nothing and handle reports 0.
        statement.bindLong(9, entity.getId());
      }
    };
  }

  /**
   * Returns no converter classes because every column maps directly to a long, a String or a
   * boolean.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Suspending read of the whole table: the Object return and the Continuation parameter are the
   * Java form of a Kotlin suspend function, and the list arrives when the call resumes.
   */
  @Override
  public Object getEntities(final Continuation<? super List<VestIdiomEntity>> $continuation) {
    final String _sql = "SELECT * FROM dist_idiom";
    // Takes a pooled statement with zero bind arguments; it must be released once, which the
    // finally block in call does after its single run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Lets the running query be cancelled along with the calling coroutine.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false argument means no transaction wraps this read; the Callable does all cursor work
    // and its result becomes the suspend call's value.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<VestIdiomEntity>>() {
      @Override
      public List<VestIdiomEntity> call() throws Exception {
        // The false argument asks for no cursor copy, and null passes no cancellation signal to
        // the cursor itself.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Columns are found by name, so the order in which SELECT * returns them does not
          // matter; a missing column throws instead of filling the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfFa = CursorUtil.getColumnIndexOrThrow(_cursor, "fa");
          final int _cursorIndexOfCy = CursorUtil.getColumnIndexOrThrow(_cursor, "cy");
          final int _cursorIndexOfSy = CursorUtil.getColumnIndexOrThrow(_cursor, "sy");
          final int _cursorIndexOfGs = CursorUtil.getColumnIndexOrThrow(_cursor, "gs");
          final int _cursorIndexOfCc = CursorUtil.getColumnIndexOrThrow(_cursor, "cc");
          final int _cursorIndexOfFlag1 = CursorUtil.getColumnIndexOrThrow(_cursor, "flag1");
          final int _cursorIndexOfFlag2 = CursorUtil.getColumnIndexOrThrow(_cursor, "flag2");
          // Presized to the row count; an empty table yields an empty list, not null.
          final List<VestIdiomEntity> _result = new ArrayList<VestIdiomEntity>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row once; three rows
          // give three entities in cursor order.
          while(_cursor.moveToNext()) {
            final VestIdiomEntity _item;
            _item = new VestIdiomEntity();
            final long _tmpId;
            // id is read as a long with no null check, unlike the string columns below.
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpFa;
            // A NULL column leaves the field null; each of the five string columns follows this
            // same check.
            if (_cursor.isNull(_cursorIndexOfFa)) {
              _tmpFa = null;
            } else {
              _tmpFa = _cursor.getString(_cursorIndexOfFa);
            }
            _item.setFa(_tmpFa);
            final String _tmpCy;
            if (_cursor.isNull(_cursorIndexOfCy)) {
              _tmpCy = null;
            } else {
              _tmpCy = _cursor.getString(_cursorIndexOfCy);
            }
            _item.setCy(_tmpCy);
            final String _tmpSy;
            if (_cursor.isNull(_cursorIndexOfSy)) {
              _tmpSy = null;
            } else {
              _tmpSy = _cursor.getString(_cursorIndexOfSy);
            }
            _item.setSy(_tmpSy);
            final String _tmpGs;
            if (_cursor.isNull(_cursorIndexOfGs)) {
              _tmpGs = null;
            } else {
              _tmpGs = _cursor.getString(_cursorIndexOfGs);
            }
            _item.setGs(_tmpGs);
            final String _tmpCc;
            if (_cursor.isNull(_cursorIndexOfCc)) {
              _tmpCc = null;
            } else {
              _tmpCc = _cursor.getString(_cursorIndexOfCc);
            }
            _item.setCc(_tmpCc);
            final boolean _tmpFlag1;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfFlag1);
            // Reverses the 1/0 encoding: 0 gives false and any other value, e.g. 2, gives true.
            _tmpFlag1 = _tmp != 0;
            _item.setFlag1(_tmpFlag1);
            final boolean _tmpFlag2;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfFlag2);
            _tmpFlag2 = _tmp_1 != 0;
            _item.setFlag2(_tmpFlag2);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Runs on success or exception, so the cursor is closed and the pooled statement
          // returned even when mapping throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $continuation);
  }

  /**
   * Blocking lookup that returns the first row with this id as an entity, or null when none
   * matches.
   */
  @Override
  public VestIdiomEntity getEntityById(final long id) {
    final String _sql = "SELECT * FROM dist_idiom where id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Throws if the caller is inside a suspending transaction, where this blocking query must not
    // run.
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFa = CursorUtil.getColumnIndexOrThrow(_cursor, "fa");
      final int _cursorIndexOfCy = CursorUtil.getColumnIndexOrThrow(_cursor, "cy");
      final int _cursorIndexOfSy = CursorUtil.getColumnIndexOrThrow(_cursor, "sy");
      final int _cursorIndexOfGs = CursorUtil.getColumnIndexOrThrow(_cursor, "gs");
      final int _cursorIndexOfCc = CursorUtil.getColumnIndexOrThrow(_cursor, "cc");
      final int _cursorIndexOfFlag1 = CursorUtil.getColumnIndexOrThrow(_cursor, "flag1");
      final int _cursorIndexOfFlag2 = CursorUtil.getColumnIndexOrThrow(_cursor, "flag2");
      final VestIdiomEntity _result;
      // Only the first row is read; any further rows with the same id are ignored.
      if(_cursor.moveToFirst()) {
        _result = new VestIdiomEntity();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpFa;
        if (_cursor.isNull(_cursorIndexOfFa)) {
          _tmpFa = null;
        } else {
          _tmpFa = _cursor.getString(_cursorIndexOfFa);
        }
        _result.setFa(_tmpFa);
        final String _tmpCy;
        if (_cursor.isNull(_cursorIndexOfCy)) {
          _tmpCy = null;
        } else {
          _tmpCy = _cursor.getString(_cursorIndexOfCy);
        }
        _result.setCy(_tmpCy);
        final String _tmpSy;
        if (_cursor.isNull(_cursorIndexOfSy)) {
          _tmpSy = null;
        } else {
          _tmpSy = _cursor.getString(_cursorIndexOfSy);
        }
        _result.setSy(_tmpSy);
        final String _tmpGs;
        if (_cursor.isNull(_cursorIndexOfGs)) {
          _tmpGs = null;
        } else {
          _tmpGs = _cursor.getString(_cursorIndexOfGs);
        }
        _result.setGs(_tmpGs);
        final String _tmpCc;
        if (_cursor.isNull(_cursorIndexOfCc)) {
          _tmpCc = null;
        } else {
          _tmpCc = _cursor.getString(_cursorIndexOfCc);
        }
        _result.setCc(_tmpCc);
        final boolean _tmpFlag1;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfFlag1);
        _tmpFlag1 = _tmp != 0;
        _result.setFlag1(_tmpFlag1);
        final boolean _tmpFlag2;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfFlag2);
        _tmpFlag2 = _tmp_1 != 0;
        _result.setFlag2(_tmpFlag2);
      } else {
        // No row has this id, so the method returns null instead of throwing.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Observable lookup by id: while observed, the LiveData runs the query and runs it again
   * whenever dist_idiom is marked changed, emitting null when no row has this id.
   */
  @Override
  public LiveData<VestIdiomEntity> getEntityByIdVm(final long id) {
    final String _sql = "SELECT * FROM dist_idiom where id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The table list tells the invalidation tracker which writes trigger a re-run; false means
    // each run is not wrapped in a transaction.
    return database.getInvalidationTracker().createLiveData(new String[]{"dist_idiom"}, false, new Callable<VestIdiomEntity>() {
      @Override
      public void finalize() {
        // The bound statement is reused by every re-run of call, so it is released only when this
        // Callable is finalized rather than after each query.
        _statement.release();
      }

      @Override
      public VestIdiomEntity call() throws Exception {
        // Same mapping as getEntityById, repeated on each invalidation with the same bound id.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfFa = CursorUtil.getColumnIndexOrThrow(_cursor, "fa");
          final int _cursorIndexOfCy = CursorUtil.getColumnIndexOrThrow(_cursor, "cy");
          final int _cursorIndexOfSy = CursorUtil.getColumnIndexOrThrow(_cursor, "sy");
          final int _cursorIndexOfGs = CursorUtil.getColumnIndexOrThrow(_cursor, "gs");
          final int _cursorIndexOfCc = CursorUtil.getColumnIndexOrThrow(_cursor, "cc");
          final int _cursorIndexOfFlag1 = CursorUtil.getColumnIndexOrThrow(_cursor, "flag1");
          final int _cursorIndexOfFlag2 = CursorUtil.getColumnIndexOrThrow(_cursor, "flag2");
          final VestIdiomEntity _result;
          if(_cursor.moveToFirst()) {
            _result = new VestIdiomEntity();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
            final String _tmpFa;
            if (_cursor.isNull(_cursorIndexOfFa)) {
              _tmpFa = null;
            } else {
              _tmpFa = _cursor.getString(_cursorIndexOfFa);
            }
            _result.setFa(_tmpFa);
            final String _tmpCy;
            if (_cursor.isNull(_cursorIndexOfCy)) {
              _tmpCy = null;
            } else {
              _tmpCy = _cursor.getString(_cursorIndexOfCy);
            }
            _result.setCy(_tmpCy);
            final String _tmpSy;
            if (_cursor.isNull(_cursorIndexOfSy)) {
              _tmpSy = null;
            } else {
              _tmpSy = _cursor.getString(_cursorIndexOfSy);
            }
            _result.setSy(_tmpSy);
            final String _tmpGs;
            if (_cursor.isNull(_cursorIndexOfGs)) {
              _tmpGs = null;
            } else {
              _tmpGs = _cursor.getString(_cursorIndexOfGs);
            }
            _result.setGs(_tmpGs);
            final String _tmpCc;
            if (_cursor.isNull(_cursorIndexOfCc)) {
              _tmpCc = null;
            } else {
              _tmpCc = _cursor.getString(_cursorIndexOfCc);
            }
            _result.setCc(_tmpCc);
            final boolean _tmpFlag1;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfFlag1);
            _tmpFlag1 = _tmp != 0;
            _result.setFlag1(_tmpFlag1);
            final boolean _tmpFlag2;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfFlag2);
            _tmpFlag2 = _tmp_1 != 0;
            _result.setFlag2(_tmpFlag2);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the statement must stay usable for the next re-run.
          _cursor.close();
        }
      }
    });
  }

  /**
   * Suspending read of every row whose flag1 equals the argument; rows come back in cursor order,
   * and none gives an empty list.
   */
  @Override
  public Object getFlg1Entities(final boolean flag1,
      final Continuation<? super List<VestIdiomEntity>> $continuation) {
    final String _sql = "SELECT * FROM dist_idiom where flag1=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // true binds 1 and false binds 0, the same values the insert and update adapters store.
    final int _tmp = flag1 ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<VestIdiomEntity>>() {
      @Override
      public List<VestIdiomEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfFa = CursorUtil.getColumnIndexOrThrow(_cursor, "fa");
          final int _cursorIndexOfCy = CursorUtil.getColumnIndexOrThrow(_cursor, "cy");
          final int _cursorIndexOfSy = CursorUtil.getColumnIndexOrThrow(_cursor, "sy");
          final int _cursorIndexOfGs = CursorUtil.getColumnIndexOrThrow(_cursor, "gs");
          final int _cursorIndexOfCc = CursorUtil.getColumnIndexOrThrow(_cursor, "cc");
          final int _cursorIndexOfFlag1 = CursorUtil.getColumnIndexOrThrow(_cursor, "flag1");
          final int _cursorIndexOfFlag2 = CursorUtil.getColumnIndexOrThrow(_cursor, "flag2");
          final List<VestIdiomEntity> _result = new ArrayList<VestIdiomEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final VestIdiomEntity _item;
            _item = new VestIdiomEntity();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpFa;
            if (_cursor.isNull(_cursorIndexOfFa)) {
              _tmpFa = null;
            } else {
              _tmpFa = _cursor.getString(_cursorIndexOfFa);
            }
            _item.setFa(_tmpFa);
            final String _tmpCy;
            if (_cursor.isNull(_cursorIndexOfCy)) {
              _tmpCy = null;
            } else {
              _tmpCy = _cursor.getString(_cursorIndexOfCy);
            }
            _item.setCy(_tmpCy);
            final String _tmpSy;
            if (_cursor.isNull(_cursorIndexOfSy)) {
              _tmpSy = null;
            } else {
              _tmpSy = _cursor.getString(_cursorIndexOfSy);
            }
            _item.setSy(_tmpSy);
            final String _tmpGs;
            if (_cursor.isNull(_cursorIndexOfGs)) {
              _tmpGs = null;
            } else {
              _tmpGs = _cursor.getString(_cursorIndexOfGs);
            }
            _item.setGs(_tmpGs);
            final String _tmpCc;
            if (_cursor.isNull(_cursorIndexOfCc)) {
              _tmpCc = null;
            } else {
              _tmpCc = _cursor.getString(_cursorIndexOfCc);
            }
            _item.setCc(_tmpCc);
            final boolean _tmpFlag1;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfFlag1);
            _tmpFlag1 = _tmp_1 != 0;
            _item.setFlag1(_tmpFlag1);
            final boolean _tmpFlag2;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfFlag2);
            _tmpFlag2 = _tmp_2 != 0;
            _item.setFlag2(_tmpFlag2);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $continuation);
  }

  /**
   * Same flow as getFlg1Entities, filtering on flag2 instead of flag1.
   */
  @Override
  public Object getFlg2Entities(final boolean flag2,
      final Continuation<? super List<VestIdiomEntity>> $continuation) {
    final String _sql = "SELECT * FROM dist_idiom where flag2=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Encodes the boolean as 1 or 0 to compare against the stored flag2 value.
    final int _tmp = flag2 ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<VestIdiomEntity>>() {
      @Override
      public List<VestIdiomEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfFa = CursorUtil.getColumnIndexOrThrow(_cursor, "fa");
          final int _cursorIndexOfCy = CursorUtil.getColumnIndexOrThrow(_cursor, "cy");
          final int _cursorIndexOfSy = CursorUtil.getColumnIndexOrThrow(_cursor, "sy");
          final int _cursorIndexOfGs = CursorUtil.getColumnIndexOrThrow(_cursor, "gs");
          final int _cursorIndexOfCc = CursorUtil.getColumnIndexOrThrow(_cursor, "cc");
          final int _cursorIndexOfFlag1 = CursorUtil.getColumnIndexOrThrow(_cursor, "flag1");
          final int _cursorIndexOfFlag2 = CursorUtil.getColumnIndexOrThrow(_cursor, "flag2");
          final List<VestIdiomEntity> _result = new ArrayList<VestIdiomEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final VestIdiomEntity _item;
            _item = new VestIdiomEntity();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpFa;
            if (_cursor.isNull(_cursorIndexOfFa)) {
              _tmpFa = null;
            } else {
              _tmpFa = _cursor.getString(_cursorIndexOfFa);
            }
            _item.setFa(_tmpFa);
            final String _tmpCy;
            if (_cursor.isNull(_cursorIndexOfCy)) {
              _tmpCy = null;
            } else {
              _tmpCy = _cursor.getString(_cursorIndexOfCy);
            }
            _item.setCy(_tmpCy);
            final String _tmpSy;
            if (_cursor.isNull(_cursorIndexOfSy)) {
              _tmpSy = null;
            } else {
              _tmpSy = _cursor.getString(_cursorIndexOfSy);
            }
            _item.setSy(_tmpSy);
            final String _tmpGs;
            if (_cursor.isNull(_cursorIndexOfGs)) {
              _tmpGs = null;
            } else {
              _tmpGs = _cursor.getString(_cursorIndexOfGs);
            }
            _item.setGs(_tmpGs);
            final String _tmpCc;
            if (_cursor.isNull(_cursorIndexOfCc)) {
              _tmpCc = null;
            } else {
              _tmpCc = _cursor.getString(_cursorIndexOfCc);
            }
            _item.setCc(_tmpCc);
            final boolean _tmpFlag1;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfFlag1);
            _tmpFlag1 = _tmp_1 != 0;
            _item.setFlag1(_tmpFlag1);
            final boolean _tmpFlag2;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfFlag2);
            _tmpFlag2 = _tmp_2 != 0;
            _item.setFlag2(_tmpFlag2);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $continuation);
  }

  /**
   * Inserts or replaces one entity, blocking the caller until the transaction ends.
   */
  @Override
  public void insert(final VestIdiomEntity user) {
    // Blocking writes must not start inside a suspending transaction; this check throws first if
    // they would.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertionAdapter.insert(user);
      // Marks the transaction to commit; if insert throws, this line is skipped and endTransaction
      // in finally rolls the write back.
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Blocking search returning every row whose cy contains the argument as a substring, as a
   * possibly empty list.
   */
  @Override
  public List<VestIdiomEntity> searchEntityByWord(final String cy) {
    // The argument sits between % wildcards in SQL, e.g. "ab" makes the pattern '%ab%'; % or _
    // inside the argument also act as wildcards, and SQLite's LIKE ignores case only for ASCII
    // letters by default.
    final String _sql = "SELECT * FROM dist_idiom where cy like '%' || ? || '%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument makes the whole pattern NULL, and LIKE against NULL matches no row, so the
    // result is an empty list.
    if (cy == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cy);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFa = CursorUtil.getColumnIndexOrThrow(_cursor, "fa");
      final int _cursorIndexOfCy = CursorUtil.getColumnIndexOrThrow(_cursor, "cy");
      final int _cursorIndexOfSy = CursorUtil.getColumnIndexOrThrow(_cursor, "sy");
      final int _cursorIndexOfGs = CursorUtil.getColumnIndexOrThrow(_cursor, "gs");
      final int _cursorIndexOfCc = CursorUtil.getColumnIndexOrThrow(_cursor, "cc");
      final int _cursorIndexOfFlag1 = CursorUtil.getColumnIndexOrThrow(_cursor, "flag1");
      final int _cursorIndexOfFlag2 = CursorUtil.getColumnIndexOrThrow(_cursor, "flag2");
      final List<VestIdiomEntity> _result = new ArrayList<VestIdiomEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VestIdiomEntity _item;
        _item = new VestIdiomEntity();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpFa;
        if (_cursor.isNull(_cursorIndexOfFa)) {
          _tmpFa = null;
        } else {
          _tmpFa = _cursor.getString(_cursorIndexOfFa);
        }
        _item.setFa(_tmpFa);
        final String _tmpCy;
        if (_cursor.isNull(_cursorIndexOfCy)) {
          _tmpCy = null;
        } else {
          _tmpCy = _cursor.getString(_cursorIndexOfCy);
        }
        _item.setCy(_tmpCy);
        final String _tmpSy;
        if (_cursor.isNull(_cursorIndexOfSy)) {
          _tmpSy = null;
        } else {
          _tmpSy = _cursor.getString(_cursorIndexOfSy);
        }
        _item.setSy(_tmpSy);
        final String _tmpGs;
        if (_cursor.isNull(_cursorIndexOfGs)) {
          _tmpGs = null;
        } else {
          _tmpGs = _cursor.getString(_cursorIndexOfGs);
        }
        _item.setGs(_tmpGs);
        final String _tmpCc;
        if (_cursor.isNull(_cursorIndexOfCc)) {
          _tmpCc = null;
        } else {
          _tmpCc = _cursor.getString(_cursorIndexOfCc);
        }
        _item.setCc(_tmpCc);
        final boolean _tmpFlag1;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfFlag1);
        _tmpFlag1 = _tmp != 0;
        _item.setFlag1(_tmpFlag1);
        final boolean _tmpFlag2;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfFlag2);
        _tmpFlag2 = _tmp_1 != 0;
        _item.setFlag2(_tmpFlag2);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Overwrites the row holding the entity's id inside a transaction and returns how many rows
   * changed, 0 when no row has that id.
   */
  @Override
  public int update(final VestIdiomEntity user) {
    database.assertNotSuspendingTransaction();
    int _total = 0;
    database.beginTransaction();
    try {
      // handle runs the update once for this entity and returns its changed-row count, e.g. 1 when
      // the id exists; the count is returned only if the transaction ends without an exception.
      _total += updateAdapter.handle(user);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
    return _total;
  }
}
