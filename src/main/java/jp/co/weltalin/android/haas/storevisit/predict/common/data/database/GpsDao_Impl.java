/*
 * Stores GPS fixes in GpsTable and keeps two integer prediction states per fix, in
 * PredictStatePolygonTable and PredictStateAreaTable, each keyed by gpsId, all through one
 * RoomDatabase handle. Every write runs through CoroutinesRoom.execute with its transaction flag
 * set, and wraps one adapter call or shared statement in begin, setTransactionSuccessful and end,
 * so a throw rolls it back. Reads run outside a transaction with a CancellationSignal and map
 * cursor rows back into GpsTable objects. The constructor builds the adapters and statements once,
 * and every later call reuses them. Enum columns hold constant names, converted by private switch
 * methods, and states are stored as ints through PredictStateConverter.
 */
package jp.co.weltalin.android.haas.storevisit.predict.common.data.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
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

import jp.co.weltalin.android.haas.storevisit.common.model.AppState;
import jp.co.weltalin.android.haas.storevisit.predict.area.data.database.PredictStateAreaTable;
import jp.co.weltalin.android.haas.storevisit.predict.common.data.PredictStateConverter;
import jp.co.weltalin.android.haas.storevisit.predict.common.domain.LocationSource;
import jp.co.weltalin.android.haas.storevisit.predict.polygon.data.database.PredictStatePolygonTable;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

/**
 * Implements GpsDao over the RoomDatabase passed to the constructor; every public method takes a
 * Continuation and returns the suspend result object produced by CoroutinesRoom or RoomDatabaseKt.
 */
public final class GpsDao_Impl implements GpsDao {
  /**
   * Shared by the four state adapters, whose bind methods turn each state into the int written to
   * the state column.
   */
  private final PredictStateConverter __predictStateConverter;

  /**
   * The database every adapter, statement and query in this class runs against; the same handle
   * opens and closes each transaction.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole GpsTable rows for insert; built once and reused by every insert call.
   */
  private final EntityInsertionAdapter<GpsTable> __insertionAdapterOfGpsTable;

  /**
   * Inserts polygon state rows for insertState(PredictStatePolygonTable).
   */
  private final EntityInsertionAdapter<PredictStatePolygonTable> __insertionAdapterOfPredictStatePolygonTable;

  /**
   * Inserts area state rows for insertState(PredictStateAreaTable).
   */
  private final EntityInsertionAdapter<PredictStateAreaTable> __insertionAdapterOfPredictStateAreaTable;

  /**
   * Runs the keyed UPDATE behind updateState(PredictStatePolygonTable).
   */
  private final EntityDeletionOrUpdateAdapter<PredictStatePolygonTable> __updateAdapterOfPredictStatePolygonTable;

  /**
   * Runs the keyed UPDATE behind updateState(PredictStateAreaTable).
   */
  private final EntityDeletionOrUpdateAdapter<PredictStateAreaTable> __updateAdapterOfPredictStateAreaTable;

