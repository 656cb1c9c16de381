/*
 * Stores and reads activity-recognition rows (an id, an activity type, a transition type and a
 * timestamp) in one SQLite table through Room. The writes are blocking, and each runs in its own
 * transaction on the calling thread: insert, update, delete of rows older than a timestamp, and
 * delete of all rows. The reads findAll and find suspend through CoroutinesRoom, and each maps
 * cursor rows back into ActRecognitionTable objects, newest first. The adapters and shared
 * statements are built once in the constructor from the given RoomDatabase, and every call reuses
 * them.
 */
package jp.co.weltalin.android.haas.storevisit.predict.logging.data.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

public final class ActRecognitionDao_Impl implements ActRecognitionDao {
  private final RoomDatabase __db;

  /**
   * Binds all four columns of an entity, and every insert call shares it.
   */
  private final EntityInsertionAdapter<ActRecognitionTable> __insertionAdapterOfActRecognitionTable;

  private final EntityDeletionOrUpdateAdapter<ActRecognitionTable> __updateAdapterOfActRecognitionTable;

  /**
   * Compiled once and reused. Each caller must acquire it and release it after use, as delete does
   * in its finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ActRecognitionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfActRecognitionTable = new EntityInsertionAdapter<ActRecognitionTable>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) writes an id of 0 as NULL instead of 0. Under OR REPLACE, an insert that
        // conflicts on a unique key replaces the old row instead of failing.
        return "INSERT OR REPLACE INTO `ActRecognitionTable` (`actRecognitionId`,`activityType`,`transitionType`,`timestamp`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ActRecognitionTable value) {
        stmt.bindLong(1, value.getActRecognitionId());
        stmt.bindLong(2, value.getActivityType());
        stmt.bindLong(3, value.getTransitionType());
        stmt.bindLong(4, value.getTimestamp());
      }
    };
    this.__updateAdapterOfActRecognitionTable = new EntityDeletionOrUpdateAdapter<ActRecognitionTable>(__db) {
      @Override
      public String createQuery() {
        // The id is bound twice, once as the new value and once in WHERE, so the row keeps its id.
        // Under OR ABORT a constraint failure throws, which skips setTransactionSuccessful and
        // rolls the update back.
        return "UPDATE OR ABORT `ActRecognitionTable` SET `actRecognitionId` = ?,`activityType` = ?,`transitionType` = ?,`timestamp` = ? WHERE `actRecognitionId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ActRecognitionTable value) {
        stmt.bindLong(1, value.getActRecognitionId());
        stmt.bindLong(2, value.getActivityType());
        stmt.bindLong(3, value.getTransitionType());
        stmt.bindLong(4, value.getTimestamp());
        stmt.bindLong(5, value.getActRecognitionId());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The bound is exclusive. With expire = 1000, a row stamped 1000 is kept and every
        // earlier one is deleted.
        final String _query = "DELETE FROM actrecognitiontable WHERE timestamp < ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM actrecognitiontable";
        return _query;
      }
    };
  }

  /**
   * No type converters are needed, because every column here is bound and read as a plain integer.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long insert(final ActRecognitionTable actRecognitionTable) {
    // This is a blocking write and must not be called from inside a suspending Room transaction,
    // and this check throws if it is.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite rowid of the inserted row. If the insert throws,
      // setTransactionSuccessful is skipped and endTransaction rolls the transaction back.
      long _result = __insertionAdapterOfActRecognitionTable.insertAndReturnId(actRecognitionTable);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long update(final ActRecognitionTable actRecognitionTable) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Updates the row with the same id. A missing row is left alone, and the result is the
      // count of updated rows.
      long _result = __updateAdapterOfActRecognitionTable.handle(actRecognitionTable);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final long expire) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired and bound before the transaction starts. The finally block
    // returns it to the pool even if the delete throws, so later calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, expire);
    __db.beginTransaction();
    try {
      // Number of rows removed, which is 0 when nothing is before expire.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Removes every row, and the row count that executeUpdateDelete returns is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Object findAll(final Continuation<? super List<ActRecognitionTable>> $completion) {
    // All rows, newest timestamp first. An empty table yields an empty list, not null.
    final String _sql = "SELECT * FROM actrecognitiontable ORDER BY timestamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // The false argument means the read is not wrapped in a transaction. CoroutinesRoom runs the
    // callable on Room's query executor and resumes $completion with the list.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ActRecognitionTable>>() {
      @Override
      public List<ActRecognitionTable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Column positions are looked up once by name before the loop, so the mapping does not
          // depend on the column order of SELECT *. A missing column throws.
          final int _cursorIndexOfActRecognitionId = CursorUtil.getColumnIndexOrThrow(_cursor, "actRecognitionId");
          final int _cursorIndexOfActivityType = CursorUtil.getColumnIndexOrThrow(_cursor, "activityType");
          final int _cursorIndexOfTransitionType = CursorUtil.getColumnIndexOrThrow(_cursor, "transitionType");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final List<ActRecognitionTable> _result = new ArrayList<ActRecognitionTable>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ActRecognitionTable _item;
            final long _tmpActRecognitionId;
            _tmpActRecognitionId = _cursor.getLong(_cursorIndexOfActRecognitionId);
            final int _tmpActivityType;
            _tmpActivityType = _cursor.getInt(_cursorIndexOfActivityType);
            final int _tmpTransitionType;
            _tmpTransitionType = _cursor.getInt(_cursorIndexOfTransitionType);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _item = new ActRecognitionTable(_tmpActRecognitionId,_tmpActivityType,_tmpTransitionType,_tmpTimestamp);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // The pooled query object is released only after the cursor is closed, and it must not
          // be used again after this.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object find(final long expire, final int limit,
      final Continuation<? super List<ActRecognitionTable>> $completion) {
    // Returns at most limit rows at or after expire, newest first. A limit of 0 returns nothing,
    // and in SQLite a negative limit means no upper bound.
    final String _sql = "SELECT * FROM actrecognitiontable WHERE timestamp >= ? ORDER BY timestamp DESC LIMIT ?";
    // Takes two arguments: expire binds to the timestamp lower bound and limit binds to LIMIT.
    // Example: with timestamps 5, 10 and 20, expire = 10 and limit = 1, rows 10 and 20 pass the
    // filter, DESC puts 20 first, and only the row at 20 comes back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, expire);
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ActRecognitionTable>>() {
      @Override
      public List<ActRecognitionTable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfActRecognitionId = CursorUtil.getColumnIndexOrThrow(_cursor, "actRecognitionId");
          final int _cursorIndexOfActivityType = CursorUtil.getColumnIndexOrThrow(_cursor, "activityType");
          final int _cursorIndexOfTransitionType = CursorUtil.getColumnIndexOrThrow(_cursor, "transitionType");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final List<ActRecognitionTable> _result = new ArrayList<ActRecognitionTable>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ActRecognitionTable _item;
            final long _tmpActRecognitionId;
            _tmpActRecognitionId = _cursor.getLong(_cursorIndexOfActRecognitionId);
            final int _tmpActivityType;
            _tmpActivityType = _cursor.getInt(_cursorIndexOfActivityType);
            final int _tmpTransitionType;
            _tmpTransitionType = _cursor.getInt(_cursorIndexOfTransitionType);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _item = new ActRecognitionTable(_tmpActRecognitionId,_tmpActivityType,_tmpTransitionType,_tmpTimestamp);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }
}
