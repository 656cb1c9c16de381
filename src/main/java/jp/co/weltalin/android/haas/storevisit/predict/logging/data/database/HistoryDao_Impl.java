/*
 * Stores, stamps, deletes and reads history rows in a Room database, and can read those rows
 * together with their Wi‑Fi, GPS and sensor child rows. SQL used on each call is either a shared
 * prepared statement, created once in the constructor and acquired and released around each use,
 * or a pooled query acquired per call. Most methods suspend and run through
 * CoroutinesRoom.execute, while deleteAll and findAll block the calling thread.
 * findUnsentPointData walks its parent rows twice. Between the passes, three relation fetchers
 * fill per‑historyId lists with batched IN queries, split into chunks that stay under Room's bind
 * parameter limit.
 */
package jp.co.weltalin.android.haas.storevisit.predict.logging.data.database;

import android.database.Cursor;
import android.net.wifi.ScanResult;
import android.os.CancellationSignal;

import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.android.gms.location.LocationResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import jp.co.weltalin.android.haas.storevisit.common.model.AppState;
import jp.co.weltalin.android.haas.storevisit.common.model.SerializeSensorData;
import jp.co.weltalin.android.haas.storevisit.predict.logging.model.LocalPointData;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class HistoryDao_Impl implements HistoryDao {
  /**
   * Database that every statement, query and transaction in this class runs against; it is also
   * the receiver for Room's suspending transaction helper.
   */
  private final RoomDatabase __db;

  /**
   * Binds one HistoryTable to the five placeholders of the INSERT OR REPLACE statement; only
   * insert uses it.
   */
  private final EntityInsertionAdapter<HistoryTable> __insertionAdapterOfHistoryTable;

  /**
   * Each shared statement is compiled when it is first acquired and then reused, so every acquire
   * below is paired with a release in a finally block; otherwise later callers would not get the
   * statement back.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateSendTime;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSentData;

  /**
   * Takes one argument, an inclusive upper bound on createTime.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteData;

  /**
   * Builds the insertion adapter and the four shared statements once; they all hold the same
   * database reference.
   */
  public HistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHistoryTable = new EntityInsertionAdapter<HistoryTable>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a historyId of 0 into NULL so the database assigns a new key, while
        // any other id hits OR REPLACE and overwrites the row with that id. Example: inserting id
        // 0 adds a new row, inserting id 7 replaces row 7.
        return "INSERT OR REPLACE INTO `HistoryTable` (`historyId`,`uuid`,`timelineId`,`createTime`,`sendTime`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HistoryTable value) {
        // Placeholder positions follow the column list in the query. Nullable fields (uuid,
        // timelineId, sendTime) bind SQL NULL when absent, while historyId and createTime are
        // always bound as longs.
        stmt.bindLong(1, value.getHistoryId());
        if (value.getUuid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUuid());
        }
        if (value.getTimelineId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getTimelineId());
        }
        stmt.bindLong(4, value.getCreateTime());
        if (value.getSendTime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getSendTime());
        }
      }
    };
    this.__preparedStmtOfUpdateSendTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Both bounds are inclusive. With start 100 and end 200, rows created at 100, 150 and 200
        // all get the new send time.
        final String _query = "UPDATE historytable SET sendTime = ? WHERE createTime >= ? AND createTime <= ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM historytable";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSentData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row that updateSendTime has stamped, no matter when it was created.
        final String _query = "DELETE FROM historytable WHERE sendTime IS NOT NULL";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes rows created at or before the bound, whether or not they were sent.
        final String _query = "DELETE FROM historytable WHERE createTime <= ?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final HistoryTable data, Continuation<? super Long> $completion) {
    // true runs the call in Room's transaction context. The explicit begin/end below makes the
    // single insert commit as one unit, and a failure rolls it back.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the rowid of the written row. When historyId was 0, this is the newly assigned
          // key.
          final Long _result = __insertionAdapterOfHistoryTable.insertAndReturnId(data);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // Ending without setTransactionSuccessful, as happens when insertAndReturnId throws,
          // rolls the insert back.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateSendTime(final long start, final long end, final long sendTime,
      Continuation<? super Integer> $completion) {
    // The result is the number of rows that got the new send time, and 0 when no row was created
    // in the range.
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Values are bound in placeholder order: sendTime first, then the start and end of the
        // createTime range.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSendTime.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, sendTime);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, start);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, end);
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          // Released after the transaction ends, even when the update throws, so the next caller
          // can acquire the shared statement.
          __preparedStmtOfUpdateSendTime.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public void deleteAll() {
    // Room's guard against calling this blocking method from within a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // One statement clears the whole history table inside its own transaction.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Object deleteSentData(Continuation<? super Unit> $completion) {
    // Completes with Unit. The number of deleted rows is not passed back to the caller.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSentData.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteSentData.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteData(final long end, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteData.acquire();
        int _argIndex = 1;
        // With end = 1000, rows with createTime 1000 and earlier are deleted.
        _stmt.bindLong(_argIndex, end);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteData.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object insertHistoryAndSensorInTransaction(final SdkDatabase db,
      final List<ScanResult> scanResults, final LocationResult result,
      final SerializeSensorData sensorData, final long timelineId, final AppState appState,
      Continuation<? super Long> $completion) {
    // Runs HistoryDao's own default body inside Room's suspending withTransaction. Work that body
    // does on this database commits together, or is rolled back if it throws. The lambda receives
    // the transaction's continuation in place of the caller's.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> HistoryDao.super.insertHistoryAndSensorInTransaction(db, scanResults, result, sensorData, timelineId, appState, __cont), $completion);
  }

  @Override
  public Object deleteDataInTransaction(final SdkDatabase db, final long end,
      Continuation<? super Unit> $completion) {
    // Same wrapping: the default deleteDataInTransaction body runs inside one suspending
    // transaction on this database.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> HistoryDao.super.deleteDataInTransaction(db, end, __cont), $completion);
  }

  @Override
  public Object deleteSentDataInTransaction(final SdkDatabase db,
      Continuation<? super Unit> $completion) {
    // Same wrapping for the default deleteSentDataInTransaction body.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> HistoryDao.super.deleteSentDataInTransaction(db, __cont), $completion);
  }

  @Override
  public Object find(final long historyId, Continuation<? super HistoryTable> $completion) {
    // Only the first row of the result is read, so the ORDER BY decides which row is returned if
    // more than one matches the id.
    final String _sql = "SELECT * FROM historytable WHERE historyId = ? ORDER BY createTime DESC";
    // The pooled query stays bound until the callable runs, and it is released in the finally
    // block after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, historyId);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // false keeps this read out of the transaction context. The CancellationSignal lets Room abort
    // the query if the calling coroutine is cancelled.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<HistoryTable>() {
      @Override
      public HistoryTable call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Each index is looked up by name and throws if the column is missing, rather than
          // reading the wrong column.
          final int _cursorIndexOfHistoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "historyId");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfTimelineId = CursorUtil.getColumnIndexOrThrow(_cursor, "timelineId");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sendTime");
          final HistoryTable _result;
          // No matching row makes the result null instead of raising an error.
          if (_cursor.moveToFirst()) {
            final long _tmpHistoryId;
            _tmpHistoryId = _cursor.getLong(_cursorIndexOfHistoryId);
            final String _tmpUuid;
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmpUuid = null;
            } else {
              _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            }
            final Long _tmpTimelineId;
            if (_cursor.isNull(_cursorIndexOfTimelineId)) {
              _tmpTimelineId = null;
            } else {
              _tmpTimelineId = _cursor.getLong(_cursorIndexOfTimelineId);
            }
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            final Long _tmpSendTime;
            if (_cursor.isNull(_cursorIndexOfSendTime)) {
              _tmpSendTime = null;
            } else {
              _tmpSendTime = _cursor.getLong(_cursorIndexOfSendTime);
            }
            // Nullable columns were checked with isNull first so they keep their nulls. historyId
            // and createTime are read as plain longs.
            _result = new HistoryTable(_tmpHistoryId,_tmpUuid,_tmpTimelineId,_tmpCreateTime,_tmpSendTime);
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
  public Object findUnsentPointData(final long start, final long end,
      Continuation<? super List<LocalPointData>> $completion) {
    // Selects rows not yet stamped by updateSendTime whose createTime lies in the inclusive range,
    // oldest first.
    final String _sql = "SELECT * FROM historytable WHERE sendTime IS NULL AND createTime >= ? AND createTime <= ? ORDER BY createTime";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, start);
    _argIndex = 2;
    _statement.bindLong(_argIndex, end);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // Unlike find, this read runs in the transaction context and opens its own transaction. The
    // parent rows and the three child queries therefore read inside one transaction.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<LocalPointData>>() {
      @Override
      public List<LocalPointData> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true);
          try {
            final int _cursorIndexOfHistoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "historyId");
            final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
            final int _cursorIndexOfTimelineId = CursorUtil.getColumnIndexOrThrow(_cursor, "timelineId");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sendTime");
            // One map per child table, keyed by historyId. Each value is the list that the
            // matching LocalPointData will carry.
            final LongSparseArray<ArrayList<WifiTable>> _collectionWifiTable = new LongSparseArray<ArrayList<WifiTable>>();
            final LongSparseArray<ArrayList<GpsTable>> _collectionGpsTable = new LongSparseArray<ArrayList<GpsTable>>();
            final LongSparseArray<ArrayList<SensorTable>> _collectionSensorTable = new LongSparseArray<ArrayList<SensorTable>>();
            // The first pass only registers each historyId with an empty list in all three maps.
            // If a key shows up again, its existing list is reused, so rows sharing an id end up
            // sharing child lists.
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfHistoryId);
              ArrayList<WifiTable> _tmpWifiTablesCollection = _collectionWifiTable.get(_tmpKey);
              if (_tmpWifiTablesCollection == null) {
                _tmpWifiTablesCollection = new ArrayList<WifiTable>();
                _collectionWifiTable.put(_tmpKey, _tmpWifiTablesCollection);
              }
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfHistoryId);
              ArrayList<GpsTable> _tmpGpsTablesCollection = _collectionGpsTable.get(_tmpKey_1);
              if (_tmpGpsTablesCollection == null) {
                _tmpGpsTablesCollection = new ArrayList<GpsTable>();
                _collectionGpsTable.put(_tmpKey_1, _tmpGpsTablesCollection);
              }
              final long _tmpKey_2;
              _tmpKey_2 = _cursor.getLong(_cursorIndexOfHistoryId);
              ArrayList<SensorTable> _tmpSensorTablesCollection = _collectionSensorTable.get(_tmpKey_2);
              if (_tmpSensorTablesCollection == null) {
                _tmpSensorTablesCollection = new ArrayList<SensorTable>();
                _collectionSensorTable.put(_tmpKey_2, _tmpSensorTablesCollection);
              }
            }
            // Rewinds to before the first row so the second moveToNext loop starts at row 0 again;
            // without this, the second pass would see no rows.
            _cursor.moveToPosition(-1);
            // Child rows must be loaded before the second pass, which hands the now‑filled lists
            // to each LocalPointData.
            __fetchRelationshipWifiTableAsjpCoYahooAndroidHaasStorevisitPredictLoggingDataDatabaseWifiTable(_collectionWifiTable);
            __fetchRelationshipGpsTableAsjpCoYahooAndroidHaasStorevisitPredictLoggingDataDatabaseGpsTable(_collectionGpsTable);
            __fetchRelationshipSensorTableAsjpCoYahooAndroidHaasStorevisitPredictLoggingDataDatabaseSensorTable(_collectionSensorTable);
            // Sized to the number of parent rows, because the second pass adds exactly one item
            // per row.
            final List<LocalPointData> _result = new ArrayList<LocalPointData>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final LocalPointData _item;
              final HistoryTable _tmpHistory;
              final long _tmpHistoryId;
              _tmpHistoryId = _cursor.getLong(_cursorIndexOfHistoryId);
              final String _tmpUuid;
              if (_cursor.isNull(_cursorIndexOfUuid)) {
                _tmpUuid = null;
              } else {
                _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
              }
              final Long _tmpTimelineId;
              if (_cursor.isNull(_cursorIndexOfTimelineId)) {
                _tmpTimelineId = null;
              } else {
                _tmpTimelineId = _cursor.getLong(_cursorIndexOfTimelineId);
              }
              final long _tmpCreateTime;
              _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
              final Long _tmpSendTime;
              if (_cursor.isNull(_cursorIndexOfSendTime)) {
                _tmpSendTime = null;
              } else {
                _tmpSendTime = _cursor.getLong(_cursorIndexOfSendTime);
              }
              _tmpHistory = new HistoryTable(_tmpHistoryId,_tmpUuid,_tmpTimelineId,_tmpCreateTime,_tmpSendTime);
              final ArrayList<WifiTable> _tmpWifiTablesCollection_1;
              final long _tmpKey_3;
              _tmpKey_3 = _cursor.getLong(_cursorIndexOfHistoryId);
              // The first pass stored a list for every key. The empty-list branch still makes sure
              // LocalPointData never gets a null list.
              final ArrayList<WifiTable> _tmp = _collectionWifiTable.get(_tmpKey_3);
              if (_tmp != null) {
                _tmpWifiTablesCollection_1 = _tmp;
              } else {
                _tmpWifiTablesCollection_1 = new ArrayList<WifiTable>();
              }
              final ArrayList<GpsTable> _tmpGpsTablesCollection_1;
              final long _tmpKey_4;
              _tmpKey_4 = _cursor.getLong(_cursorIndexOfHistoryId);
              final ArrayList<GpsTable> _tmp_1 = _collectionGpsTable.get(_tmpKey_4);
              if (_tmp_1 != null) {
                _tmpGpsTablesCollection_1 = _tmp_1;
              } else {
                _tmpGpsTablesCollection_1 = new ArrayList<GpsTable>();
              }
              final ArrayList<SensorTable> _tmpSensorTablesCollection_1;
              final long _tmpKey_5;
              _tmpKey_5 = _cursor.getLong(_cursorIndexOfHistoryId);
              final ArrayList<SensorTable> _tmp_2 = _collectionSensorTable.get(_tmpKey_5);
              if (_tmp_2 != null) {
                _tmpSensorTablesCollection_1 = _tmp_2;
              } else {
                _tmpSensorTablesCollection_1 = new ArrayList<SensorTable>();
              }
              // Each item pairs the parent row with the Wi‑Fi, GPS and sensor lists filled for its
              // historyId. A row with no children gets empty lists.
              _item = new LocalPointData(_tmpHistory,_tmpWifiTablesCollection_1,_tmpGpsTablesCollection_1,_tmpSensorTablesCollection_1);
              _result.add(_item);
            }
            // Marked successful only after every item is built. An exception anywhere, such as an
            // unknown AppState name, ends the transaction without this mark.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          // Runs after the inner finally has closed the cursor and released the pooled query.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object findOldestUnsentHistoryTime(Continuation<? super Long> $completion) {
    // Gives the createTime of the earliest unsent row, or null when every row has a send time or
    // the table is empty.
    final String _sql = "SELECT createTime FROM historytable WHERE sendTime IS NULL ORDER BY createTime ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final Long _result;
          if (_cursor.moveToFirst()) {
            final Long _tmp;
            // Column 0 is createTime, the only selected column.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(0);
            }
            _result = _tmp;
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
  public List<HistoryTable> findAll() {
    // Blocking read of every history row, newest first; an empty table gives an empty list.
    final String _sql = "SELECT * FROM historytable ORDER BY createTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Same Room guard as deleteAll, since this read blocks the calling thread.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfHistoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "historyId");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfTimelineId = CursorUtil.getColumnIndexOrThrow(_cursor, "timelineId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sendTime");
      // Capacity is taken from the cursor's row count, so the list does not grow while rows are
      // added.
      final List<HistoryTable> _result = new ArrayList<HistoryTable>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final HistoryTable _item;
        final long _tmpHistoryId;
        _tmpHistoryId = _cursor.getLong(_cursorIndexOfHistoryId);
        final String _tmpUuid;
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _tmpUuid = null;
        } else {
          _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        }
        final Long _tmpTimelineId;
        if (_cursor.isNull(_cursorIndexOfTimelineId)) {
          _tmpTimelineId = null;
        } else {
          _tmpTimelineId = _cursor.getLong(_cursorIndexOfTimelineId);
        }
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        final Long _tmpSendTime;
        if (_cursor.isNull(_cursorIndexOfSendTime)) {
          _tmpSendTime = null;
        } else {
          _tmpSendTime = _cursor.getLong(_cursorIndexOfSendTime);
        }
        _item = new HistoryTable(_tmpHistoryId,_tmpUuid,_tmpTimelineId,_tmpCreateTime,_tmpSendTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Appends to each list in _map the WifiTable rows whose historyId equals that list's key. Lists
   * are filled in place, so the caller sees the results through the same list objects it put in
   * the map.
   */
  private void __fetchRelationshipWifiTableAsjpCoYahooAndroidHaasStorevisitPredictLoggingDataDatabaseWifiTable(
      final LongSparseArray<ArrayList<WifiTable>> _map) {
    // Returns at once on an empty map, so no IN clause without placeholders is ever built.
    if (_map.isEmpty()) {
      return;
    }
    // Split into chunks so a single query never exceeds the bind parameter limit
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Copies keys, together with their own list objects, into chunks of at most
      // MAX_BIND_PARAMETER_CNT and recurses on each chunk. If the limit is 999 and the map holds
      // 2,100 keys, chunks of 999, 999 and 102 are queried. Because the lists are shared, rows
      // found for a chunk land in the caller's lists.
      LongSparseArray<ArrayList<WifiTable>> _tmpInnerMap = new LongSparseArray<ArrayList<WifiTable>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      final int _limit = _map.size();
      int _mapIndex = 0;
      int _tmpIndex = 0;
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipWifiTableAsjpCoYahooAndroidHaasStorevisitPredictLoggingDataDatabaseWifiTable(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<WifiTable>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Queries the last partial chunk. When the size is an exact multiple of the limit, _tmpIndex
      // is 0 here and no extra query runs.
      if (_tmpIndex > 0) {
        __fetchRelationshipWifiTableAsjpCoYahooAndroidHaasStorevisitPredictLoggingDataDatabaseWifiTable(_tmpInnerMap);
      }
      // Stops here so the oversized map is not also queried as one statement below.
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The order of this column list fixes the constant cursor indexes set further down; changing
    // one requires changing the other.
    _stringBuilder.append("SELECT `historyId`,`ssid`,`bssid`,`rssi`,`frequency`,`timestamp` FROM `WifiTable` WHERE `historyId` IN (");
    final int _inputSize = _map.size();
    // Adds one ? per key, separated by commas, so three keys give IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds each key at the next placeholder. Results are matched back by key, so binding order
    // does not affect which list a row joins.
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false);
    try {
      // If historyId is not in the result, every list is left as it was instead of failing.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "historyId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed positions matching the SELECT list, so no name lookup is needed for each child
      // column.
      final int _cursorIndexOfHistoryId = 0;
      final int _cursorIndexOfSsid = 1;
      final int _cursorIndexOfBssid = 2;
      final int _cursorIndexOfRssi = 3;
      final int _cursorIndexOfFrequency = 4;
      final int _cursorIndexOfTimestamp = 5;
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        final ArrayList<WifiTable> _tmpRelation = _map.get(_tmpKey);
        // Rows whose historyId has no list in this map are skipped.
        if (_tmpRelation != null) {
          final WifiTable _item_1;
          final long _tmpHistoryId;
          _tmpHistoryId = _cursor.getLong(_cursorIndexOfHistoryId);
          final String _tmpSsid;
          if (_cursor.isNull(_cursorIndexOfSsid)) {
            _tmpSsid = null;
          } else {
            _tmpSsid = _cursor.getString(_cursorIndexOfSsid);
          }
          final String _tmpBssid;
          if (_cursor.isNull(_cursorIndexOfBssid)) {
            _tmpBssid = null;
          } else {
            _tmpBssid = _cursor.getString(_cursorIndexOfBssid);
          }
          final int _tmpRssi;
          _tmpRssi = _cursor.getInt(_cursorIndexOfRssi);
          final int _tmpFrequency;
          _tmpFrequency = _cursor.getInt(_cursorIndexOfFrequency);
          final long _tmpTimestamp;
          _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
          // Nullable ssid and bssid keep their nulls; rssi, frequency and timestamp are read as
          // primitives.
          _item_1 = new WifiTable(_tmpHistoryId,_tmpSsid,_tmpBssid,_tmpRssi,_tmpFrequency,_tmpTimestamp);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Same chunked IN‑query scheme as the Wi‑Fi fetcher, filling each list with the GpsTable rows
   * for its historyId.
   */
  private void __fetchRelationshipGpsTableAsjpCoYahooAndroidHaasStorevisitPredictLoggingDataDatabaseGpsTable(
      final LongSparseArray<ArrayList<GpsTable>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Split into chunks so a single query never exceeds the bind parameter limit
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Chunking works as in the Wi‑Fi fetcher: the list objects are shared, so every chunk's rows
      // reach the caller's lists.
      LongSparseArray<ArrayList<GpsTable>> _tmpInnerMap = new LongSparseArray<ArrayList<GpsTable>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      final int _limit = _map.size();
      int _mapIndex = 0;
      int _tmpIndex = 0;
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipGpsTableAsjpCoYahooAndroidHaasStorevisitPredictLoggingDataDatabaseGpsTable(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<GpsTable>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipGpsTableAsjpCoYahooAndroidHaasStorevisitPredictLoggingDataDatabaseGpsTable(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Column order here sets the fixed indexes 0 to 9 below, so the two must change together.
    _stringBuilder.append("SELECT `historyId`,`lat`,`lng`,`altitude`,`bearing`,`speed`,`accuracy`,`horizontalAccuracy`,`timestamp`,`appState` FROM `GpsTable` WHERE `historyId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "historyId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfHistoryId = 0;
      final int _cursorIndexOfLat = 1;
      final int _cursorIndexOfLng = 2;
      final int _cursorIndexOfAltitude = 3;
      final int _cursorIndexOfBearing = 4;
      final int _cursorIndexOfSpeed = 5;
      final int _cursorIndexOfAccuracy = 6;
      final int _cursorIndexOfHorizontalAccuracy = 7;
      final int _cursorIndexOfTimestamp = 8;
      // appState is stored as text and decoded by name below, unlike the numeric columns, which
      // are read directly.
      final int _cursorIndexOfAppState = 9;
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        final ArrayList<GpsTable> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final GpsTable _item_1;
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
          // A NULL yields a null AppState. An unrecognized name throws IllegalArgumentException,
          // which aborts the whole read, and in findUnsentPointData it also ends the transaction
          // unsuccessfully.
          _tmpAppState = __AppState_stringToEnum(_cursor.getString(_cursorIndexOfAppState));
          // Lat, lng and altitude are read as doubles and the four motion/accuracy fields as
          // floats, none of them checked for NULL.
          _item_1 = new GpsTable(_tmpHistoryId,_tmpLat,_tmpLng,_tmpAltitude,_tmpBearing,_tmpSpeed,_tmpAccuracy,_tmpHorizontalAccuracy,_tmpTimestamp,_tmpAppState);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Same chunked IN‑query scheme for SensorTable rows, keyed by historyId.
   */
  private void __fetchRelationshipSensorTableAsjpCoYahooAndroidHaasStorevisitPredictLoggingDataDatabaseSensorTable(
      final LongSparseArray<ArrayList<SensorTable>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Split into chunks so a single query never exceeds the bind parameter limit
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Chunks share their list objects with _map, so rows read for any chunk reach the caller.
      LongSparseArray<ArrayList<SensorTable>> _tmpInnerMap = new LongSparseArray<ArrayList<SensorTable>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      final int _limit = _map.size();
      int _mapIndex = 0;
      int _tmpIndex = 0;
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipSensorTableAsjpCoYahooAndroidHaasStorevisitPredictLoggingDataDatabaseSensorTable(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<SensorTable>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipSensorTableAsjpCoYahooAndroidHaasStorevisitPredictLoggingDataDatabaseSensorTable(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Column order here sets the fixed indexes 0 to 8 below.
    _stringBuilder.append("SELECT `historyId`,`pressure`,`accelerometerX`,`accelerometerY`,`accelerometerZ`,`magneticX`,`magneticY`,`magneticZ`,`timestamp` FROM `SensorTable` WHERE `historyId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "historyId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfHistoryId = 0;
      final int _cursorIndexOfPressure = 1;
      final int _cursorIndexOfAccelerometerX = 2;
      final int _cursorIndexOfAccelerometerY = 3;
      final int _cursorIndexOfAccelerometerZ = 4;
      final int _cursorIndexOfMagneticX = 5;
      final int _cursorIndexOfMagneticY = 6;
      final int _cursorIndexOfMagneticZ = 7;
      final int _cursorIndexOfTimestamp = 8;
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        final ArrayList<SensorTable> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final SensorTable _item_1;
          final long _tmpHistoryId;
          _tmpHistoryId = _cursor.getLong(_cursorIndexOfHistoryId);
          final Float _tmpPressure;
          // Every sensor reading is nullable, so each is checked with isNull and kept as a boxed
          // Float; only historyId and timestamp are read as primitives.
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
          // The seven Float readings are passed in SELECT order, after historyId and before
          // timestamp.
          _item_1 = new SensorTable(_tmpHistoryId,_tmpPressure,_tmpAccelerometerX,_tmpAccelerometerY,_tmpAccelerometerZ,_tmpMagneticX,_tmpMagneticY,_tmpMagneticZ,_tmpTimestamp);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Reports that this DAO needs no type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Maps a stored name back to AppState by exact, case‑sensitive match; for example, "FOREGROUND"
   * gives AppState.FOREGROUND, while "foreground" falls through to the exception.
   */
  private AppState __AppState_stringToEnum(final String _value) {
    // A NULL column value passes through as a null AppState instead of failing.
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case "FOREGROUND": {
        return AppState.FOREGROUND;
      }
      case "BACKGROUND": {
        return AppState.BACKGROUND;
      }
      case "UNKNOWN": {
        return AppState.UNKNOWN;
      }
      default: {
        // Any other stored text fails here rather than being mapped to UNKNOWN.
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
      }
    }
  }
}
