/*
 * Stores SensorEventTable rows in a RoomDatabase and manages them through an integer status
 * column. Callers insert batches of rows, then read all rows, rows with one status, or the lowest
 * ids with a status up to a limit. They can change the status of every row or of listed ids, and
 * delete everything, a status, or rows older than a timestamp. Every method runs through
 * CoroutinesRoom.execute, and writes commit only when their statement finishes without throwing.
 * The four shared statements are acquired for each call and released in finally so they can be
 * reused.
 */
package jp.co.weltalin.android.haas.location.data.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

@SuppressWarnings("unchecked")
public final class SensorEventDao_Impl implements SensorEventDao {
  private final RoomDatabase __db;

  /**
   * Builds the insert statement once and binds each entity's six fields in column order for every
   * element passed to insertAll.
   */
  private final EntityInsertionAdapter<SensorEventTable> __insertionAdapterOfSensorEventTable;

  /**
   * Each shared statement is compiled from its createQuery text and reused across calls, so every
   * acquire in the methods below has a matching release in finally.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateStatus;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByStatus;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByTimestamp;

  public SensorEventDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSensorEventTable = new EntityInsertionAdapter<SensorEventTable>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a key clash throw rather than overwrite. nullif binds an id of 0 as NULL,
        // so SQLite can assign the key when id is the integer primary key.
        return "INSERT OR ABORT INTO `SensorEventTable` (`id`,`batteryTemperature`,`pressure`,`timestamp`,`playServiceVer`,`status`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SensorEventTable value) {
        // Positions follow the column list: 1 id, 2 batteryTemperature, 3 pressure, 4 timestamp, 5
        // playServiceVer, 6 status.
        stmt.bindLong(1, value.getId());
        if (value.getBatteryTemperature() == null) {
          stmt.bindNull(2);
        } else {
          // The nullable Integer and Float fields are checked first and bound as NULL when absent.
          // Otherwise they are unboxed for bindLong or bindDouble.
          stmt.bindLong(2, value.getBatteryTemperature());
        }
        if (value.getPressure() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindDouble(3, value.getPressure());
        }
        stmt.bindLong(4, value.getTimestamp());
        if (value.getPlayServiceVer() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPlayServiceVer());
        }
        stmt.bindLong(6, value.getStatus());
      }
    };
    this.__preparedStmtOfUpdateStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause, this sets the status of every row in the table.
        final String _query = "UPDATE SensorEventTable set status = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM SensorEventTable";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes only rows whose status equals the bound value exactly.
        final String _query = "DELETE FROM SensorEventTable WHERE status = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByTimestamp = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Uses a strict comparison: a row whose timestamp equals the bound value is kept.
        final String _query = "DELETE FROM SensorEventTable WHERE timestamp < ?";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insertAll(final SensorEventTable[] entities,
      final Continuation<? super Unit> continuation) {
    // Runs as a transactional write off the caller's thread, resuming the continuation with Unit
    // when the batch commits.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // If any element clashes with an existing key, OR ABORT throws. setTransactionSuccessful
          // is then skipped, and endTransaction rolls back every row of the array written before
          // it.
          __insertionAdapterOfSensorEventTable.insert(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object updateStatus(final int status, final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatus.acquire();
        int _argIndex = 1;
        // The status binds to the single placeholder, and the whole-table update returns how many
        // rows changed.
        _stmt.bindLong(_argIndex, status);
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          // Released after endTransaction, inside finally, so the pooled statement comes back even
          // if the update throws.
          __preparedStmtOfUpdateStatus.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object updateStatus(final int status, final List<Integer> idList,
      final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // This overload limits the update to the listed ids. The id placeholders are added after
        // "IN (", so the statement is compiled fresh for each list size rather than shared.
        _stringBuilder.append("UPDATE SensorEventTable set status = ? WHERE id IN (");
        final int _inputSize = idList.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // status takes position 1 because its placeholder comes before the IN list. The ids then
        // take positions 2 onward, so three ids use positions 2, 3 and 4.
        _stmt.bindLong(_argIndex, status);
        _argIndex = 2;
        for (Integer item : idList) {
          // A null element in idList throws NullPointerException when it is unboxed for bindLong.
          _stmt.bindLong(_argIndex, item);
          _argIndex ++;
        }
        __db.beginTransaction();
        try {
          // Returns the number of rows whose status was set, which counts only listed ids that
          // exist in the table.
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
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // The delete count is thrown away, and the method resumes with Unit rather than a
          // number.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteByStatus(final int status, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByStatus.acquire();
        int _argIndex = 1;
        // Binds the status to match, then deletes those rows in a transaction without reporting
        // how many were removed.
        _stmt.bindLong(_argIndex, status);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteByStatus.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteByTimestamp(final long timestamp, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByTimestamp.acquire();
        int _argIndex = 1;
        // Binds the cutoff timestamp. Every row with a smaller timestamp is removed, and the count
        // is not returned.
        _stmt.bindLong(_argIndex, timestamp);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteByTimestamp.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getAll(final Continuation<? super List<SensorEventTable>> continuation) {
    final TreeMap<Integer, RoomSQLiteQuery> _queryPool = RoomSQLiteQuery.queryPool;
    final String _sql = "SELECT * FROM SensorEventTable";
    // Acquired with zero arguments because this query binds nothing. It is still released in the
    // callable's finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // false runs the read outside a transaction, and the CancellationSignal lets coroutine
    // cancellation stop the running query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SensorEventTable>>() {
      @Override
      public List<SensorEventTable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBatteryTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "batteryTemperature");
          final int _cursorIndexOfPressure = CursorUtil.getColumnIndexOrThrow(_cursor, "pressure");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfPlayServiceVer = CursorUtil.getColumnIndexOrThrow(_cursor, "playServiceVer");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          // Sized from the cursor's row count. With no matching rows the cursor loop does not run
          // and an empty list is returned.
          final List<SensorEventTable> _result = new ArrayList<SensorEventTable>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SensorEventTable _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final Integer _tmpBatteryTemperature;
            // batteryTemperature, pressure and playServiceVer can be NULL and come back as null.
            // id, timestamp and status are read as primitives with no null check.
            if (_cursor.isNull(_cursorIndexOfBatteryTemperature)) {
              _tmpBatteryTemperature = null;
            } else {
              _tmpBatteryTemperature = _cursor.getInt(_cursorIndexOfBatteryTemperature);
            }
            final Float _tmpPressure;
            if (_cursor.isNull(_cursorIndexOfPressure)) {
              _tmpPressure = null;
            } else {
              // pressure is stored through bindDouble and read back as a Float.
              _tmpPressure = _cursor.getFloat(_cursorIndexOfPressure);
            }
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final String _tmpPlayServiceVer;
            if (_cursor.isNull(_cursorIndexOfPlayServiceVer)) {
              _tmpPlayServiceVer = null;
            } else {
              _tmpPlayServiceVer = _cursor.getString(_cursorIndexOfPlayServiceVer);
            }
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            // Arguments follow the entity's constructor order, using the column indexes found
            // above by name.
            _item = new SensorEventTable(_tmpId,_tmpBatteryTemperature,_tmpPressure,_tmpTimestamp,_tmpPlayServiceVer,_tmpStatus);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closes the cursor, then returns the query to the pool. This also runs if reading a
          // column throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getByStatus(final int status, final Continuation<? super List<SensorEventTable>> continuation) {
    final TreeMap<Integer, RoomSQLiteQuery> _queryPool = RoomSQLiteQuery.queryPool;
    final String _sql = "SELECT * FROM SensorEventTable WHERE status = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The one placeholder takes the status to filter on, bound before the query is scheduled.
    _statement.bindLong(_argIndex, status);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SensorEventTable>>() {
      @Override
      public List<SensorEventTable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBatteryTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "batteryTemperature");
          final int _cursorIndexOfPressure = CursorUtil.getColumnIndexOrThrow(_cursor, "pressure");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfPlayServiceVer = CursorUtil.getColumnIndexOrThrow(_cursor, "playServiceVer");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final List<SensorEventTable> _result = new ArrayList<SensorEventTable>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SensorEventTable _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final Integer _tmpBatteryTemperature;
            if (_cursor.isNull(_cursorIndexOfBatteryTemperature)) {
              _tmpBatteryTemperature = null;
            } else {
              _tmpBatteryTemperature = _cursor.getInt(_cursorIndexOfBatteryTemperature);
            }
            final Float _tmpPressure;
            if (_cursor.isNull(_cursorIndexOfPressure)) {
              _tmpPressure = null;
            } else {
              _tmpPressure = _cursor.getFloat(_cursorIndexOfPressure);
            }
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final String _tmpPlayServiceVer;
            if (_cursor.isNull(_cursorIndexOfPlayServiceVer)) {
              _tmpPlayServiceVer = null;
            } else {
              _tmpPlayServiceVer = _cursor.getString(_cursorIndexOfPlayServiceVer);
            }
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _item = new SensorEventTable(_tmpId,_tmpBatteryTemperature,_tmpPressure,_tmpTimestamp,_tmpPlayServiceVer,_tmpStatus);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getAsc(final int status, final int size,
      final Continuation<? super List<SensorEventTable>> continuation) {
    final TreeMap<Integer, RoomSQLiteQuery> _queryPool = RoomSQLiteQuery.queryPool;
    // Returns up to size rows with the given status, lowest id first.
    final String _sql = "SELECT * FROM SensorEventTable WHERE status = ? ORDER BY id ASC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // status fills position 1 and size fills position 2, in the order the placeholders appear in
    // the SQL. A size of 0 returns no rows, and a negative size means no upper bound in SQLite.
    _statement.bindLong(_argIndex, status);
    _argIndex = 2;
    _statement.bindLong(_argIndex, size);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SensorEventTable>>() {
      @Override
      public List<SensorEventTable> call() throws Exception {
        // The query runs without a transaction, so another write can change rows between this read
        // and a later updateStatus on the same ids.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBatteryTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "batteryTemperature");
          final int _cursorIndexOfPressure = CursorUtil.getColumnIndexOrThrow(_cursor, "pressure");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfPlayServiceVer = CursorUtil.getColumnIndexOrThrow(_cursor, "playServiceVer");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          // The rows come in id order, as the SQL sorts them, and are added to the list in that
          // order.
          final List<SensorEventTable> _result = new ArrayList<SensorEventTable>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SensorEventTable _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final Integer _tmpBatteryTemperature;
            if (_cursor.isNull(_cursorIndexOfBatteryTemperature)) {
              _tmpBatteryTemperature = null;
            } else {
              _tmpBatteryTemperature = _cursor.getInt(_cursorIndexOfBatteryTemperature);
            }
            final Float _tmpPressure;
            if (_cursor.isNull(_cursorIndexOfPressure)) {
              _tmpPressure = null;
            } else {
              _tmpPressure = _cursor.getFloat(_cursorIndexOfPressure);
            }
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final String _tmpPlayServiceVer;
            if (_cursor.isNull(_cursorIndexOfPlayServiceVer)) {
              _tmpPlayServiceVer = null;
            } else {
              _tmpPlayServiceVer = _cursor.getString(_cursorIndexOfPlayServiceVer);
            }
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            // Each row becomes one SensorEventTable with its nullable fields kept as null.
            _item = new SensorEventTable(_tmpId,_tmpBatteryTemperature,_tmpPressure,_tmpTimestamp,_tmpPlayServiceVer,_tmpStatus);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Releasing the pooled query after the cursor is closed frees it for the next caller of
          // this method.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}
