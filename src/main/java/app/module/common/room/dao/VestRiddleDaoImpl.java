/*
 * Stores and reads riddle rows through Room: insert writes one entity inside a transaction through
 * insertionAdapter's prepared statement, and getRandomEntityByType binds a type, runs a one-row
 * query and copies the columns into a new entity through its setters. The adapter's bind and the
 * query's column lookups are the only places where entity fields meet table columns, so a new
 * column needs both. Both methods assert that no suspending transaction is open before they touch
 * the database.
 */
package app.module.common.room.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.net.common.room.dao.VestRiddleDao;
import com.net.common.room.entity.VestRiddleEntity;

import java.util.Collections;
import java.util.List;

/**
 * Room DAO over the dist_rabble table, in the shape Room generates. Columns are bound and read by
 * name in the order of the DDL: riddleId, type, title, item1, item2, rightItem.
 */
public final class VestRiddleDaoImpl implements VestRiddleDao {
  /**
   * The database that insert's transaction and the query's cursor both run against.
   */
  public final RoomDatabase database;

  public final EntityInsertionAdapter<VestRiddleEntity> insertionAdapter;

  public VestRiddleDaoImpl(RoomDatabase database) {
    this.database = database;
    // Room prepares the statement from createQuery once and calls bind for each entity inserted.
    this.insertionAdapter = new EntityInsertionAdapter<VestRiddleEntity>(database) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a riddleId of 0 into NULL, so SQLite assigns a new key; any other id
        // replaces the row with that key.
        return "INSERT OR REPLACE INTO `dist_rabble` (`riddleId`,`type`,`title`,`item1`,`item2`,`rightItem`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, VestRiddleEntity entity) {
        // Slot 1 feeds nullif, so an entity left at riddleId 0 gets a new key, while riddleId 7
        // replaces row 7.
        statement.bindLong(1, entity.getRiddleId());
        // Each nullable text field is bound as SQL NULL when absent and as a string otherwise.
        if (entity.getType() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getType());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTitle());
        }
        if (entity.getItem1() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getItem1());
        }
        if (entity.getItem2() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getItem2());
        }
        // rightItem is an int, widened to the long that bindLong takes.
        statement.bindLong(6, entity.getRightItem());
      }
    };
  }

  /**
   * This DAO needs no type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final VestRiddleEntity info) {
    database.assertNotSuspendingTransaction();
    // If insertionAdapter.insert throws, setTransactionSuccessful is skipped and endTransaction in
    // finally rolls the write back.
    database.beginTransaction();
    try {
      insertionAdapter.insert(info);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public VestRiddleEntity getRandomEntityByType(final String type) {
    // random() shuffles every row of the type and limit 1 keeps one, so repeated calls may return
    // different riddles.
    final String _sql = "SELECT * FROM dist_rabble where type=? order by random() limit 1";
    // Acquired with one argument slot, and returned by release in finally even if reading throws.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null type binds NULL, and since type=NULL is never true in SQL, such a call always returns
    // null.
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Indexes are looked up by name, so the mapping holds whatever order SELECT * returns the
      // columns in; a missing column throws.
      final int _cursorIndexOfRiddleId = CursorUtil.getColumnIndexOrThrow(_cursor, "riddleId");
      final int _cursorIndexOfRightItem = CursorUtil.getColumnIndexOrThrow(_cursor, "rightItem");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfItem1 = CursorUtil.getColumnIndexOrThrow(_cursor, "item1");
      final int _cursorIndexOfItem2 = CursorUtil.getColumnIndexOrThrow(_cursor, "item2");
      final VestRiddleEntity _result;
      // limit 1: at most one row, and none when no riddle has this type.
      if(_cursor.moveToFirst()) {
        _result = new VestRiddleEntity();
        final long _tmpRiddleId;
        _tmpRiddleId = _cursor.getLong(_cursorIndexOfRiddleId);
        _result.setRiddleId(_tmpRiddleId);
        final int _tmpRightItem;
        _tmpRightItem = _cursor.getInt(_cursorIndexOfRightItem);
        _result.setRightItem(_tmpRightItem);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _result.setType(_tmpType);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _result.setTitle(_tmpTitle);
        final String _tmpItem1;
        if (_cursor.isNull(_cursorIndexOfItem1)) {
          _tmpItem1 = null;
        } else {
          _tmpItem1 = _cursor.getString(_cursorIndexOfItem1);
        }
        _result.setItem1(_tmpItem1);
        final String _tmpItem2;
        if (_cursor.isNull(_cursorIndexOfItem2)) {
          _tmpItem2 = null;
        } else {
          _tmpItem2 = _cursor.getString(_cursorIndexOfItem2);
        }
        _result.setItem2(_tmpItem2);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closed before the statement is released, on every path, including a mapping error.
      _cursor.close();
      _statement.release();
    }
  }
}
