/*
 * Implements data access for LorraraDsbTable rows: inserting, deleting by id, pruning and reading.
 * The constructor prepares an insertion adapter, a deletion adapter and three reusable delete
 * statements against one database, and each method later borrows one of them inside a callable.
 * Every write method runs its statement in a transaction that is marked successful only after the
 * statement returns. The three shared statements are released in finally blocks. findWithLimit
 * instead takes a pooled query and reads the cursor into new LorraraDsbTable objects, ordered by
 * time ascending.
 */
package jp.co.weltalin.android.haas.lorrara.data.database;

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
import java.util.TreeMap;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for LorraraDsbTable. Every method hands its work to CoroutinesRoom on the given database
 * and suspends until it finishes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LorraraDsbDao_Impl implements LorraraDsbDao {
  // The database that every adapter, statement and query here is bound to.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LorraraDsbTable> __insertionAdapterOfLorraraDsbTable;

  private final EntityDeletionOrUpdateAdapter<LorraraDsbTable> __deletionAdapterOfLorraraDsbTable;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOldTime;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOldKeyVersion;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public LorraraDsbDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // nullif(?, 0) turns an id of 0 into NULL, so such a row is inserted without an explicit id.
    // OR REPLACE makes a row that conflicts on a key, such as an existing id, overwrite the old
    // row.
    this.__insertionAdapterOfLorraraDsbTable = new EntityInsertionAdapter<LorraraDsbTable>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `LorraraDsbTable` (`id`,`dataset`,`sdkVersion`,`encoded`,`data`,`serviceKey`,`time`,`keyVersion`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LorraraDsbTable value) {
        // Placeholders 1 to 8 follow the column list above. Nullable strings bind NULL, while id
        // and time are primitives and are bound directly.
        stmt.bindLong(1, value.getId());
        if (value.getDataset() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDataset());
        }
        if (value.getSdkVersion() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSdkVersion());
        }
        if (value.getEncoded() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEncoded());
        }
        if (value.getData() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getData());
        }
        if (value.getServiceKey() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getServiceKey());
        }
        stmt.bindLong(7, value.getTime());
        if (value.getKeyVersion() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getKeyVersion());
        }
      }
    };
    this.__deletionAdapterOfLorraraDsbTable = new EntityDeletionOrUpdateAdapter<LorraraDsbTable>(__db) {
      @Override
      public String createQuery() {
        // Only the id of each entity matters for deletion; its other fields are ignored.
        return "DELETE FROM `LorraraDsbTable` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LorraraDsbTable value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteOldTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Keeps the 110 rows with the highest id and deletes the rest, whatever their time. With
        // ids 1 to 150 it removes ids 1 to 40; with 110 rows or fewer it removes nothing.
        final String _query = "DELETE FROM LorraraDsbTable WHERE id NOT IN (SELECT id FROM LorraraDsbTable ORDER BY id DESC LIMIT 110)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOldKeyVersion = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // In SQL, an inequality with NULL is never true. Rows whose keyVersion is NULL therefore
        // survive, and binding NULL as the retained version deletes nothing.
        final String _query = "DELETE FROM LorraraDsbTable WHERE keyVersion != ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM LorraraDsbTable";
        return _query;
      }
    };
  }

  @Override
  public Object insertAll(final LorraraDsbTable[] entity, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.Companion.execute(__db, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The transaction makes the batch all or nothing. If any insert throws, endTransaction
        // runs without setTransactionSuccessful, and every row from this call is rolled back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfLorraraDsbTable.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final LorraraDsbTable[] entity, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.Companion.execute(__db, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The count of deleted rows returned by handleMultiple is dropped; entities whose id
          // matches no row delete nothing.
          __deletionAdapterOfLorraraDsbTable.handleMultiple(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteOldTime(Continuation<? super Unit> $completion) {
    return CoroutinesRoom.Companion.execute(__db, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is acquired before the transaction and released in finally after
        // the transaction ends, so it goes back for reuse even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOldTime.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteOldTime.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteOldKeyVersion(final String retainKeyVersion,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.Companion.execute(__db, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOldKeyVersion.acquire();
        // The argument is bound before the transaction starts; a null retainKeyVersion binds SQL
        // NULL, with the effect described at the query.
        int _argIndex = 1;
        if (retainKeyVersion == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, retainKeyVersion);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteOldKeyVersion.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAll(Continuation<? super Integer> $completion) {
    return CoroutinesRoom.Companion.execute(__db, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // executeUpdateDelete gives the number of rows removed, for example 0 on an empty table,
          // and that count is what the caller receives.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object findWithLimit(final long limit,
      Continuation<? super List<LorraraDsbTable>> $completion) {
    final TreeMap<Integer, RoomSQLiteQuery> _statementMap = RoomSQLiteQuery.queryPool;
    // Takes a pooled query sized for one argument. It goes back to the pool in the finally block
    // after the cursor is read, so it must not be used after that.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.Companion.acquire(1, "SELECT * FROM LorraraDsbTable ORDER BY time ASC LIMIT ?");
    int _argIndex = 1;
    // Rows come oldest time first. A limit of 3 on a 10-row table gives the 3 smallest times, and
    // SQLite treats a negative limit as no limit.
    _statement.bindLong(_argIndex, limit);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // The false argument means the read runs outside a transaction.
    return CoroutinesRoom.Companion.execute(__db, false, _cancellationSignal, new Callable<List<LorraraDsbTable>>() {
      @Override
      public List<LorraraDsbTable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Column indexes are resolved by name once, before the loop; a column missing from the
          // result throws instead of reading the wrong one.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDataset = CursorUtil.getColumnIndexOrThrow(_cursor, "dataset");
          final int _cursorIndexOfSdkVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "sdkVersion");
          final int _cursorIndexOfEncoded = CursorUtil.getColumnIndexOrThrow(_cursor, "encoded");
          final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
          final int _cursorIndexOfServiceKey = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceKey");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfKeyVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "keyVersion");
          // Presized to the row count; an empty result yields an empty list, not null.
          final List<LorraraDsbTable> _result = new ArrayList<LorraraDsbTable>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LorraraDsbTable _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpDataset;
            // Each text column is checked with isNull, so a stored NULL stays null instead of
            // being read as a string.
            if (_cursor.isNull(_cursorIndexOfDataset)) {
              _tmpDataset = null;
            } else {
              _tmpDataset = _cursor.getString(_cursorIndexOfDataset);
            }
            final String _tmpSdkVersion;
            if (_cursor.isNull(_cursorIndexOfSdkVersion)) {
              _tmpSdkVersion = null;
            } else {
              _tmpSdkVersion = _cursor.getString(_cursorIndexOfSdkVersion);
            }
            final String _tmpEncoded;
            if (_cursor.isNull(_cursorIndexOfEncoded)) {
              _tmpEncoded = null;
            } else {
              _tmpEncoded = _cursor.getString(_cursorIndexOfEncoded);
            }
            final String _tmpData;
            if (_cursor.isNull(_cursorIndexOfData)) {
              _tmpData = null;
            } else {
              _tmpData = _cursor.getString(_cursorIndexOfData);
            }
            final String _tmpServiceKey;
            if (_cursor.isNull(_cursorIndexOfServiceKey)) {
              _tmpServiceKey = null;
            } else {
              _tmpServiceKey = _cursor.getString(_cursorIndexOfServiceKey);
            }
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            final String _tmpKeyVersion;
            if (_cursor.isNull(_cursorIndexOfKeyVersion)) {
              _tmpKeyVersion = null;
            } else {
              _tmpKeyVersion = _cursor.getString(_cursorIndexOfKeyVersion);
            }
            // Constructor arguments follow the same column order as the insert query.
            _item = new LorraraDsbTable(_tmpId,_tmpDataset,_tmpSdkVersion,_tmpEncoded,_tmpData,_tmpServiceKey,_tmpTime,_tmpKeyVersion);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed before the query goes back to the pool, whether reading succeeded
          // or threw.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // LorraraDsbTable needs no type converters, so the list is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
