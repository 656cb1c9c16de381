/*
 * Stores, deletes and reads Wi-Fi scan rows in the `WifiTable` SQLite table through a Room
 * database. It implements `WifiDao` with three statement helpers built once in the constructor: a
 * replacing insert, a delete keyed on historyId plus bssid, and a delete-everything statement. The
 * read methods come in three kinds: blocking methods that return a list at once, coroutine methods
 * that hand work to `CoroutinesRoom.execute` and resume the caller's continuation, and `LiveData`
 * methods that re-run their query each time the invalidation tracker reports a change to
 * `wifitable`. Every read turns cursor rows into `WifiTable` objects in one fixed column order,
 * keeping SQL NULL text columns as Java null.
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
import androidx.room.util.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import kotlin.Unit;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class WifiDao_Impl implements WifiDao {
    /**
     * The single database handle that every statement, transaction and invalidation tracker in
     * this class goes through; the three helpers below are bound to it at construction.
     */
    private final RoomDatabase __db;

    /**
     * Built once and reused by both `insert` and `insertAll`, so both share the same replacing
     * conflict policy.
     */
    private final EntityInsertionAdapter<WifiTable> __insertionAdapterOfWifiTable;

    /**
     * Used only by `delete`; rows are matched by the pair historyId and bssid, not by every
     * column.
     */
    private final EntityDeletionOrUpdateAdapter<WifiTable> __deletionAdapterOfWifiTable;

    /**
     * A statement that Room can hand out again after each use, so `deleteAll` does not prepare its
     * SQL anew on every call.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * All helpers are created eagerly here, but none of them touches the database until a method
     * is called.
     */
    public WifiDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfWifiTable = new EntityInsertionAdapter<WifiTable>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE means an insert that conflicts on a primary key or unique constraint
                // removes the old row and writes this one instead of throwing.
                return "INSERT OR REPLACE INTO `WifiTable` (`historyId`,`ssid`,`bssid`,`rssi`,`frequency`,`timestamp`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, WifiTable value) {
                // Bind indices are 1-based and follow the column list in the query above, so
                // historyId is 1 and timestamp is 6; changing the column order means changing both
                // places together.
                statement.bindLong(1, value.getHistoryId());
                // Text columns may be null, so each one is bound with `bindNull` rather than
                // passing null to `bindString`.
                if (value.getSsid() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getSsid());
                }
                if (value.getBssid() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getBssid());
                }
                // rssi and frequency are int values widened to long for `bindLong`; the read side
                // narrows them back with `getInt`.
                statement.bindLong(4, value.getRssi());
                statement.bindLong(5, value.getFrequency());
                statement.bindLong(6, value.getTimestamp());
            }
        };
        this.__deletionAdapterOfWifiTable = new EntityDeletionOrUpdateAdapter<WifiTable>(__db) {
            @Override
            public String createQuery() {
                // Only historyId and bssid are compared, so any row sharing both with the given
                // object is removed whatever its ssid, rssi, frequency or timestamp.
                return "DELETE FROM `WifiTable` WHERE `historyId` = ? AND `bssid` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, WifiTable value) {
                statement.bindLong(1, value.getHistoryId());
                // A null bssid binds NULL, and in SQL `bssid = NULL` is never true, so a delete
                // with a null bssid removes no row.
                if (value.getBssid() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getBssid());
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Unqualified delete that empties the table; SQLite table names are
                // case-insensitive, so `wifitable` here names the same table as `WifiTable`.
                return "DELETE FROM wifitable";
            }
        };
    }

    /**
     * Returns an empty list because every column maps to a long, int or String that needs no type
     * converter.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void delete(WifiTable wifiTable) {
        // Fails fast if this blocking call is made from inside a coroutine-based transaction,
        // where it could otherwise block or run outside that transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // `handle` runs the delete for this one object; the number of removed rows it reports
            // is not passed back to the caller.
            __deletionAdapterOfWifiTable.handle(wifiTable);
            __db.setTransactionSuccessful();
        } finally {
            // `endTransaction` commits only if `setTransactionSuccessful` was reached, so an
            // exception in the delete rolls it back.
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // The statement is taken before the transaction starts and is returned only in the finally
        // block below.
        SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Release comes after `endTransaction` and sits in finally, so the shared statement
            // goes back for reuse even when the delete throws.
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public Object find(long historyId, Continuation<? super List<WifiTable>> $completion) {
        // The second argument, 1, is the number of bind arguments in the SQL, which has one
        // placeholder.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM wifitable WHERE historyId = ?", 1);
        _statement.bindLong(1, historyId);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // false means the query does not run inside a transaction; the callable runs on Room's
        // executor instead of the caller's thread.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<WifiTable>>() {
            @Override
            public List<WifiTable> call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false);
                try {
                    final int _cursorIndexOfHistoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "historyId");
                    final int _cursorIndexOfSsid = CursorUtil.getColumnIndexOrThrow(_cursor, "ssid");
                    final int _cursorIndexOfBssid = CursorUtil.getColumnIndexOrThrow(_cursor, "bssid");
                    final int _cursorIndexOfRssi = CursorUtil.getColumnIndexOrThrow(_cursor, "rssi");
                    final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
                    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    // The list is sized from the row count, so no resizing happens while rows are
                    // added.
                    final List<WifiTable> _result = new ArrayList<WifiTable>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final long _tmpHistoryId;
                        _tmpHistoryId = _cursor.getLong(_cursorIndexOfHistoryId);
                        final String _tmpSsid;
                        // `isNull` is checked first so a NULL ssid becomes Java null and is not
                        // turned into a string.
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
                        // The constructor arguments follow the same column order as the insert
                        // binding: historyId, ssid, bssid, rssi, frequency, timestamp.
                        _result.add(new WifiTable(_tmpHistoryId,_tmpSsid,_tmpBssid,_tmpRssi,_tmpFrequency,_tmpTimestamp));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // This query runs once, so its statement is released as soon as the cursor is
                    // closed.
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public LiveData<List<WifiTable>> findByTimestamp(long timeStamp) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM wifitable WHERE timestamp = ?", 1);
        _statement.bindLong(1, timeStamp);
        // The query re-runs whenever the `wifitable` table is reported as changed, and only while
        // the LiveData has active observers; false means the reads are not wrapped in a
        // transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"wifitable"}, false, new Callable<List<WifiTable>>() {
            @Override
            public void finalize() {
                _statement.release();
            }

            @Override
            public List<WifiTable> call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false);
                try {
                    final int _cursorIndexOfHistoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "historyId");
                    final int _cursorIndexOfSsid = CursorUtil.getColumnIndexOrThrow(_cursor, "ssid");
                    final int _cursorIndexOfBssid = CursorUtil.getColumnIndexOrThrow(_cursor, "bssid");
                    final int _cursorIndexOfRssi = CursorUtil.getColumnIndexOrThrow(_cursor, "rssi");
                    final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
                    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    final List<WifiTable> _result = new ArrayList<WifiTable>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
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
                        _result.add(new WifiTable(_tmpHistoryId,_tmpSsid,_tmpBssid,_tmpRssi,_tmpFrequency,_tmpTimestamp));
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here; releasing the statement at this point would
                    // break the next refresh.
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public List<WifiTable> findAll() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM wifitable ORDER BY timestamp DESC", 0);
        // Same guard as the write methods, since this call blocks on the database on the current
        // thread.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOfHistoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "historyId");
            final int _cursorIndexOfSsid = CursorUtil.getColumnIndexOrThrow(_cursor, "ssid");
            final int _cursorIndexOfBssid = CursorUtil.getColumnIndexOrThrow(_cursor, "bssid");
            final int _cursorIndexOfRssi = CursorUtil.getColumnIndexOrThrow(_cursor, "rssi");
            final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final List<WifiTable> _result = new ArrayList<WifiTable>(_cursor.getCount());
            while (_cursor.moveToNext()) {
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
                _result.add(new WifiTable(_tmpHistoryId,_tmpSsid,_tmpBssid,_tmpRssi,_tmpFrequency,_tmpTimestamp));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Object findFromHistoryId(long historyId, Continuation<? super List<WifiTable>> $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM wifitable WHERE historyId = ?", 1);
        _statement.bindLong(1, historyId);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<WifiTable>>() {
            @Override
            public List<WifiTable> call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false);
                try {
                    final int _cursorIndexOfHistoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "historyId");
                    final int _cursorIndexOfSsid = CursorUtil.getColumnIndexOrThrow(_cursor, "ssid");
                    final int _cursorIndexOfBssid = CursorUtil.getColumnIndexOrThrow(_cursor, "bssid");
                    final int _cursorIndexOfRssi = CursorUtil.getColumnIndexOrThrow(_cursor, "rssi");
                    final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
                    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    final List<WifiTable> _result = new ArrayList<WifiTable>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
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
                        _result.add(new WifiTable(_tmpHistoryId,_tmpSsid,_tmpBssid,_tmpRssi,_tmpFrequency,_tmpTimestamp));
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
    public List<WifiTable> findLatestAll() {
        // Keeps only rows from the newest timestamp, strongest signal first: with rows at
        // timestamp 100 with rssi -40 and -70 plus a row at 90, it returns the two rows at 100,
        // with -40 first. On an empty table `max` is NULL, the comparison matches nothing and the
        // list is empty.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM wifitable WHERE timestamp = (SELECT max(timestamp) FROM wifitable) ORDER BY rssi DESC", 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOfHistoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "historyId");
            final int _cursorIndexOfSsid = CursorUtil.getColumnIndexOrThrow(_cursor, "ssid");
            final int _cursorIndexOfBssid = CursorUtil.getColumnIndexOrThrow(_cursor, "bssid");
            final int _cursorIndexOfRssi = CursorUtil.getColumnIndexOrThrow(_cursor, "rssi");
            final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final List<WifiTable> _result = new ArrayList<WifiTable>(_cursor.getCount());
            while (_cursor.moveToNext()) {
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
                _result.add(new WifiTable(_tmpHistoryId,_tmpSsid,_tmpBssid,_tmpRssi,_tmpFrequency,_tmpTimestamp));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public LiveData<List<WifiTable>> findLatestAllObservable() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM wifitable WHERE timestamp = (SELECT max(timestamp) FROM wifitable) ORDER BY rssi DESC", 0);
        return __db.getInvalidationTracker().createLiveData(new String[]{"wifitable"}, false, new Callable<List<WifiTable>>() {
            @Override
            public void finalize() {
                _statement.release();
            }

            @Override
            public List<WifiTable> call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false);
                try {
                    final int _cursorIndexOfHistoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "historyId");
                    final int _cursorIndexOfSsid = CursorUtil.getColumnIndexOrThrow(_cursor, "ssid");
                    final int _cursorIndexOfBssid = CursorUtil.getColumnIndexOrThrow(_cursor, "bssid");
                    final int _cursorIndexOfRssi = CursorUtil.getColumnIndexOrThrow(_cursor, "rssi");
                    final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
                    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    final List<WifiTable> _result = new ArrayList<WifiTable>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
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
                        _result.add(new WifiTable(_tmpHistoryId,_tmpSsid,_tmpBssid,_tmpRssi,_tmpFrequency,_tmpTimestamp));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public LiveData<Long> findLatestTimestampObservable() {
        // An aggregate query with no GROUP BY returns exactly one row, even when the table is
        // empty.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT max(timestamp) FROM wifitable LIMIT 1", 0);
        return __db.getInvalidationTracker().createLiveData(new String[]{"wifitable"}, false, new Callable<Long>() {
            @Override
            public Long call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false);
                try {
                    final Long _result;
                    // The value is read from column 0, the only column this query selects.
                    if (_cursor.moveToFirst()) {
                        final long _tmp;
                        _tmp = _cursor.getLong(0);
                        _result = _tmp;
                    } else {
                        // Used only when the cursor has no first row, in which case observers
                        // receive 0 instead of null.
                        _result = 0L;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // Kept until the callable is collected, for the same reason as the other LiveData
                // queries, since each refresh reuses the statement.
                _statement.release();
            }
        });
    }

    @Override
    public long insert(WifiTable wifi) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // With OR REPLACE, a row that conflicts on a key is replaced, and the id returned is
            // that of the newly written row.
            final long _result = __insertionAdapterOfWifiTable.insertAndReturnId(wifi);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public Object insertAll(final WifiTable[] entity, Continuation<? super Unit> $completion) {
        // true asks `CoroutinesRoom.execute` to run the callable in a transaction context, and the
        // explicit begin and end below make the whole array one unit.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                __db.beginTransaction();
                try {
                    // All elements are written inside the one transaction, so an exception on any
                    // element rolls back the ones written before it; an empty array commits with
                    // no change.
                    __insertionAdapterOfWifiTable.insert(entity);
                    __db.setTransactionSuccessful();
                    // Unit stands in for Kotlin's no-value result so the suspending caller is
                    // resumed normally.
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public LiveData<List<WifiTable>> find(List<Long> historyIdList) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM wifitable WHERE historyId IN(");
        final int _inputSize = historyIdList.size();
        // One `?` is appended per id, comma-separated: a list [3, 7] gives `IN(?,?)` with 3 bound
        // to index 1 and 7 to index 2.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
        int _argIndex = 1;
        for (Long _item : historyIdList) {
            // Each Long is unboxed for `bindLong`, so a null element throws NullPointerException
            // before any query runs.
            _statement.bindLong(_argIndex, _item);
            _argIndex++;
        }
        // The ids are bound once here and kept in the statement, so every refresh after a table
        // change queries the same set of ids.
        return __db.getInvalidationTracker().createLiveData(new String[]{"wifitable"}, false, new Callable<List<WifiTable>>() {
            @Override
            public void finalize() {
                // Releases the statement, with its bound ids, only once the callable is no longer
                // reachable.
                _statement.release();
            }

            @Override
            public List<WifiTable> call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false);
                try {
                    final int _cursorIndexOfHistoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "historyId");
                    final int _cursorIndexOfSsid = CursorUtil.getColumnIndexOrThrow(_cursor, "ssid");
                    final int _cursorIndexOfBssid = CursorUtil.getColumnIndexOrThrow(_cursor, "bssid");
                    final int _cursorIndexOfRssi = CursorUtil.getColumnIndexOrThrow(_cursor, "rssi");
                    final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
                    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    final List<WifiTable> _result = new ArrayList<WifiTable>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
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
                        _result.add(new WifiTable(_tmpHistoryId,_tmpSsid,_tmpBssid,_tmpRssi,_tmpFrequency,_tmpTimestamp));
                    }
                    return _result;
                } finally {
                    // As in the other LiveData queries, the statement stays open after each run so
                    // later invalidations can query it again.
                    _cursor.close();
                }
            }
        });
    }
}