  /**
   * Parameterless UPDATE shared by every updateAllPolygonPredicted call; each call acquires it and
   * then releases it.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateAllPolygonPredicted;

  /**
   * Parameterless UPDATE shared by every updateAllAreaPredicted call.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateAllAreaPredicted;

  /**
   * DELETE by measurement time, with a single bound cutoff, used by delete.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * DELETE by measurement time, limited to ids whose state is 1 in both state tables; used by
   * deletePredictedData.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeletePredictedData;

  /**
   * Unconditional DELETE of every GpsTable row, used by deleteAll.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Builds every adapter and shared statement up front against the same database, so the methods
   * below only bind values and execute.
   */
  public GpsDao_Impl(RoomDatabase __db) {
    this.__predictStateConverter = new PredictStateConverter();
    this.__db = __db;
    this.__insertionAdapterOfGpsTable = new EntityInsertionAdapter<GpsTable>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes an insert that conflicts with an existing key overwrite that row
        // instead of failing. nullif(?, 0) inserts an id of 0 as NULL rather than as key 0.
        return "INSERT OR REPLACE INTO `GpsTable` (`id`,`data`,`createTime`,`measurementTime`,`sendTime`,`source`,`appState`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GpsTable value) {
        // Bound as a long to the first placeholder, which is the nullif argument, so 0 becomes
        // NULL there.
        stmt.bindLong(1, value.getId());
        // data is nullable, so a null string is written as SQL NULL rather than passed to
        // bindString.
        if (value.getData() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getData());
        }
        stmt.bindLong(3, value.getCreateTime());
        stmt.bindLong(4, value.getMeasurementTime());
        // sendTime is a boxed Long; null stays NULL in the column, and any other value is unboxed
        // for bindLong.
        if (value.getSendTime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getSendTime());
        }
        // The source enum is stored by constant name, for example SvPoint as "SvPoint"; a null
        // source is written as NULL.
        if (value.getSource() == null) {
          stmt.bindNull(6);
        } else {
          String _tmp;
          _tmp = __LocationSource_enumToString(value.getSource());
          stmt.bindString(6, _tmp);
        }
        // appState is stored the same way, by name, so FOREGROUND is written as "FOREGROUND"; null
        // is written as NULL.
        if (value.getAppState() == null) {
          stmt.bindNull(7);
        } else {
          String _tmp_1;
          _tmp_1 = __AppState_enumToString(value.getAppState());
          stmt.bindString(7, _tmp_1);
        }
      }
    };
    this.__insertionAdapterOfPredictStatePolygonTable = new EntityInsertionAdapter<PredictStatePolygonTable>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE lets a second insert for a conflicting key overwrite the earlier state row
        // instead of aborting.
        return "INSERT OR REPLACE INTO `PredictStatePolygonTable` (`gpsId`,`state`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PredictStatePolygonTable value) {
        stmt.bindLong(1, value.getGpsId());
        final int _tmp;
        // The state goes through the shared converter; the column holds only its int form.
        _tmp = __predictStateConverter.toInt(value.getState());
        stmt.bindLong(2, _tmp);
      }
    };
    this.__insertionAdapterOfPredictStateAreaTable = new EntityInsertionAdapter<PredictStateAreaTable>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `PredictStateAreaTable` (`gpsId`,`state`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PredictStateAreaTable value) {
        stmt.bindLong(1, value.getGpsId());
        final int _tmp;
        _tmp = __predictStateConverter.toInt(value.getState());
        stmt.bindLong(2, _tmp);
      }
    };
    this.__updateAdapterOfPredictStatePolygonTable = new EntityDeletionOrUpdateAdapter<PredictStatePolygonTable>(__db) {
      @Override
      public String createQuery() {
        // Matches the row by gpsId; if no row has that gpsId, nothing changes and no row is
        // inserted. OR ABORT makes a constraint violation fail this statement.
        return "UPDATE OR ABORT `PredictStatePolygonTable` SET `gpsId` = ?,`state` = ? WHERE `gpsId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PredictStatePolygonTable value) {
        stmt.bindLong(1, value.getGpsId());
        final int _tmp;
        _tmp = __predictStateConverter.toInt(value.getState());
        stmt.bindLong(2, _tmp);
        // The third placeholder binds the same gpsId again for the WHERE clause, so the SET of
        // gpsId leaves the key as it was.
        stmt.bindLong(3, value.getGpsId());
      }
    };
    this.__updateAdapterOfPredictStateAreaTable = new EntityDeletionOrUpdateAdapter<PredictStateAreaTable>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `PredictStateAreaTable` SET `gpsId` = ?,`state` = ? WHERE `gpsId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PredictStateAreaTable value) {
        stmt.bindLong(1, value.getGpsId());
        final int _tmp;
        _tmp = __predictStateConverter.toInt(value.getState());
        // Same int conversion as in the insert adapter, so inserted and updated rows store
        // comparable values.
        stmt.bindLong(2, _tmp);
        stmt.bindLong(3, value.getGpsId());
      }
    };
    this.__preparedStmtOfUpdateAllPolygonPredicted = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Applies to every polygon state row at once, whatever its gpsId, and sets state to 1.
        final String _query = "UPDATE PredictStatePolygonTable SET state = 1";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAllAreaPredicted = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same blanket update for the area state table.
        final String _query = "UPDATE PredictStateAreaTable SET state = 1";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Strictly less than, so a fix whose measurementTime equals the cutoff is kept.
        final String _query = "DELETE FROM GpsTable WHERE measurementTime < ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePredictedData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A fix is removed only when it is older than the cutoff and its id has state 1 in both
        // tables. Example: id 5 with polygon state 1 and area state 0 is kept, and so is an id
        // with no row in either table.
        final String _query = "DELETE FROM GpsTable WHERE measurementTime < ? AND id IN (SELECT gpsId FROM PredictStatePolygonTable WHERE state = 1) AND id IN (SELECT gpsId FROM PredictStateAreaTable WHERE state = 1) ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clears GpsTable only; the statement names neither state table.
        final String _query = "DELETE FROM GpsTable";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final GpsTable gps, final Continuation<? super Long> $completion) {
    // The second argument, true, marks this work as transactional; the Callable returns the row id
    // reported by insertAndReturnId.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // The commit happens only if setTransactionSuccessful runs; if the insert throws,
        // endTransaction in finally rolls the write back.
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfGpsTable.insertAndReturnId(gps);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertInTransaction(final GpsTable gps, final Continuation<? super Unit> $completion) {
    // Runs the interface's default insertInTransaction body inside withTransaction, so every
    // database call that body makes commits or rolls back together.
    return RoomDatabaseKt.withTransaction(__db,
        (__cont) -> GpsDao.super.insertInTransaction(gps, __cont), $completion);
  }

  @Override
  public Object insertState(final PredictStateAreaTable predictStateAreaTable,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // No id is returned here; the caller already supplies gpsId in the entity.
          __insertionAdapterOfPredictStateAreaTable.insert(predictStateAreaTable);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertState(final PredictStatePolygonTable predictStatePolygonTable,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Same transactional pattern as the area variant, applied to the polygon adapter.
          __insertionAdapterOfPredictStatePolygonTable.insert(predictStatePolygonTable);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateState(final PredictStateAreaTable predictStateAreaTable,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle executes the keyed UPDATE for this one entity; a state whose gpsId has no row
          // is silently a no-op.
          __updateAdapterOfPredictStateAreaTable.handle(predictStateAreaTable);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateState(final PredictStatePolygonTable predictStatePolygonTable,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Polygon counterpart of the update above, also committed only after handle returns
          // without throwing.
          __updateAdapterOfPredictStatePolygonTable.handle(predictStatePolygonTable);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateAllPolygonPredicted(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is acquired before the transaction and released in finally, so it
        // returns for reuse even when execution throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAllPolygonPredicted.acquire();
        __db.beginTransaction();
        try {
          // The count of changed rows is discarded; callers get only Unit.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Released after endTransaction, so the statement goes back for reuse only once the
          // transaction has ended.
          __preparedStmtOfUpdateAllPolygonPredicted.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object updateAllAreaPredicted(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAllAreaPredicted.acquire();
        __db.beginTransaction();
        try {
          // Marks every area state row in one statement, inside its own transaction.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateAllAreaPredicted.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final long before, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        // The cutoff is bound before the transaction opens. With before = 1000, a fix measured at
        // 999 is deleted and one at 1000 is kept.
        _stmt.bindLong(1, before);
        __db.beginTransaction();
        try {
          // Rows deleted here are gone whatever their prediction states; deletePredictedData is
          // the state-aware variant.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deletePredictedData(final long before,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePredictedData.acquire();
        // Same cutoff binding as delete; the two state subqueries take no parameters.
        _stmt.bindLong(1, before);
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the number of rows removed, boxed to Integer; 0 means no
          // fix met all three conditions.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeletePredictedData.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Takes no bindings; the whole table is emptied inside a single transaction.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object findGpsNotPredictArea(final int count,
      final Continuation<? super List<GpsTable>> $completion) {
    final TreeMap<Integer, RoomSQLiteQuery> _queryPool = RoomSQLiteQuery.queryPool;
    // Returns fixes whose id has an area state row equal to 0, newest createTime first, capped at
    // count. A fix with no area state row never appears.
    final String _sql = "SELECT g.* FROM GpsTable g WHERE g.id IN (SELECT p.gpsId FROM PredictStateAreaTable p WHERE p.state = 0) ORDER BY g.createTime DESC LIMIT ?";
    // Reserves one argument slot; the query object is released in the Callable's finally once the
    // cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // count is bound as a long into LIMIT; under SQLite a negative LIMIT means no upper bound.
    _statement.bindLong(_argIndex, count);
    // Passed to execute so that cancelling the calling coroutine can cancel the running query.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // The false flag runs this read outside a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<GpsTable>>() {
      @Override
      public List<GpsTable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Column positions are looked up by name once, before the loop; a missing column throws
          // instead of reading the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfMeasurementTime = CursorUtil.getColumnIndexOrThrow(_cursor, "measurementTime");
          final int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sendTime");
          final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
          final int _cursorIndexOfAppState = CursorUtil.getColumnIndexOrThrow(_cursor, "appState");
          // Sized from the cursor's row count; an empty result yields an empty list, never null.
          final List<GpsTable> _result = new ArrayList<GpsTable>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GpsTable _item;
            final int _tmpId;
            // The id is read with getInt, even though it is bound as a long on insert.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpData;
            // isNull distinguishes a stored NULL from a value, because data is nullable in
            // GpsTable.
            if (_cursor.isNull(_cursorIndexOfData)) {
              _tmpData = null;
            } else {
              _tmpData = _cursor.getString(_cursorIndexOfData);
            }
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            final long _tmpMeasurementTime;
            _tmpMeasurementTime = _cursor.getLong(_cursorIndexOfMeasurementTime);
            final Long _tmpSendTime;
            // sendTime stays null for rows that were never given a send time.
            if (_cursor.isNull(_cursorIndexOfSendTime)) {
              _tmpSendTime = null;
            } else {
              _tmpSendTime = _cursor.getLong(_cursorIndexOfSendTime);
            }
            final LocationSource _tmpSource;
            final String _tmp;
            // The stored name maps back to the enum; a name outside the listed constants makes the
            // mapper throw IllegalArgumentException and aborts the whole read.
            _tmp = _cursor.getString(_cursorIndexOfSource);
            _tmpSource = __LocationSource_stringToEnum(_tmp);
            final AppState _tmpAppState;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfAppState);
            _tmpAppState = __AppState_stringToEnum(_tmp_1);
            // Arguments follow the same column order the insert adapter binds, id through
            // appState.
            _item = new GpsTable(_tmpId,_tmpData,_tmpCreateTime,_tmpMeasurementTime,_tmpSendTime,_tmpSource,_tmpAppState);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the query released even if mapping a row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object findGpsNotPredictPolygon(final int count,
      final Continuation<? super List<GpsTable>> $completion) {
    final TreeMap<Integer, RoomSQLiteQuery> _queryPool = RoomSQLiteQuery.queryPool;
    // Same shape as the area query, filtered on the polygon table's state 0 instead.
    final String _sql = "SELECT g.* FROM GpsTable g WHERE g.id IN (SELECT p.gpsId FROM PredictStatePolygonTable p WHERE p.state = 0) ORDER BY g.createTime DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The single placeholder is the LIMIT, so at most count newest fixes come back.
    _statement.bindLong(_argIndex, count);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<GpsTable>>() {
      @Override
      public List<GpsTable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfMeasurementTime = CursorUtil.getColumnIndexOrThrow(_cursor, "measurementTime");
          final int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sendTime");
          final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
          final int _cursorIndexOfAppState = CursorUtil.getColumnIndexOrThrow(_cursor, "appState");
          final List<GpsTable> _result = new ArrayList<GpsTable>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GpsTable _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpData;
            if (_cursor.isNull(_cursorIndexOfData)) {
              _tmpData = null;
            } else {
              _tmpData = _cursor.getString(_cursorIndexOfData);
            }
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            final long _tmpMeasurementTime;
            _tmpMeasurementTime = _cursor.getLong(_cursorIndexOfMeasurementTime);
            final Long _tmpSendTime;
            if (_cursor.isNull(_cursorIndexOfSendTime)) {
              _tmpSendTime = null;
            } else {
              _tmpSendTime = _cursor.getLong(_cursorIndexOfSendTime);
            }
            final LocationSource _tmpSource;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfSource);
            // Source mapping here uses the same name table as the insert adapter, so any name it
            // can write reads back to the same constant.
            _tmpSource = __LocationSource_stringToEnum(_tmp);
            final AppState _tmpAppState;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfAppState);
            _tmpAppState = __AppState_stringToEnum(_tmp_1);
            _item = new GpsTable(_tmpId,_tmpData,_tmpCreateTime,_tmpMeasurementTime,_tmpSendTime,_tmpSource,_tmpAppState);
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
  public Object findGpsLatest(final long from, final long to,
      final Continuation<? super GpsTable> $completion) {
    final TreeMap<Integer, RoomSQLiteQuery> _queryPool = RoomSQLiteQuery.queryPool;
    // BETWEEN is inclusive at both ends, and DESC with LIMIT 1 picks the single most recent fix in
    // the window. If from is greater than to, nothing matches.
    final String _sql = "SELECT * FROM GpsTable WHERE measurementTime BETWEEN ? AND ? ORDER BY measurementTime DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // from fills the lower bound and to the upper; the order of the binds must follow the order of
    // the placeholders.
    _statement.bindLong(_argIndex, from);
    _argIndex = 2;
    _statement.bindLong(_argIndex, to);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<GpsTable>() {
      @Override
      public GpsTable call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfMeasurementTime = CursorUtil.getColumnIndexOrThrow(_cursor, "measurementTime");
          final int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sendTime");
          final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
          final int _cursorIndexOfAppState = CursorUtil.getColumnIndexOrThrow(_cursor, "appState");
          final GpsTable _result;
          // moveToFirst fails on an empty result, so the suspend call then yields null rather than
          // throwing.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpData;
            if (_cursor.isNull(_cursorIndexOfData)) {
              _tmpData = null;
            } else {
              _tmpData = _cursor.getString(_cursorIndexOfData);
            }
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            final long _tmpMeasurementTime;
            _tmpMeasurementTime = _cursor.getLong(_cursorIndexOfMeasurementTime);
            final Long _tmpSendTime;
            if (_cursor.isNull(_cursorIndexOfSendTime)) {
              _tmpSendTime = null;
            } else {
              _tmpSendTime = _cursor.getLong(_cursorIndexOfSendTime);
            }
            final LocationSource _tmpSource;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfSource);
            _tmpSource = __LocationSource_stringToEnum(_tmp);
            final AppState _tmpAppState;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfAppState);
            _tmpAppState = __AppState_stringToEnum(_tmp_1);
            // Built from the first and only row the LIMIT 1 query returns.
            _result = new GpsTable(_tmpId,_tmpData,_tmpCreateTime,_tmpMeasurementTime,_tmpSendTime,_tmpSource,_tmpAppState);
          } else {
            _result = null;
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
  public Object find(final Continuation<? super List<GpsTable>> $completion) {
    final TreeMap<Integer, RoomSQLiteQuery> _queryPool = RoomSQLiteQuery.queryPool;
    // No WHERE and no ORDER BY, so the list holds every stored fix in whatever order SQLite
    // returns.
    final String _sql = "SELECT * FROM GpsTable";
    // Zero argument slots; nothing is bound before execution.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<GpsTable>>() {
      @Override
      public List<GpsTable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfMeasurementTime = CursorUtil.getColumnIndexOrThrow(_cursor, "measurementTime");
          final int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sendTime");
          final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
          final int _cursorIndexOfAppState = CursorUtil.getColumnIndexOrThrow(_cursor, "appState");
          // Empty table gives an empty list.
          final List<GpsTable> _result = new ArrayList<GpsTable>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GpsTable _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpData;
            if (_cursor.isNull(_cursorIndexOfData)) {
              _tmpData = null;
            } else {
              _tmpData = _cursor.getString(_cursorIndexOfData);
            }
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            final long _tmpMeasurementTime;
            _tmpMeasurementTime = _cursor.getLong(_cursorIndexOfMeasurementTime);
            final Long _tmpSendTime;
            if (_cursor.isNull(_cursorIndexOfSendTime)) {
              _tmpSendTime = null;
            } else {
              _tmpSendTime = _cursor.getLong(_cursorIndexOfSendTime);
            }
            final LocationSource _tmpSource;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfSource);
            _tmpSource = __LocationSource_stringToEnum(_tmp);
            final AppState _tmpAppState;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfAppState);
            _tmpAppState = __AppState_stringToEnum(_tmp_1);
            _item = new GpsTable(_tmpId,_tmpData,_tmpCreateTime,_tmpMeasurementTime,_tmpSendTime,_tmpSource,_tmpAppState);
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

  /**
   * Maps each LocationSource constant to its exact name; null passes through as null so the caller
   * can bind NULL.
   */
  private String __LocationSource_enumToString(final LocationSource _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case SvPoint: return "SvPoint";
      case HaasLocation: return "HaasLocation";
      case SvLocation: return "SvLocation";
      case ExternLocation: return "ExternLocation";
      case Unknown: return "Unknown";
      // Reached only by a constant not listed above, and it throws rather than storing an unmapped
      // name.
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * Matching is exact and case-sensitive: "SvPoint" maps to SvPoint, but "svpoint" throws
   * IllegalArgumentException.
   */
  private LocationSource __LocationSource_stringToEnum(final String _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case "SvPoint": return LocationSource.SvPoint;
      case "HaasLocation": return LocationSource.HaasLocation;
      case "SvLocation": return LocationSource.SvLocation;
      case "ExternLocation": return LocationSource.ExternLocation;
      case "Unknown": return LocationSource.Unknown;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  /**
   * Same name mapping for AppState: FOREGROUND, BACKGROUND and UNKNOWN are stored as their own
   * names.
   */
  private String __AppState_enumToString(final AppState _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case FOREGROUND: return "FOREGROUND";
      case BACKGROUND: return "BACKGROUND";
      case UNKNOWN: return "UNKNOWN";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * Reverses the mapping above; null gives null, and any other unlisted string throws.
   */
  private AppState __AppState_stringToEnum(final String _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case "FOREGROUND": return AppState.FOREGROUND;
      case "BACKGROUND": return AppState.BACKGROUND;
      case "UNKNOWN": return AppState.UNKNOWN;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  /**
   * Reports no extra converter classes for this DAO; PredictStateConverter is created directly in
   * the constructor instead.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
