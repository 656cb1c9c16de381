/*
 * Keeps log events in a SQLite table so they survive until they are sent. The constructor opens
 * the database, compiles the insert and count statements and starts an EventQueueThread over this
 * buffer. handleEvent writes one row per event. sendLogs turns the oldest rows, at most 40 per
 * call, back into LogEvent JSON and collects their IDs so deleteByIds can remove exactly those
 * rows afterwards. flush trims rows above maxRowId, oldest first. Any database failure calls
 * stopQueue and releaseResources, after which every method that checks isTimeToSend does nothing.
 */
package jp.co.weltalin.android.customlog;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import jp.co.weltalin.android.customlog.logger.LoggerProvider;

public final class SQLiteEventBuffer extends EventBuffer {

    /**
     * onCreate runs these in order: the three drops clear legacy objects, then the EventLog table
     * and an index on timestamp, the column flush orders by, are created.
     */
    public static final String[] CREATE_STATEMENTS = {
            "DROP TABLE IF EXISTS RowCount;",
            "DROP TRIGGER IF EXISTS test_trigger_update;",
            "DROP TRIGGER IF EXISTS test_trigger_del;",
            "CREATE TABLE IF NOT EXISTS EventLog (ID INTEGER PRIMARY KEY AUTOINCREMENT, TIMESTAMP INTEGER, TIMESTAMP_MS INTEGER, ETYPE INTEGER, HIERARCHYID INTEGER, ASID TEXT," +
                    "PAGEPARAMS TEXT, LINKDATA TEXT, CLICKINFO TEXT, LOGLEVEL INTEGER, RESERVED TEXT);",
            "CREATE INDEX IF NOT EXISTS eventlog_ts_idx ON EventLog (timestamp ASC);"
    };
    /**
     * Set to null by releaseResources, after which getRowCount returns 0.
     */
    public SQLiteStatement countStatement;
    /**
     * ID is given as NULL, so placeholder 1 is TIMESTAMP and placeholder n fills the (n+1)th
     * listed column, e.g. 10 is RESERVED.
     */
    public SQLiteStatement insertStatement;
    /**
     * Clamped to 5..256 by the constructor; isSendRequired and flush compare the row count against
     * it.
     */
    public int maxRowId;
    /**
     * Null before the constructor opens it, after a failed constructor and after stopQueue;
     * isTimeToSend tests only this field.
     */
    public SQLiteDatabase database;

    /**
     * Opens the database named "CustomLogger" at schema version 1.
     */
    public static final class EventDbHelper extends SQLiteOpenHelper {
        public final Context context;

        public EventDbHelper(final Context context) {
            super(context, "CustomLogger", null, 1);
            this.context = context;
        }

        /**
         * Runs only when the database file is first created.
         */
        @Override
        public final void onCreate(final SQLiteDatabase sqLiteDatabase) {
            final int len = CREATE_STATEMENTS.length;
            for (int i = 0; i < len; i++) {
                sqLiteDatabase.execSQL(CREATE_STATEMENTS[i]);
            }

            // mark the first creation of the database
            final SharedPreferences pref =
                    context.getSharedPreferences("yssens_preferences", Context.MODE_PRIVATE);
            // The flag lives in preferences, not in the database, so recreating the database while
            // the flag is still "1" does not set firstLaunchPending again.
            final String makedb = pref.getString("makedb", "");
            if (!makedb.equals("1")) {
                CustomLogPrivate.getInstance().firstLaunchPending = true;

                final SharedPreferences.Editor editor = pref.edit();
                editor.putString("makedb", "1");
                editor.apply();
            }
        }

        /**
         * Drops only the legacy objects; EventLog and its rows are kept.
         */
        @Override
        public final void onUpgrade(final SQLiteDatabase sqLiteDatabase, final int oldVersion, final int newVersion) {
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS RowCount;");
            sqLiteDatabase.execSQL("DROP TRIGGER IF EXISTS test_trigger_update;");
            sqLiteDatabase.execSQL("DROP TRIGGER IF EXISTS test_trigger_del;");
        }
    }

