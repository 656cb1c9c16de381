/*
 * Data access for the poishapeinfotable table, whose rows are keyed by lat and lng stored as
 * strings. Each write acquires a prepared statement from CleanupQuery or InsertStatementAdapter,
 * binds it, runs it inside a database transaction and then releases it. Each read builds a pooled
 * SqlQuery with positional parameters and returns the raw Cursor, leaving the caller to read and
 * close it.
 */
package unnamed;

import android.database.Cursor;

import java.util.TreeMap;

public final class PoiShapeDao {
    public final RoomDatabase database;
    public final InsertStatementAdapter insertStatement;
    public final CleanupQuery deleteStatement;
    public final CleanupQuery updateStatement;
    public final CleanupQuery upsertStatement;

    public PoiShapeDao(RoomDatabase database) {
        this.database = database;
        this.insertStatement = new InsertStatementAdapter(database, (byte) 7);
        this.updateStatement = new CleanupQuery(database, (byte) 15);
        this.upsertStatement = new CleanupQuery(database, (byte) 16);
        this.deleteStatement = new CleanupQuery(database, (byte) 17);
        new CleanupQuery(database, (byte) 18);
    }

    public final int deleteByLatLng(String lat, String lng) {
        RoomDatabase db = this.database;
        db.assertNotMainThread();
        CleanupQuery q = this.deleteStatement;
        SqlStatement statement = q.acquire();
        statement.bindString(1, lat);
        statement.bindString(2, lng);
        int count;
        // The nested finally blocks fix the order of cleanup. endTransaction runs whether or not
        // the update threw, and it rolls back unless setTransactionSuccessful was reached. The
        // statement goes back to its holder even if the transaction calls throw.
        try {
            db.beginTransaction();
            try {
                // Returns the number of rows removed, which is 0 when no row matches the pair.
                count = statement.executeUpdateDelete();
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } finally {
            q.release(statement);
        }
        return count;
    }

    public final Cursor queryShapeByLatLng(String lat, String lng) {
        // The first argument is the count of placeholders in the SQL, here one each for lat and
        // lng.
        SqlQuery query = Boxing.acquireQuery(2, "SELECT lat, lng, path, updateTime, lastModified, length from poishapeinfotable WHERE lat = ? AND lng = ?");
        query.bindString(1, lat);
        query.bindString(2, lng);
        return this.database.query(query);
    }

    public final Cursor queryExpired(long time) {
        // Selects rows whose updateTime is strictly below time, ordered oldest first.
        SqlQuery query = Boxing.acquireQuery(1, "SELECT lat, lng, length, updateTime from poishapeinfotable WHERE updateTime < ? ORDER BY updateTime");
        query.bindLong(1, time);
        return this.database.query(query);
    }

    public final Cursor queryPathAndLength(String lat, String lng) {
        SqlQuery query = Boxing.acquireQuery(2, "SELECT path, length from poishapeinfotable WHERE lat = ? AND lng = ?");
        query.bindString(1, lat);
        query.bindString(2, lng);
        return this.database.query(query);
    }

    public final Cursor queryTimes(String lat, String lng) {
        SqlQuery query = Boxing.acquireQuery(2, "SELECT updateTime, lastModified from poishapeinfotable WHERE lat = ? AND lng = ?");
        query.bindString(1, lat);
        query.bindString(2, lng);
        return this.database.query(query);
    }

    public final long insert(PoiShape path) {
        RoomDatabase database = this.database;
        database.assertNotMainThread();
        database.beginTransaction();
        long id;
        try {
            // The insert helper binds the PoiShape fields itself and returns the id of the new
            // row.
            id = this.insertStatement.insertAndReturnId(path);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return id;
    }

    public final Cursor querySumLength() {
        TreeMap treeMap = SqlQuery.queryPool;
        // SUM over an empty table yields one row whose length column is NULL, not 0.
        SqlQuery query = Boxing.acquireQuery(0, "SELECT sum(length) length from poishapeinfotable");
        return this.database.query(query);
    }

    public final int updateShape(long a, String b, String c) {
        RoomDatabase database = this.database;
        database.assertNotMainThread();
        CleanupQuery q = this.updateStatement;
        SqlStatement statement = q.acquire();
        // Position 1 takes the long and positions 2 and 3 take the strings. What each position
        // means is fixed by the SQL held in updateStatement.
        statement.bindLong(1, a);
        statement.bindString(2, b);
        statement.bindString(3, c);
        int count;
        try {
            database.beginTransaction();
            try {
                count = statement.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            q.release(statement);
        }
        return count;
    }

    /**
     * Same sequence as updateShape, but it runs the statement held in upsertStatement, which was
     * built with code 16.
     */
    public final int updateLength(long a, String b, String c) {
        RoomDatabase database = this.database;
        database.assertNotMainThread();
        CleanupQuery q = this.upsertStatement;
        SqlStatement statement = q.acquire();
        statement.bindLong(1, a);
        statement.bindString(2, b);
        statement.bindString(3, c);
        int count;
        try {
            database.beginTransaction();
            try {
                count = statement.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            q.release(statement);
        }
        return count;
    }
}
