/*
 * Bundles ten database and cache operations into one Callable, selected by the byte given to the
 * three-argument constructor; the two-argument constructor fixes opcode 5. Write branches follow
 * one order: begin a transaction, run the statement or inserter, mark success, and end the
 * transaction in finally so a throw skips the success mark. Read branches run a query, map each
 * cursor row to a record by column name, and close both cursor and query in finally. The payload
 * is usually the DAO or holder that owns the database and the argument the value to write, but
 * branch 6 swaps those roles.
 */
package unnamed;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

public final class DaoCallable implements Callable {
    /**
     * Selects the branch in call: values 0 to 8 have their own case, and any other value runs the
     * default insert.
     */
    public final byte opcode;
    public final Object argument;
    public final Object payload;

    /**
     * Cache-lookup form: the key is stored as argument and the map as payload.
     */
    public DaoCallable(String id, HashMap map) {
        this.opcode = (byte) 5;
        this.argument = id;
        this.payload = map;
    }

    @Override
    public final Object call() {
        byte op = this.opcode;
        Unit unit = Unit.INSTANCE;
        Object arg = this.argument;
        Object holder = this.payload;

        switch (op) {
            // Binds the string to the first placeholder of the holder's session statement and runs
            // it in a transaction.
            case 0: {
                RepositoryHolder repositoryHolder = (RepositoryHolder) holder;
                AbstractTokenClient repositoryHolder2 = repositoryHolder.sessionDao;
                RoomDatabase roomDatabase = repositoryHolder.database;
                SqlStatement sqliteStatement = repositoryHolder2.getSession();
                String str = (String) arg;
                sqliteStatement.bindString(1, str);
                try {
                    roomDatabase.beginTransaction();
                    try {
                        sqliteStatement.executeUpdate();
                        roomDatabase.setTransactionSuccessful();
                    } finally {
                        roomDatabase.endTransaction();
                    }
                } finally {
                    // Releasing in the outer finally hands the statement back whether or not the
                    // transaction succeeded.
                    repositoryHolder2.release(sqliteStatement);
                }
                return unit;
            }
            case 1: {
                RoomDatabase roomDatabase2 = ((RepositoryHolder) holder).database;
                SqlQuery roomSqLiteQuery = (SqlQuery) arg;
                Cursor cursor = roomDatabase2.query(roomSqLiteQuery);
                try {
                    // Column indices are looked up by name once, before the loop, not for each
                    // row.
                    int cursorUtils = DurationFormatter.getColumnIndex(cursor, "id");
                    int cursorUtils2 = DurationFormatter.getColumnIndex(cursor, "dataset");
                    int cursorUtils3 = DurationFormatter.getColumnIndex(cursor, "sdkVersion");
                    int cursorUtils4 = DurationFormatter.getColumnIndex(cursor, "encoded");
                    int cursorUtils5 = DurationFormatter.getColumnIndex(cursor, "data");
                    int cursorUtils6 = DurationFormatter.getColumnIndex(cursor, "serviceKey");
                    int cursorUtils7 = DurationFormatter.getColumnIndex(cursor, "time");
                    int cursorUtils8 = DurationFormatter.getColumnIndex(cursor, "keyVersion");
                    // The list is sized to the row count; an empty result gives an empty list.
                    ArrayList encryptedArrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long j2 = cursor.getLong(cursorUtils);
                        String str2 = cursor.getString(cursorUtils2);
                        // Each text column is null-checked, so a null value throws and ends the
                        // read, with cursor and query still closed by finally.
                        str2.getClass();
                        String str3 = cursor.getString(cursorUtils3);
                        str3.getClass();
                        String str4 = cursor.getString(cursorUtils4);
                        str4.getClass();
                        String str5 = cursor.getString(cursorUtils5);
                        str5.getClass();
                        String str6 = cursor.getString(cursorUtils6);
                        str6.getClass();
                        long j3 = cursor.getLong(cursorUtils7);
                        String str7 = cursor.getString(cursorUtils8);
                        str7.getClass();
                        encryptedArrayList.add(new EncryptedRecord(j2, str2, str3, str4, str5, str6, j3, str7));
                    }
                    return encryptedArrayList;
                } finally {
                    cursor.close();
                    roomSqLiteQuery.close();
                }
            }
            case 2: {
                GpsDao dao = (GpsDao) holder;
                RoomDatabase roomDatabase3 = dao.database;
                // Returns the inserter's row id as a Long; the transaction is ended in finally, so
                // a failed insert is not marked successful.
                roomDatabase3.beginTransaction();
                try {
                    long insertId = dao.inserter.insert((GpsTable) arg);
                    roomDatabase3.setTransactionSuccessful();
                    return Long.valueOf(insertId);
                } finally {
                    roomDatabase3.endTransaction();
                }
            }
            case 3: {
                ConverterHolder2 holder2 = (ConverterHolder2) holder;
                RoomDatabase roomDatabase4 = holder2.source;
                // Same transaction pattern as branch 2, with the insert going through the holder's
                // accessorB.
                roomDatabase4.beginTransaction();
                try {
                    long insertId = holder2.accessorB.insert((VisitRecord) arg);
                    roomDatabase4.setTransactionSuccessful();
                    return Long.valueOf(insertId);
                } finally {
                    roomDatabase4.endTransaction();
                }
            }
            case 4: {
                HistoryTableReader historyTableReader = (HistoryTableReader) holder;
                RoomDatabase roomDatabase5 = historyTableReader.database;
                // Same transaction pattern, with the history row inserted through the reader's
                // locationHelper.
                roomDatabase5.beginTransaction();
                try {
                    long id = historyTableReader.locationHelper.insert((HistoryTable) arg);
                    roomDatabase5.setTransactionSuccessful();
                    return Long.valueOf(id);
                } finally {
                    roomDatabase5.endTransaction();
                }
            }
            case 5: {
                // Looks up the key in the shared cache with the stored map. If an entry is found
                // its "respBody" value is returned, otherwise null.
                HashMap jsonResponse = ExperimentCache.alsCache.lookupMap((String) arg, (HashMap) holder);
                if (jsonResponse != null) {
                    return (String) jsonResponse.get("respBody");
                }
                return null;
            }
            case 6: {
                // The ids are bound to positions 1 to n below, so the placeholder list appended
                // here has to hold exactly ids.size() entries.
                StringBuilder sql = StringFormat.builderOf("DELETE FROM SecuredHaasGpsTable WHERE id IN(");
                List ids = (List) holder;
                BundleMapUtils.appendPlaceholders(ids.size(), sql);
                sql.append(")");
                String sqlString = sql.toString();
                RecordDao dao2 = (RecordDao) arg;
                RoomDatabase roomDatabase6 = dao2.database;
                // Both assertions run before the statement is compiled or any id is bound.
                roomDatabase6.assertNotMainThread();
                roomDatabase6.assertNotSuspendingTransaction();
                SqlStatement statement = roomDatabase6.getOpenHelper().getWritableDatabase().compileStatement(sqlString);
                Iterator it = ids.iterator();
                int bindPos = 1;
                // Binds ids in list order: for [4, 9], 4 goes to position 1 and 9 to position 2.
                while (it.hasNext()) {
                    int id = ((Number) it.next()).intValue();
                    statement.bindInt(bindPos, id);
                    bindPos += 1;
                }
                roomDatabase6.beginTransaction();
                try {
                    // The affected-row count from executeUpdate is returned as an Integer.
                    int updated = statement.executeUpdate();
                    roomDatabase6.setTransactionSuccessful();
                    return Integer.valueOf(updated);
                } finally {
                    roomDatabase6.endTransaction();
                }
            }
            case 7: {
                RoomDatabase roomDatabase7 = ((RecordDao) holder).database;
                SqlQuery roomSqLiteQuery2 = (SqlQuery) arg;
                Cursor cursor2 = roomDatabase7.query(roomSqLiteQuery2);
                try {
                    int cursorUtils9 = DurationFormatter.getColumnIndex(cursor2, "id");
                    int cursorUtils10 = DurationFormatter.getColumnIndex(cursor2, "g");
                    int cursorUtils11 = DurationFormatter.getColumnIndex(cursor2, "acc");
                    int cursorUtils12 = DurationFormatter.getColumnIndex(cursor2, "ts");
                    int cursorUtils13 = DurationFormatter.getColumnIndex(cursor2, "time");
                    int cursorUtils14 = DurationFormatter.getColumnIndex(cursor2, "keyVersion");
                    // Same mapping pattern as branch 1, over six columns, with "id" read as an int
                    // and "acc" as a float.
                    ArrayList sensorRecordArrayList = new ArrayList(cursor2.getCount());
                    while (cursor2.moveToNext()) {
                        int id2 = cursor2.getInt(cursorUtils9);
                        String str7 = cursor2.getString(cursorUtils10);
                        str7.getClass();
                        float f2 = cursor2.getFloat(cursorUtils11);
                        long j3 = cursor2.getLong(cursorUtils12);
                        long j4 = cursor2.getLong(cursorUtils13);
                        String str8 = cursor2.getString(cursorUtils14);
                        str8.getClass();
                        sensorRecordArrayList.add(new SensorRecord(id2, str7, f2, j3, j4, str8));
                    }
                    return sensorRecordArrayList;
                } finally {
                    cursor2.close();
                    roomSqLiteQuery2.close();
                }
            }
            case 8: {
                RecordDao dao3 = (RecordDao) holder;
                RoomDatabase roomDatabase8 = dao3.database;
                roomDatabase8.beginTransaction();
                try {
                    // The whole array is inserted inside one transaction.
                    dao3.inserter.insertAll((SensorRecord[]) arg);
                    roomDatabase8.setTransactionSuccessful();
                    return unit;
                } finally {
                    roomDatabase8.endTransaction();
                }
            }
            // Any opcode other than 0 to 8 lands here and inserts the array through the OtherDao.
            default: {
                OtherDao dao4 = (OtherDao) holder;
                RoomDatabase roomDatabase9 = dao4.database;
                roomDatabase9.beginTransaction();
                try {
                    dao4.inserter.insertAll((OtherEntity[]) arg);
                    roomDatabase9.setTransactionSuccessful();
                    return unit;
                } finally {
                    roomDatabase9.endTransaction();
                }
            }
        }
    }

    /**
     * The first parameter becomes payload (usually the DAO) and the second becomes argument.
     */
    public DaoCallable(Object obj, Object obj2, byte b) {
        this.opcode = b;
        this.payload = obj;
        this.argument = obj2;
    }
}
