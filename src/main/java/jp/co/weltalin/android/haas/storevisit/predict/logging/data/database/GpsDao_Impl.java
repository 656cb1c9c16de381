/*
 * Stores GPS fixes, each with a position, altitude, bearing, speed, two accuracies, a timestamp
 * and an app state, keyed by historyId. insert, insertAll, delete, find and findAll suspend
 * through CoroutinesRoom, while deleteAll and findFromHistoryId block the caller.
 * findLatestAllObservable returns LiveData that queries the table again after writes to it. The
 * AppState enum is written as its constant name and parsed back on every read by the two private
 * converters. Every read method repeats the same row-to-GpsTable mapping, and every write runs
 * inside a transaction that commits only if no exception is thrown.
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

import jp.co.weltalin.android.haas.storevisit.common.model.AppState;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

public final class GpsDao_Impl implements GpsDao {
  private final RoomDatabase __db;

  /**
   * Writes all ten columns. historyId is bound as given, without nullif, so an id of 0 is stored
   * as 0.
   */
  private final EntityInsertionAdapter<GpsTable> __insertionAdapterOfGpsTable;

  /**
   * Only delete(GpsTable) uses this, and it matches on historyId alone.
   */
  private final EntityDeletionOrUpdateAdapter<GpsTable> __deletionAdapterOfGpsTable;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public GpsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGpsTable = new EntityInsertionAdapter<GpsTable>(__db) {
      @Override
      public String createQuery() {
        // Under OR REPLACE, an insert that conflicts on a unique key replaces the old row instead
        // of failing.
        return "INSERT OR REPLACE INTO `GpsTable` (`historyId`,`lat`,`lng`,`altitude`,`bearing`,`speed`,`accuracy`,`horizontalAccuracy`,`timestamp`,`appState`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GpsTable value) {
        stmt.bindLong(1, value.getHistoryId());
        stmt.bindDouble(2, value.getLat());
        stmt.bindDouble(3, value.getLng());
        stmt.bindDouble(4, value.getAltitude());
        stmt.bindDouble(5, value.getBearing());
        stmt.bindDouble(6, value.getSpeed());
        stmt.bindDouble(7, value.getAccuracy());
        stmt.bindDouble(8, value.getHorizontalAccuracy());
        stmt.bindLong(9, value.getTimestamp());
        // A null app state is stored as SQL NULL, and findAll, find, findFromHistoryId and
        // findLatestAllObservable read it back as null.
        if (value.getAppState() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, __AppState_enumToString(value.getAppState()));
        }
      }
    };
    this.__deletionAdapterOfGpsTable = new EntityDeletionOrUpdateAdapter<GpsTable>(__db) {
      @Override
      public String createQuery() {
        // Removes every row whose historyId equals the entity's, whatever its other fields hold.
        // If several rows share that historyId, all of them are deleted.
        return "DELETE FROM `GpsTable` WHERE `historyId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GpsTable value) {
        stmt.bindLong(1, value.getHistoryId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM gpstable";
        return _query;
      }
    };
  }

  /**
   * Stores an AppState as its constant name, so BACKGROUND becomes "BACKGROUND". The default
   * branch is reached only by a constant that is not listed here. It throws, and that fails the
   * insert and rolls back its transaction.
   */
  private String __AppState_enumToString(AppState _value) {
    if (_value == null) {
      return null;
    } else {
      switch (_value) {
        case FOREGROUND:
        return "FOREGROUND";
        case BACKGROUND:
        return "BACKGROUND";
        case UNKNOWN:
        return "UNKNOWN";
        default:
        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
      }
    }
  }

  /**
   * Reverses __AppState_enumToString and runs on every read. A stored string that is not one of
   * the three names throws IllegalArgumentException, which fails the whole query, not just that
   * row.
   */
  private AppState __AppState_stringToEnum(String _value) {
    if (_value == null) {
      return null;
    } else {
      switch (_value) {
        case "FOREGROUND":
        return AppState.FOREGROUND;
        case "BACKGROUND":
        return AppState.BACKGROUND;
        case "UNKNOWN":
        return AppState.UNKNOWN;
        default:
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
      }
    }
  }

  /**
   * The list is empty because the two private methods above convert AppState, so no converter
   * class is needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insert(final GpsTable gpsTable, final Continuation<? super Long> $completion) {
    // Suspends the caller. The true argument marks this as a write, and the callable opens its own
    // transaction, then resumes $completion with the new row's rowid.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // This is the rowid of the inserted row. When a conflicting row was replaced, it is the
          // id of the row that replaced it.
          long _result = __insertionAdapterOfGpsTable.insertAndReturnId(gpsTable);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertAll(final GpsTable[] gpsTable,
      final Continuation<? super Unit> $completion) {
    // The whole array goes in one transaction, so if any insert throws, none of the array is kept.
    // An empty array commits nothing and still returns Unit.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfGpsTable.insert(gpsTable);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final GpsTable gpsTable, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The row count from handle is dropped. Deleting an entity that matches no row is not an
          // error.
          __deletionAdapterOfGpsTable.handle(gpsTable);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public void deleteAll() {
    // Unlike the other writes here, deleteAll blocks the calling thread. The check throws if it is
    // called inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Object findAll(final Continuation<? super List<GpsTable>> $completion) {
    // Returns every fix, newest first. Rows with equal timestamps come back in no fixed order.
    final String _sql = "SELECT * FROM gpstable ORDER BY timestamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<GpsTable>>() {
      @Override
      public List<GpsTable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfHistoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "historyId");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
          final int _cursorIndexOfAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "altitude");
          final int _cursorIndexOfBearing = CursorUtil.getColumnIndexOrThrow(_cursor, "bearing");
          final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
          final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
          final int _cursorIndexOfHorizontalAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "horizontalAccuracy");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfAppState = CursorUtil.getColumnIndexOrThrow(_cursor, "appState");
          // Sized to the row count, so the list does not grow while it fills.
          final List<GpsTable> _result = new ArrayList<GpsTable>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GpsTable _item;
            final long _tmpHistoryId;
            _tmpHistoryId = _cursor.getLong(_cursorIndexOfHistoryId);
            final double _tmpLat;
            _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
            final double _tmpLng;
            _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
            final double _tmpAltitude;
            _tmpAltitude = _cursor.getDouble(_cursorIndexOfAltitude);
            final float _tmpBearing;
            // Bearing, speed and both accuracies are read as float, while lat, lng and altitude
            // are read as double, in the order the GpsTable constructor takes them.
            _tmpBearing = _cursor.getFloat(_cursorIndexOfBearing);
            final float _tmpSpeed;
            _tmpSpeed = _cursor.getFloat(_cursorIndexOfSpeed);
            final float _tmpAccuracy;
            _tmpAccuracy = _cursor.getFloat(_cursorIndexOfAccuracy);
            final float _tmpHorizontalAccuracy;
            _tmpHorizontalAccuracy = _cursor.getFloat(_cursorIndexOfHorizontalAccuracy);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final AppState _tmpAppState;
            final String _tmp;
            // When appState is NULL, getString returns null and the converter passes it through.
            _tmp = _cursor.getString(_cursorIndexOfAppState);
            _tmpAppState = __AppState_stringToEnum(_tmp);
            _item = new GpsTable(_tmpHistoryId,_tmpLat,_tmpLng,_tmpAltitude,_tmpBearing,_tmpSpeed,_tmpAccuracy,_tmpHorizontalAccuracy,_tmpTimestamp,_tmpAppState);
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

  @Override
  public Object find(final long historyId, final Continuation<? super List<GpsTable>> $completion) {
    // Runs the same query as findFromHistoryId but suspends. A historyId with no rows gives an
    // empty list.
    final String _sql = "SELECT * FROM gpstable WHERE historyId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, historyId);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<GpsTable>>() {
      @Override
      public List<GpsTable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfHistoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "historyId");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
          final int _cursorIndexOfAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "altitude");
          final int _cursorIndexOfBearing = CursorUtil.getColumnIndexOrThrow(_cursor, "bearing");
          final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
          final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
          final int _cursorIndexOfHorizontalAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "horizontalAccuracy");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfAppState = CursorUtil.getColumnIndexOrThrow(_cursor, "appState");
          final List<GpsTable> _result = new ArrayList<GpsTable>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GpsTable _item;
            final long _tmpHistoryId;
            _tmpHistoryId = _cursor.getLong(_cursorIndexOfHistoryId);
            final double _tmpLat;
            _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
            final double _tmpLng;
            _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
            final double _tmpAltitude;
            _tmpAltitude = _cursor.getDouble(_cursorIndexOfAltitude);
            final float _tmpBearing;
            _tmpBearing = _cursor.getFloat(_cursorIndexOfBearing);
            final float _tmpSpeed;
            _tmpSpeed = _cursor.getFloat(_cursorIndexOfSpeed);
            final float _tmpAccuracy;
            _tmpAccuracy = _cursor.getFloat(_cursorIndexOfAccuracy);
            final float _tmpHorizontalAccuracy;
            _tmpHorizontalAccuracy = _cursor.getFloat(_cursorIndexOfHorizontalAccuracy);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final AppState _tmpAppState;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfAppState);
            _tmpAppState = __AppState_stringToEnum(_tmp);
            _item = new GpsTable(_tmpHistoryId,_tmpLat,_tmpLng,_tmpAltitude,_tmpBearing,_tmpSpeed,_tmpAccuracy,_tmpHorizontalAccuracy,_tmpTimestamp,_tmpAppState);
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

  @Override
  public List<GpsTable> findFromHistoryId(final long historyId) {
    final String _sql = "SELECT * FROM gpstable WHERE historyId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, historyId);
    // This blocking version of find runs on the calling thread, and the check throws if the thread
    // is inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfHistoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "historyId");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "altitude");
      final int _cursorIndexOfBearing = CursorUtil.getColumnIndexOrThrow(_cursor, "bearing");
      final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
      final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
      final int _cursorIndexOfHorizontalAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "horizontalAccuracy");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfAppState = CursorUtil.getColumnIndexOrThrow(_cursor, "appState");
      final List<GpsTable> _result = new ArrayList<GpsTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GpsTable _item;
        final long _tmpHistoryId;
        _tmpHistoryId = _cursor.getLong(_cursorIndexOfHistoryId);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        final double _tmpLng;
        _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
        final double _tmpAltitude;
        _tmpAltitude = _cursor.getDouble(_cursorIndexOfAltitude);
        final float _tmpBearing;
        _tmpBearing = _cursor.getFloat(_cursorIndexOfBearing);
        final float _tmpSpeed;
        _tmpSpeed = _cursor.getFloat(_cursorIndexOfSpeed);
        final float _tmpAccuracy;
        _tmpAccuracy = _cursor.getFloat(_cursorIndexOfAccuracy);
        final float _tmpHorizontalAccuracy;
        _tmpHorizontalAccuracy = _cursor.getFloat(_cursorIndexOfHorizontalAccuracy);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final AppState _tmpAppState;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfAppState);
        _tmpAppState = __AppState_stringToEnum(_tmp);
        _item = new GpsTable(_tmpHistoryId,_tmpLat,_tmpLng,_tmpAltitude,_tmpBearing,_tmpSpeed,_tmpAccuracy,_tmpHorizontalAccuracy,_tmpTimestamp,_tmpAppState);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement released even when a row fails to convert.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<GpsTable>> findLatestAllObservable() {
    // Returns every row tied at the newest timestamp, so several fixes can come back. On an empty
    // table max() is NULL, and since timestamp = NULL matches no row, the list is empty.
    final String _sql = "SELECT * FROM gpstable WHERE timestamp = (SELECT max(timestamp) FROM gpstable)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData runs the callable again when a write invalidates gpstable while it has active
    // observers. The false argument means no transaction wraps the read.
    return __db.getInvalidationTracker().createLiveData(new String[] {"gpstable"}, false, new Callable<List<GpsTable>>() {
      @Override
      protected void finalize() {
        // Every refresh reuses this one query object, so it is released only when the callable
        // itself is finalized.
        _statement.release();
      }
      @Override
      public List<GpsTable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfHistoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "historyId");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
          final int _cursorIndexOfAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "altitude");
          final int _cursorIndexOfBearing = CursorUtil.getColumnIndexOrThrow(_cursor, "bearing");
          final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
          final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
          final int _cursorIndexOfHorizontalAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "horizontalAccuracy");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfAppState = CursorUtil.getColumnIndexOrThrow(_cursor, "appState");
          final List<GpsTable> _result = new ArrayList<GpsTable>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GpsTable _item;
            final long _tmpHistoryId;
            _tmpHistoryId = _cursor.getLong(_cursorIndexOfHistoryId);
            final double _tmpLat;
            _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
            final double _tmpLng;
            _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
            final double _tmpAltitude;
            _tmpAltitude = _cursor.getDouble(_cursorIndexOfAltitude);
            final float _tmpBearing;
            _tmpBearing = _cursor.getFloat(_cursorIndexOfBearing);
            final float _tmpSpeed;
            _tmpSpeed = _cursor.getFloat(_cursorIndexOfSpeed);
            final float _tmpAccuracy;
            _tmpAccuracy = _cursor.getFloat(_cursorIndexOfAccuracy);
            final float _tmpHorizontalAccuracy;
            _tmpHorizontalAccuracy = _cursor.getFloat(_cursorIndexOfHorizontalAccuracy);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final AppState _tmpAppState;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfAppState);
            _tmpAppState = __AppState_stringToEnum(_tmp);
            _item = new GpsTable(_tmpHistoryId,_tmpLat,_tmpLng,_tmpAltitude,_tmpBearing,_tmpSpeed,_tmpAccuracy,_tmpHorizontalAccuracy,_tmpTimestamp,_tmpAppState);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The statement stays open for the next refresh.
          _cursor.close();
        }
      }
    });
  }
}