    /**
     * Clamp examples: 3 becomes 5, 1000 becomes 256, 100 stays 100.
     */
    public SQLiteEventBuffer(final int maxRowId) {
        database = null;
        insertStatement = null;
        countStatement = null;

        try {
            this.maxRowId = maxRowId;
            if (maxRowId < 5) {  // MIN_CACHE_SIZE
                this.maxRowId = 5;  // MIN_CACHE_SIZE
            } else if (maxRowId > 256) {  // MAX_CACHE_SIZE
                this.maxRowId = 256;  // MAX_CACHE_SIZE
            }
            // Opens the database and compiles both statements under the same lock that
            // handleEvent, getRowCount and releaseResources take.
            synchronized (this) {
                final EventDbHelper helper = new EventDbHelper(CustomLogPrivate.getInstance().context);
                // On a fresh install this call runs onCreate, which may set firstLaunchPending.
                database = helper.getWritableDatabase();
                insertStatement = database.compileStatement("INSERT INTO EventLog (ID, TIMESTAMP, TIMESTAMP_MS, ETYPE, HIERARCHYID,ASID, PAGEPARAMS, LINKDATA, CLICKINFO, LOGLEVEL, RESERVED) VALUES (NULL, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
                countStatement = database.compileStatement("SELECT COUNT(id) FROM EventLog");
            }
            // Reached only after the database and both statements exist; on any exception running
            // stays false and database is reset to null, so isTimeToSend returns false.
            running = true;
            new Thread(new EventQueueThread(this)).start();
        } catch (final Exception e) {
            database = null;
            running = false;
            CustomLogUtil.reportException("CustomLogSQLiteEventBuffer.CustomLogSQLiteEventBuffer", e);
        }
    }

    /**
     * Each row read appends its event JSON to arr and its ID to ids at the same position, so the
     * caller can pass ids to deleteByIds once the batch is sent.
     */
    @Override
    public final void sendLogs(final JSONArray arr, final ArrayList<Integer> ids) {
        try {
            if (isTimeToSend()) {
                final Cursor cursor = database.rawQuery("SELECT ID, TIMESTAMP, TIMESTAMP_MS, ETYPE, HIERARCHYID, ASID, PAGEPARAMS, LINKDATA, CLICKINFO, LOGLEVEL, RESERVED FROM EventLog ORDER BY ID ASC", null);
                if (cursor != null) {
                    try {
                    cursor.moveToFirst();
                    int counter;
                    // Rows are read in ascending ID order; counter ends as the number of rows
                    // read, from 0 to 40.
                    for (counter = 0; !cursor.isAfterLast() && counter < 40; counter++) {  // FETCH_SIZE_LIMIT
                        final long id = cursor.getLong(0);
                        final long ts = cursor.getLong(1);
                        final int msec = cursor.getInt(2);
                        final long category = cursor.getLong(3);
                        final long hierarchyId = cursor.getLong(4);
                        cursor.getLong(9);  // log level, read but not used
                        final String psid = cursor.getString(5);
                        final String pagedata = cursor.getString(6);
                        final String linkdata = cursor.getString(7);
                        final String clickInfo = cursor.getString(8);
                        final String bindata = cursor.getString(10);

                        // RESERVED is parsed only to check it; the result is discarded and a parse
                        // failure is just reported, so the row is still sent.
                        try {
                            if (bindata != null) {
                                new JSONObject(bindata);
                            }
                        } catch (final JSONException e) {
                            CustomLogUtil.reportException("CustomLogSQLiteEventBuffer.prepareToFlush(1st)", e);
                        }
                        final int categoryInt = (int) category;
                        // A stored type outside the bounds of IntArrays.copyPrefix(4), including a
                        // long that truncates out of range, falls back to index 0.
                        final int validCategoryInt = (0 <= categoryInt && categoryInt <= IntArrays.copyPrefix(4).length - 1) ? categoryInt : 0;
                        final CustomLogPageData customLogPageData = CustomLogPageData.fromJSON(pagedata);
                        final EventList eventList = EventList.parse(linkdata);
                        final EventExtras eventExtras = new EventExtras();
                        // Click-info JSON is copied key by key into EventExtras; if parsing fails,
                        // any keys copied before the failure stay and the row is still sent.
                        try {
                            if (CustomLogUtil.isNotEmpty(clickInfo)) {
                                final JSONObject jsonObject = new JSONObject(clickInfo);
                                final Iterator<String> iterator = jsonObject.keys();
                                while (iterator.hasNext()) {
                                    final String key = iterator.next();
                                    eventExtras.put(key, jsonObject.get(key));
                                }
                            }
                        } catch (final Exception e) {
                            CustomLogUtil.getStackTraceString(e);
                            LoggerProvider.log();
                        }
                        final LogEvent logEvent = new LogEvent();
                        logEvent.setup(
                                IntArrays.copyPrefix(4)[validCategoryInt],
                                hierarchyId,
                                psid,
                                customLogPageData,
                                eventList,
                                eventExtras
                        );
                        // Example: ts 1700000000 and msec 250 give 1700000000250, so unixTimeSec
                        // is "1700000000" and unixTimeMs is "250"; an msec of 1000 or more carries
                        // into the seconds.
                        final long millisec = ts * 1000 + msec;
                        logEvent.csUnixTimeMs = String.valueOf(millisec);
                        logEvent.unixTimeSec = String.valueOf(millisec / 1000);
                        logEvent.unixTimeMs = String.valueOf(millisec % 1000);
                        // Overwrites any _ts/_ms in the stored page data with the row's own
                        // timestamp.
                        logEvent.pageData._put("_ts", logEvent.unixTimeSec);
                        logEvent.pageData._put("_ms", logEvent.unixTimeMs);
                        arr.put(logEvent.toJson());
                        ids.add((int) id);
                        cursor.moveToNext();
                    }
                    // An empty table clears sendScheduled; handleEvent sets it again after the
                    // next insert.
                    if (counter == 0) {
                        this.sendScheduled = false;
                    }
                    } finally {
                        cursor.close();
                    }
                }
            }
        } catch (final Exception e) {
            // stopQueue closes the database first, then releaseResources drops the statements.
            stopQueue();
            releaseResources();
            CustomLogUtil.reportException("CustomLogSQLiteEventBuffer.prepareToFlush(2nd)", e);
        }
    }

    /**
     * Returns without writing when the database is closed or the statements have been released.
     */
    @Override
    public final void handleEvent(final LogEvent logEvent) {
        synchronized (this) {
            try {
                if (!isTimeToSend() || insertStatement == null) {
                    return;
                }
                // Both time fields are strings parsed with Long.valueOf; a NumberFormatException
                // is not a SQLException, so it leaves this method uncaught.
                insertStatement.bindLong(1, Long.valueOf(logEvent.unixTimeSec));
                insertStatement.bindLong(2, Long.valueOf(logEvent.unixTimeMs));
                // sendLogs later uses the stored ETYPE as an index into IntArrays.copyPrefix(4).
                insertStatement.bindLong(3, IntArrays.minusOne(logEvent.category));
                insertStatement.bindLong(4, Long.valueOf(logEvent.hierarchyId));
                if (logEvent.psid != null) {
                    insertStatement.bindString(5, logEvent.psid);
                } else {
                    insertStatement.bindNull(5);
                }

                // A missing page, link or click part is stored as an empty string, not NULL; on
                // reading, an empty click string is skipped by isNotEmpty.
                String string1 = "";
                String string2 = "";
                String string3 = "";
                if (logEvent.pageData != null) {
                    string1 = logEvent.pageData.toJSON();
                }
                if (logEvent.linkData != null) {
                    string2 = logEvent.linkData.toJSONArray().toString();
                }
                if (logEvent.clickData != null) {
                    string3 = logEvent.clickData.toJSON();
                }
                insertStatement.bindString(6, string1);
                insertStatement.bindString(7, string2);
                insertStatement.bindString(8, string3);
                // RESERVED is always an empty JSON object, which passes the parse check in
                // sendLogs.
                insertStatement.bindString(10, new JSONObject().toString());
                insertStatement.executeInsert();
                this.sendScheduled = true;
                final String tag = CustomLogUtil.LOG_TAG;
                LoggerProvider.log();
            } catch (final SQLException e) {
                stopQueue();
                releaseResources();
                CustomLogUtil.reportException("CustomLogSQLiteEventBuffer.appendToDB", e);
            }
        }
    }

    @Override
    public final boolean isSendRequired() {
        // Example: with maxRowId 5, five rows return true; it returns false whenever getRowCount
        // falls back to 0.
        return getRowCount() >= this.maxRowId;
    }

    /**
     * Only drops the statement references without closing them or the database; afterwards
     * handleEvent returns early and getRowCount returns 0.
     */
    @Override
    public final void releaseResources() {
        synchronized (this) {
            insertStatement = null;
            countStatement = null;
        }
    }

    /**
     * Example: with maxRowId 50 and 62 rows, the 12 rows with the smallest TIMESTAMP are deleted;
     * TIMESTAMP is in whole seconds, so ties within one second are not ordered by milliseconds.
     */
    @Override
    public final void flush() {
        try {
            if (isTimeToSend()) {
                final int overCount = getRowCount() - maxRowId;
                if (overCount > 0) {
                    database.delete("EventLog", "rowid IN (SELECT rowid FROM EventLog ORDER BY timestamp ASC LIMIT " + overCount + ")", null);
                }
            }
        } catch (final Exception e) {
            stopQueue();
            releaseResources();
            CustomLogUtil.reportException("CustomLogSQLiteEventBuffer.trim", e);
        }
    }

    /**
     * Returns 0 when the database is closed, the statement is released or the query fails, so
     * callers cannot tell an empty table from an unavailable one.
     */
    public final synchronized int getRowCount() {
        int rows = 0;
        if (isTimeToSend() && countStatement != null) {
            try {
                rows = (int) countStatement.simpleQueryForLong();
            } catch (final SQLiteException e) {
                CustomLogUtil.reportException("CustomLogSQLiteEventBuffer.getRowCount", e);
            }
        }
        return rows;
    }

    /**
     * True exactly when the database exists and is open.
     */
    @Override
    public final boolean isTimeToSend() {
        if (database == null || !database.isOpen()) {
            final String tag = CustomLogUtil.LOG_TAG;
            LoggerProvider.log();
            return false;
        }
        return true;
    }

    /**
     * Null events are dropped. The 2000 cap is checked against rows in the table, not items in the
     * queue, and a count that falls back to 0 lets events through.
     */
    @Override
    public final void enqueue(final LogEvent logEvent) {
        if (queue == null) {
            return;
        }
        if (logEvent == null) {
            return;
        }
        if (getRowCount() < 2000) {
            queue.offer(logEvent);
        } else {
            final String tag = CustomLogUtil.LOG_TAG;
            LoggerProvider.log();
        }
    }

    @Override
    public final void stopQueue() {
        try {
            running = false;
            if (queue != null) {
                queue.clear();
            }
            // This type-4 event is queued after the clear and before the database closes, so it is
            // the only queued item and enqueue's count check still runs against the open database.
            final LogEvent logEvent = new LogEvent();
            logEvent.setup(4, 0L, null, null, null, null);
            enqueue(logEvent);
            if (database != null && database.isOpen()) {
                database.close();
            }
            // With database null, isTimeToSend returns false, so every later database method does
            // nothing.
            database = null;
        } catch (final Exception e) {
            CustomLogUtil.reportException("CustomLogSQLiteEventBuffer.cleanup", e);
        }
    }

    /**
     * Example: ids [3, 4, 7] become "rowid IN (3,4,7)"; ID is declared INTEGER PRIMARY KEY, so it
     * is the rowid and these are the IDs sendLogs collected.
     */
    @Override
    public final void deleteByIds(final ArrayList<Integer> ids) {
        try {
            if (!isTimeToSend()) {
                return;
            }
            database.delete("EventLog", "rowid IN (" + CustomLogUtil.joinList(ids, ',') + ")", null);
        } catch (final Exception e) {
            stopQueue();
            releaseResources();
            CustomLogUtil.reportException("CustomLogSQLiteEventBuffer.delete", e);
        }
    }
}
