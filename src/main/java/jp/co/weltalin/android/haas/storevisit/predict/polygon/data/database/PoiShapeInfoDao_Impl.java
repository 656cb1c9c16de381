/*
 * Stores and reads shape records keyed by a pair of latitude and longitude strings in
 * PoiShapeInfoTable, using Room on a RoomDatabase. Writes go through one insertion adapter or four
 * reusable shared statements; each write is acquired, bound, run inside its own transaction and
 * then released. Reads bind their arguments and return a raw Cursor that the caller owns and must
 * close. A null lat or lng is bound as SQL NULL, and since `= NULL` never matches in SQL, lookups,
 * updates and deletes with a null key touch no rows.
 */
package jp.co.weltalin.android.haas.storevisit.predict.polygon.data.database;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

public final class PoiShapeInfoDao_Impl implements PoiShapeInfoDao {
    /**
     * Database that all queries and transactions below run on; the adapter and statements are
     * built against this same instance.
     */
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<PoiShapeInfoTable> __insertionAdapterOfPoiShapeInfoTable;
    /**
     * Each shared statement holds one compiled query for reuse, so every acquire() below must be
     * paired with a release() in a finally block.
     */
    private final SharedSQLiteStatement __preparedStmtOfDelete;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    private final SharedSQLiteStatement __preparedStmtOfUpdateLength;
    private final SharedSQLiteStatement __preparedStmtOfUpdateTime;

    public PoiShapeInfoDao_Impl(RoomDatabase __db2) {
        this.__db = __db2;
        this.__insertionAdapterOfPoiShapeInfoTable = new EntityInsertionAdapter<PoiShapeInfoTable>(__db2) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE means a row that breaks a unique constraint replaces the
                // existing row instead of failing; the six placeholders are bound in this column
                // order in bind().
                return "INSERT OR REPLACE INTO `PoiShapeInfoTable` (`lat`,`lng`,`path`,`updateTime`,`lastModified`,`length`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, PoiShapeInfoTable value) {
                // The string columns are null-checked because bindString does not take null; a
                // null value is written as SQL NULL.
                if (value.getLat() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getLat());
                }
                if (value.getLng() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getLng());
                }
                if (value.getPath() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getPath());
                }
                // updateTime and length are bound directly as longs with no null branch, unlike
                // the string columns.
                statement.bindLong(4, value.getUpdateTime());
                if (value.getLastModified() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getLastModified());
                }
                statement.bindLong(6, value.getLength());
            }
        };
        this.__preparedStmtOfUpdateLength = new SharedSQLiteStatement(__db2) {
            @Override
            public String createQuery() {
                return "UPDATE poishapeinfotable SET length = ? WHERE lat = ? AND lng = ?";
            }
        };
        this.__preparedStmtOfUpdateTime = new SharedSQLiteStatement(__db2) {
            @Override
            public String createQuery() {
                return "UPDATE poishapeinfotable SET updateTime = ? WHERE lat = ? AND lng = ?";
            }
        };
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db2) {
            @Override
            public String createQuery() {
                return "DELETE from poishapeinfotable WHERE lat = ? AND lng = ?";
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db2) {
            @Override
            public String createQuery() {
                return "DELETE from poishapeinfotable";
            }
        };
    }

    /**
     * Empty list: none of the queries here need a type converter.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public long insert(PoiShapeInfoTable shapeInfo) {
        // The check runs before a blocking transaction is opened; the insert and its commit share
        // that one transaction.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            long insertAndReturnId = this.__insertionAdapterOfPoiShapeInfoTable.insertAndReturnId(shapeInfo);
            this.__db.setTransactionSuccessful();
            return insertAndReturnId;
        } finally {
            // endTransaction commits only if setTransactionSuccessful was reached; if the insert
            // throws, the work is rolled back and the exception still reaches the caller.
            this.__db.endTransaction();
        }
    }

    @Override
    public Cursor findAll() {
        // No arguments are bound; the Cursor holds every row and is not closed here.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.Companion.a(0, "SELECT lat, lng, path, updateTime, lastModified, length from poishapeinfotable");
        return this.__db.query(_statement);
    }

    @Override
    public Cursor find(String lat, String lng) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.Companion.a(2, "SELECT lat, lng, path, updateTime, lastModified, length from poishapeinfotable WHERE lat = ? AND lng = ?");
        if (lat == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, lat);
        }
        if (lng == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, lng);
        }
        return this.__db.query(_statement);
    }

    @Override
    public int delete(String lat, String lng) {
        this.__db.assertNotSuspendingTransaction();
        // Arguments are bound before the transaction opens; slots 1 and 2 follow the WHERE order
        // lat, then lng.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDelete.acquire();
        if (lat == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, lat);
        }
        if (lng == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, lng);
        }
        this.__db.beginTransaction();
        try {
            // Returns the number of rows removed, 0 when no row has this lat and lng.
            int _result = _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
            // The statement is released only after the transaction ends, so it can be reused by
            // the next delete.
            this.__preparedStmtOfDelete.release(_stmt);
        }
    }

    @Override
    public int deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();
        try {
            // Returns how many rows were removed; the count is 0 for an empty table.
            int _result = _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public Cursor findUpdateTime(String lat, String lng) {
        // Only the two time columns are selected, for one lat and lng pair.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.Companion.a(2, "SELECT updateTime, lastModified from poishapeinfotable WHERE lat = ? AND lng = ?");
        if (lat == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, lat);
        }
        if (lng == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, lng);
        }
        return this.__db.query(_statement);
    }

    @Override
    public int updateTime(String lat, String lng, long time) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateTime.acquire();
        // time takes slot 1 because SET comes before WHERE in the SQL, so lat and lng move to
        // slots 2 and 3.
        _stmt.bindLong(1, time);
        if (lat == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, lat);
        }
        if (lng == null) {
            _stmt.bindNull(3);
        } else {
            _stmt.bindString(3, lng);
        }
        this.__db.beginTransaction();
        try {
            // Returns the number of rows changed, 0 if the key pair is absent.
            int _result = _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateTime.release(_stmt);
        }
    }

    @Override
    public int updateLength(String lat, String lng, long length) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateLength.acquire();
        // Same slot order as updateTime: the new length first, then lat and lng.
        _stmt.bindLong(1, length);
        if (lat == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, lat);
        }
        if (lng == null) {
            _stmt.bindNull(3);
        } else {
            _stmt.bindString(3, lng);
        }
        this.__db.beginTransaction();
        try {
            int _result = _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateLength.release(_stmt);
        }
    }

    @Override
    public Cursor findLength(long lastPredictTime) {
        // The comparison is strict and rows come oldest first: with lastPredictTime 100 and rows
        // whose updateTime is 50, 100 and 20, the Cursor yields 20 then 50, and the row at 100 is
        // left out.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.Companion.a(1, "SELECT lat, lng, length, updateTime from poishapeinfotable WHERE updateTime < ? ORDER BY updateTime");
        _statement.bindLong(1, lastPredictTime);
        return this.__db.query(_statement);
    }

    @Override
    public Cursor totalSize() {
        // One row with one column named length; on an empty table SQL SUM gives NULL, not 0.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.Companion.a(0, "SELECT sum(length) length from poishapeinfotable");
        return this.__db.query(_statement);
    }

    @Override
    public Cursor findPath(String lat, String lng) {
        // Only path and length are read for the given key pair.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.Companion.a(2, "SELECT path, length from poishapeinfotable WHERE lat = ? AND lng = ?");
        if (lat == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, lat);
        }
        if (lng == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, lng);
        }
        return this.__db.query(_statement);
    }
}
