/*
 * Stores and reads rows of sensor readings (pressure, three accelerometer axes, three magnetic
 * axes and a timestamp) in one SQLite table through Room, matching rows by historyId. The
 * constructor prepares three reusable statements on the shared RoomDatabase: an insert-or-replace,
 * a delete by historyId and a delete of every row. Each write runs its statement inside a
 * transaction on that database. Reads come in three forms: a suspending lookup by id, a blocking
 * list ordered newest first, and a LiveData that re-runs a newest-row query whenever the
 * invalidation tracker reports a change to the table. Every read finds columns by name and turns
 * SQL NULL in the seven float columns into a null Float.
 */
package jp.co.weltalin.android.haas.storevisit.predict.logging.data.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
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

public final class SensorDao_Impl implements SensorDao {
  /**
   * Database that every statement, transaction and query in this class runs on; the adapters below
   * are bound to it in the constructor.
   */
  private final RoomDatabase __db;

  /**
   * Because of OR REPLACE, a row that clashes with an existing one on a unique constraint replaces
   * that row instead of making the insert fail.
   */
  private final EntityInsertionAdapter<SensorTable> __insertionAdapterOfSensorTable;

  private final EntityDeletionOrUpdateAdapter<SensorTable> __deletionAdapterOfSensorTable;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SensorDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSensorTable = new EntityInsertionAdapter<SensorTable>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `SensorTable` (`historyId`,`pressure`,`accelerometerX`,`accelerometerY`,`accelerometerZ`,`magneticX`,`magneticY`,`magneticZ`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SensorTable value) {
        // Parameter positions 1 to 9 follow the column list in the INSERT text, so reordering
        // either one without the other writes values into the wrong columns.
        stmt.bindLong(1, value.getHistoryId());
        // The seven sensor values are boxed Floats that may be null; binding them through
        // bindDouble without this check would unbox null and throw, so null goes in as SQL NULL
        // instead.
        if (value.getPressure() == null) {
          stmt.bindNull(2);
        } else {
          // The Float is widened to double for binding; reading it back with getFloat narrows it
          // to float again.
          stmt.bindDouble(2, value.getPressure());
        }
        if (value.getAccelerometerX() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindDouble(3, value.getAccelerometerX());
        }
        if (value.getAccelerometerY() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.getAccelerometerY());
        }
        if (value.getAccelerometerZ() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.getAccelerometerZ());
        }
        if (value.getMagneticX() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, value.getMagneticX());
        }
        if (value.getMagneticY() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindDouble(7, value.getMagneticY());
        }
        if (value.getMagneticZ() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindDouble(8, value.getMagneticZ());
        }
        // Like historyId, timestamp is a primitive long, so it needs no null branch.
        stmt.bindLong(9, value.getTimestamp());
      }
    };
    // Rows are matched only on historyId; every other field of the entity passed in is ignored
    // when deleting.
    this.__deletionAdapterOfSensorTable = new EntityDeletionOrUpdateAdapter<SensorTable>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `SensorTable` WHERE `historyId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SensorTable value) {
        stmt.bindLong(1, value.getHistoryId());
      }
    };
    // A SharedSQLiteStatement is compiled once and reused; each acquire must be paired with a
    // release, as deleteAll does in its finally block.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite table names are case-insensitive, so the lower-case sensortable here names the
        // same table as `SensorTable` in the adapters.
        final String _query = "DELETE FROM sensortable";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list because every column maps to a long or a Float, so no type converter is
   * involved.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void delete(final SensorTable value) {
    // Guards this blocking method against being called from inside a suspending transaction on
    // this database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds the entity's historyId and runs the delete; if no row has that id, nothing is
      // removed and no error is raised.
      __deletionAdapterOfSensorTable.handle(value);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction commits only if setTransactionSuccessful was reached, so an exception from
      // handle rolls the delete back.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction starts and released in the finally
    // block, so it goes back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction, so the statement stays in use until the transaction is
      // finished.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Object find(long id, Continuation<? super SensorTable> $completion) {
    final String _sql = "SELECT * FROM sensortable WHERE historyId = ?";
    // The pooled query object has one argument slot for the id and is released in the finally
    // block of the callable after its single run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Passed to CoroutinesRoom.execute so that cancelling the calling coroutine can also cancel
    // the running query.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // The false argument means the query is not wrapped in a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<SensorTable>() {
      @Override
      public SensorTable call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // getColumnIndexOrThrow throws if a column is missing from the result, so a schema
          // mismatch fails here rather than reading the wrong column.
          final int _cursorIndexOfHistoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "historyId");
          final int _cursorIndexOfPressure = CursorUtil.getColumnIndexOrThrow(_cursor, "pressure");
          final int _cursorIndexOfAccelerometerX = CursorUtil.getColumnIndexOrThrow(_cursor, "accelerometerX");
          final int _cursorIndexOfAccelerometerY = CursorUtil.getColumnIndexOrThrow(_cursor, "accelerometerY");
          final int _cursorIndexOfAccelerometerZ = CursorUtil.getColumnIndexOrThrow(_cursor, "accelerometerZ");
          final int _cursorIndexOfMagneticX = CursorUtil.getColumnIndexOrThrow(_cursor, "magneticX");
          final int _cursorIndexOfMagneticY = CursorUtil.getColumnIndexOrThrow(_cursor, "magneticY");
          final int _cursorIndexOfMagneticZ = CursorUtil.getColumnIndexOrThrow(_cursor, "magneticZ");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final SensorTable _result;
          // Only the first row is read; when no row has the requested historyId, the method
          // returns null instead of throwing.
          if(_cursor.moveToFirst()) {
            final long _tmpHistoryId;
            _tmpHistoryId = _cursor.getLong(_cursorIndexOfHistoryId);
            final Float _tmpPressure;
            if (_cursor.isNull(_cursorIndexOfPressure)) {
              _tmpPressure = null;
            } else {
              // A non-null value is read as float; the null check just above keeps SQL NULL from
              // being read as 0.0.
              _tmpPressure = _cursor.getFloat(_cursorIndexOfPressure);
            }
            final Float _tmpAccelerometerX;
            if (_cursor.isNull(_cursorIndexOfAccelerometerX)) {
              _tmpAccelerometerX = null;
            } else {
              _tmpAccelerometerX = _cursor.getFloat(_cursorIndexOfAccelerometerX);
            }
            final Float _tmpAccelerometerY;
            if (_cursor.isNull(_cursorIndexOfAccelerometerY)) {
              _tmpAccelerometerY = null;
            } else {
              _tmpAccelerometerY = _cursor.getFloat(_cursorIndexOfAccelerometerY);
            }
            final Float _tmpAccelerometerZ;
            if (_cursor.isNull(_cursorIndexOfAccelerometerZ)) {
              _tmpAccelerometerZ = null;
            } else {
              _tmpAccelerometerZ = _cursor.getFloat(_cursorIndexOfAccelerometerZ);
            }
            final Float _tmpMagneticX;
            if (_cursor.isNull(_cursorIndexOfMagneticX)) {
              _tmpMagneticX = null;
            } else {
              _tmpMagneticX = _cursor.getFloat(_cursorIndexOfMagneticX);
            }
            final Float _tmpMagneticY;
            if (_cursor.isNull(_cursorIndexOfMagneticY)) {
              _tmpMagneticY = null;
            } else {
              _tmpMagneticY = _cursor.getFloat(_cursorIndexOfMagneticY);
            }
            final Float _tmpMagneticZ;
            if (_cursor.isNull(_cursorIndexOfMagneticZ)) {
              _tmpMagneticZ = null;
            } else {
              _tmpMagneticZ = _cursor.getFloat(_cursorIndexOfMagneticZ);
            }
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _result = new SensorTable(_tmpHistoryId,_tmpPressure,_tmpAccelerometerX,_tmpAccelerometerY,_tmpAccelerometerZ,_tmpMagneticX,_tmpMagneticY,_tmpMagneticZ,_tmpTimestamp);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor and the pooled query are both freed here because this query runs only once.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public List<SensorTable> findAll() {
    // Rows come newest first by timestamp; rows with equal timestamps have no defined order
    // between them.
    final String _sql = "SELECT * FROM sensortable ORDER BY timestamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Blocking read, so it runs on the caller's thread and must not be called from inside a
    // suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfHistoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "historyId");
      final int _cursorIndexOfPressure = CursorUtil.getColumnIndexOrThrow(_cursor, "pressure");
      final int _cursorIndexOfAccelerometerX = CursorUtil.getColumnIndexOrThrow(_cursor, "accelerometerX");
      final int _cursorIndexOfAccelerometerY = CursorUtil.getColumnIndexOrThrow(_cursor, "accelerometerY");
      final int _cursorIndexOfAccelerometerZ = CursorUtil.getColumnIndexOrThrow(_cursor, "accelerometerZ");
      final int _cursorIndexOfMagneticX = CursorUtil.getColumnIndexOrThrow(_cursor, "magneticX");
      final int _cursorIndexOfMagneticY = CursorUtil.getColumnIndexOrThrow(_cursor, "magneticY");
      final int _cursorIndexOfMagneticZ = CursorUtil.getColumnIndexOrThrow(_cursor, "magneticZ");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      // Sized to the row count up front; an empty table yields an empty list rather than null.
      final List<SensorTable> _result = new ArrayList<SensorTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SensorTable _item;
        final long _tmpHistoryId;
        _tmpHistoryId = _cursor.getLong(_cursorIndexOfHistoryId);
        final Float _tmpPressure;
        if (_cursor.isNull(_cursorIndexOfPressure)) {
          _tmpPressure = null;
        } else {
          _tmpPressure = _cursor.getFloat(_cursorIndexOfPressure);
        }
        final Float _tmpAccelerometerX;
        if (_cursor.isNull(_cursorIndexOfAccelerometerX)) {
          _tmpAccelerometerX = null;
        } else {
          _tmpAccelerometerX = _cursor.getFloat(_cursorIndexOfAccelerometerX);
        }
        final Float _tmpAccelerometerY;
        if (_cursor.isNull(_cursorIndexOfAccelerometerY)) {
          _tmpAccelerometerY = null;
        } else {
          _tmpAccelerometerY = _cursor.getFloat(_cursorIndexOfAccelerometerY);
        }
        final Float _tmpAccelerometerZ;
        if (_cursor.isNull(_cursorIndexOfAccelerometerZ)) {
          _tmpAccelerometerZ = null;
        } else {
          _tmpAccelerometerZ = _cursor.getFloat(_cursorIndexOfAccelerometerZ);
        }
        final Float _tmpMagneticX;
        if (_cursor.isNull(_cursorIndexOfMagneticX)) {
          _tmpMagneticX = null;
        } else {
          _tmpMagneticX = _cursor.getFloat(_cursorIndexOfMagneticX);
        }
        final Float _tmpMagneticY;
        if (_cursor.isNull(_cursorIndexOfMagneticY)) {
          _tmpMagneticY = null;
        } else {
          _tmpMagneticY = _cursor.getFloat(_cursorIndexOfMagneticY);
        }
        final Float _tmpMagneticZ;
        if (_cursor.isNull(_cursorIndexOfMagneticZ)) {
          _tmpMagneticZ = null;
        } else {
          _tmpMagneticZ = _cursor.getFloat(_cursorIndexOfMagneticZ);
        }
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _item = new SensorTable(_tmpHistoryId,_tmpPressure,_tmpAccelerometerX,_tmpAccelerometerY,_tmpAccelerometerZ,_tmpMagneticX,_tmpMagneticY,_tmpMagneticZ,_tmpTimestamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<SensorTable> findLatestObservable() {
    // LIMIT 1 keeps only the row with the greatest timestamp; when the table is empty the LiveData
    // emits null.
    final String _sql = "SELECT * FROM sensortable ORDER BY timestamp DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData re-runs the callable when the invalidation tracker reports a write to
    // sensortable while the LiveData is active, so the same query object is reused across runs and
    // is not released after each one.
    return __db.getInvalidationTracker().createLiveData(new String[]{"sensortable"}, false, new Callable<SensorTable>() {
      @Override
      public SensorTable call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfHistoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "historyId");
          final int _cursorIndexOfPressure = CursorUtil.getColumnIndexOrThrow(_cursor, "pressure");
          final int _cursorIndexOfAccelerometerX = CursorUtil.getColumnIndexOrThrow(_cursor, "accelerometerX");
          final int _cursorIndexOfAccelerometerY = CursorUtil.getColumnIndexOrThrow(_cursor, "accelerometerY");
          final int _cursorIndexOfAccelerometerZ = CursorUtil.getColumnIndexOrThrow(_cursor, "accelerometerZ");
          final int _cursorIndexOfMagneticX = CursorUtil.getColumnIndexOrThrow(_cursor, "magneticX");
          final int _cursorIndexOfMagneticY = CursorUtil.getColumnIndexOrThrow(_cursor, "magneticY");
          final int _cursorIndexOfMagneticZ = CursorUtil.getColumnIndexOrThrow(_cursor, "magneticZ");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final SensorTable _result;
          if(_cursor.moveToFirst()) {
            final long _tmpHistoryId;
            _tmpHistoryId = _cursor.getLong(_cursorIndexOfHistoryId);
            final Float _tmpPressure;
            if (_cursor.isNull(_cursorIndexOfPressure)) {
              _tmpPressure = null;
            } else {
              _tmpPressure = _cursor.getFloat(_cursorIndexOfPressure);
            }
            final Float _tmpAccelerometerX;
            if (_cursor.isNull(_cursorIndexOfAccelerometerX)) {
              _tmpAccelerometerX = null;
            } else {
              _tmpAccelerometerX = _cursor.getFloat(_cursorIndexOfAccelerometerX);
            }
            final Float _tmpAccelerometerY;
            if (_cursor.isNull(_cursorIndexOfAccelerometerY)) {
              _tmpAccelerometerY = null;
            } else {
              _tmpAccelerometerY = _cursor.getFloat(_cursorIndexOfAccelerometerY);
            }
            final Float _tmpAccelerometerZ;
            if (_cursor.isNull(_cursorIndexOfAccelerometerZ)) {
              _tmpAccelerometerZ = null;
            } else {
              _tmpAccelerometerZ = _cursor.getFloat(_cursorIndexOfAccelerometerZ);
            }
            final Float _tmpMagneticX;
            if (_cursor.isNull(_cursorIndexOfMagneticX)) {
              _tmpMagneticX = null;
            } else {
              _tmpMagneticX = _cursor.getFloat(_cursorIndexOfMagneticX);
            }
            final Float _tmpMagneticY;
            if (_cursor.isNull(_cursorIndexOfMagneticY)) {
              _tmpMagneticY = null;
            } else {
              _tmpMagneticY = _cursor.getFloat(_cursorIndexOfMagneticY);
            }
            final Float _tmpMagneticZ;
            if (_cursor.isNull(_cursorIndexOfMagneticZ)) {
              _tmpMagneticZ = null;
            } else {
              _tmpMagneticZ = _cursor.getFloat(_cursorIndexOfMagneticZ);
            }
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _result = new SensorTable(_tmpHistoryId,_tmpPressure,_tmpAccelerometerX,_tmpAccelerometerY,_tmpAccelerometerZ,_tmpMagneticX,_tmpMagneticY,_tmpMagneticZ,_tmpTimestamp);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run; the query object stays alive for later runs.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object insert(final SensorTable value, Continuation<? super Long> $completion) {
    // The true argument marks this work as a write, and the body opens its own transaction around
    // the insert.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the SQLite row id of the inserted row; if OR REPLACE replaced a conflicting
          // row, the id is the new row's.
          final long _result = __insertionAdapterOfSensorTable.insertAndReturnId(value);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // When insertAndReturnId throws, setTransactionSuccessful is skipped, so this rolls the
          // insert back and the exception reaches the caller.
          __db.endTransaction();
        }
      }
    }, $completion);
  }
}
