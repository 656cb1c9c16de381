/*
 * Keeps rows of SecuredHaasGpsTable in a RoomDatabase. Inserts replace rows that clash on a key,
 * and reads return the newest rows by time. Deletes remove rows by id list, remove every row, or
 * remove every row past a given count when ordered by ts. Each method passes its work to
 * CoroutinesRoom.execute and returns the suspend result as Object. Writes run inside
 * beginTransaction/endTransaction and mark success only after the statement returns, so a throw
 * commits nothing. Shared statements are acquired for each call and released in finally.
 */
package jp.co.weltalin.android.haas.location.data.database;

import androidx.room.util.StringUtil;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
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
import java.util.TreeMap;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

@SuppressWarnings("unchecked")
public final class SecureHaasGpsDao_Impl implements SecureHaasGpsDao {
  private final RoomDatabase __db;

  /**
   * Turns each entity into one row of the INSERT OR REPLACE statement, which the adapter prepares
   * from createQuery and binds through bind for every element.
   */
  private final EntityInsertionAdapter<SecuredHaasGpsTable> __insertionAdapterOfSecuredHaasGpsTable;

  /**
   * Both shared statements are compiled from createQuery and then reused, so each caller must
   * release the statement it acquired before another caller can take it again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteExpiredCache;

  public SecureHaasGpsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSecuredHaasGpsTable = new EntityInsertionAdapter<SecuredHaasGpsTable>(__db) {
      @Override
      public String createQuery() {
        // nullif makes an id of 0 bind as NULL, which lets SQLite assign a fresh key when id is
        // the integer primary key. With OR REPLACE, a row whose key is already taken overwrites
        // the old row instead of failing.
        return "INSERT OR REPLACE INTO `SecuredHaasGpsTable` (`id`,`g`,`acc`,`ts`,`time`,`keyVersion`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SecuredHaasGpsTable value) {
        // Binding positions follow the column list above: 1 id, 2 g, 3 acc, 4 ts, 5 time, 6
        // keyVersion. The two String columns bind NULL when the getter returns null.
        stmt.bindLong(1, value.getId());
        if (value.getG() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getG());
        }
        // acc is written with bindDouble but read back in find with getFloat.
        stmt.bindDouble(3, value.getAcc());
        stmt.bindLong(4, value.getTs());
        stmt.bindLong(5, value.getTime());
        if (value.getKeyVersion() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getKeyVersion());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM SecuredHaasGpsTable";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteExpiredCache = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Keeps the newest rows by ts and deletes the rest. LIMIT with the full row count is there
        // only because SQLite accepts OFFSET only after a LIMIT. Example with 10 rows and expire
        // 7: 10 > 7, the 7 newest are skipped, and the 3 oldest are deleted. With 7 or fewer rows
        // the first condition is false and nothing is deleted.
        final String _query = "DELETE FROM SecuredHaasGpsTable WHERE (SELECT COUNT(id) FROM SecuredHaasGpsTable) > ? AND id IN (SELECT id FROM SecuredHaasGpsTable ORDER BY ts DESC LIMIT (SELECT COUNT(id) FROM SecuredHaasGpsTable) OFFSET ?)";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insertAll(final SecuredHaasGpsTable[] entity,
      final Continuation<? super Unit> continuation) {
    // The true flag asks Room to run the callable as a write in a transaction, on a background
    // executor, resuming the caller's continuation with the result.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Rows are inserted in array order. A throw skips setTransactionSuccessful, so
          // endTransaction rolls back the rows already written from the same array.
          __insertionAdapterOfSecuredHaasGpsTable.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteExpiredCache(final int expire, final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteExpiredCache.acquire();
        int _argIndex = 1;
        // The same expire value fills both placeholders: first the row-count threshold, then the
        // OFFSET of rows to keep.
        _stmt.bindLong(_argIndex, expire);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, expire);
        __db.beginTransaction();
        try {
          // Returns the number of rows deleted, which is 0 when the table holds no more than
          // expire rows.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          // Released in finally after the transaction ends, so the pooled statement is freed even
          // when the delete throws.
          __preparedStmtOfDeleteExpiredCache.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteById(final List<Integer> idList, final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM SecuredHaasGpsTable WHERE id IN(");
        final int _inputSize = idList.size();
        // Adds one "?" per id, so the SQL text changes with the list size. For that reason this
        // statement is compiled fresh on each call and not taken from a shared pool.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (Integer item : idList) {
          // Ids bind from position 1 in list order. A null element throws NullPointerException
          // when it is unboxed for bindLong.
          _stmt.bindLong(_argIndex, item);
          _argIndex ++;
        }
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAll(final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // Returns how many rows the unconditional delete removed.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object find(final int size, final Continuation<? super List<SecuredHaasGpsTable>> continuation) {
    final TreeMap<Integer, RoomSQLiteQuery> _queryPool = RoomSQLiteQuery.queryPool;
    final String _sql = "SELECT * FROM SecuredHaasGpsTable ORDER BY time DESC LIMIT ?";
    // Acquired from the query pool with one argument before the work is scheduled, and released in
    // the callable's finally once the rows are read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // size becomes the LIMIT. 0 gives an empty list, and in SQLite a negative limit means no upper
    // bound. Rows come newest first by time, not by the ts column used for trimming.
    _statement.bindLong(_argIndex, size);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // false means no transaction is opened for this read. The CancellationSignal lets the running
    // query stop if the coroutine is cancelled.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SecuredHaasGpsTable>>() {
      @Override
      public List<SecuredHaasGpsTable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfG = CursorUtil.getColumnIndexOrThrow(_cursor, "g");
          final int _cursorIndexOfAcc = CursorUtil.getColumnIndexOrThrow(_cursor, "acc");
          final int _cursorIndexOfTs = CursorUtil.getColumnIndexOrThrow(_cursor, "ts");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfKeyVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "keyVersion");
          // The list is sized ahead from the cursor's row count, so adding rows does not grow it.
          final List<SecuredHaasGpsTable> _result = new ArrayList<SecuredHaasGpsTable>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SecuredHaasGpsTable _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpG;
            // The g and keyVersion columns may hold NULL, so isNull is checked before getString.
            if (_cursor.isNull(_cursorIndexOfG)) {
              _tmpG = null;
            } else {
              _tmpG = _cursor.getString(_cursorIndexOfG);
            }
            final float _tmpAcc;
            _tmpAcc = _cursor.getFloat(_cursorIndexOfAcc);
            final long _tmpTs;
            _tmpTs = _cursor.getLong(_cursorIndexOfTs);
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            final String _tmpKeyVersion;
            if (_cursor.isNull(_cursorIndexOfKeyVersion)) {
              _tmpKeyVersion = null;
            } else {
              _tmpKeyVersion = _cursor.getString(_cursorIndexOfKeyVersion);
            }
            // Constructor arguments follow the entity's field order, matching the column indexes
            // found above by name.
            _item = new SecuredHaasGpsTable(_tmpId,_tmpG,_tmpAcc,_tmpTs,_tmpTime,_tmpKeyVersion);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed before the statement returns to the pool, and this runs even when
          // reading a column throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}
