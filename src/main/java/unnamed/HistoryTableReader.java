/*
 * Loads child rows for a set of history ids from three tables: GPS, sensor and WiFi. Each loader
 * takes a HistoryRecordMap whose keys are history ids and whose values are ArrayLists to fill. It
 * builds an IN query with one bound parameter per key and runs it on the Room database. Each
 * returned row is appended to the list for that row's historyId. Maps with more than 999 keys are
 * not queried directly. They go to UiUtils.forEachBatch with a BatchReaderFunction carrying this
 * reader and the loader's kind (0 GPS, 1 sensor, 2 WiFi).
 */
package unnamed;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.TreeMap;

public final class HistoryTableReader {
    public final InsertStatementAdapter locationHelper;
    public final CleanupQuery sensorHelper;
    public final RoomDatabase database;
    public final CleanupQuery wifiHelper;
    public final CleanupQuery cellHelper;

    public HistoryTableReader(RoomDatabase database) {
        this.database = database;
        locationHelper = new InsertStatementAdapter(database, (byte)6);
        sensorHelper = new CleanupQuery(database, (byte)11);
        new CleanupQuery(database, (byte)12);
        wifiHelper = new CleanupQuery(database, (byte)13);
        cellHelper = new CleanupQuery(database, (byte)14);
    }

    public final void loadGpsRecords(HistoryRecordMap historyrecordmap) {
        // An empty map runs no query and leaves every list as it was.
        if(historyrecordmap.isEmpty())
            return;
        // Large maps are read in batches
        if(historyrecordmap.size() > 999)
        {
            // One IN list for more than 999 ids would exceed SQLite's classic limit of 999 bound
            // parameters, so this loader hands the map to forEachBatch and returns without
            // querying.
            UiUtils.forEachBatch(historyrecordmap, new BatchReaderFunction(this, (byte)0));
            return;
        }
        StringBuilder stringbuilder = StringFormat.startBuilder("SELECT `historyId`,`lat`,`lng`,`altitude`,`bearing`,`speed`,`accuracy`,`horizontalAccuracy`,`timestamp`,`appState` FROM `GpsTable` WHERE `historyId` IN (");
        int i = historyrecordmap.size();
        // One placeholder is added per key, so the parameter count always equals the map size.
        BundleMapUtils.appendPlaceholders(i, stringbuilder);
        stringbuilder.append(")");
        String s = stringbuilder.toString();
        TreeMap queryPool = SqlQuery.queryPool;
        SqlQuery roomsqlquery = Boxing.createQuery(i, s);
        // Bind positions are 1-based: the key at index 0 binds to parameter 1, index 1 to
        // parameter 2, and so on.
        int j = 1;
        for(int j1 = 0; j1 < historyrecordmap.size(); j1++)
        {
            long l = historyrecordmap.keyAt(j1);
            roomsqlquery.bindLong(j, l);
            j++;
        }

        Cursor cursor = database.query(roomsqlquery);
        try
        {
            int i2 = DurationFormatter.getColumnIndex(cursor, "historyId");
            // Without a historyId column, no row can be matched to a list, so nothing is added.
            // The finally block still closes the cursor.
            if(i2 == -1)
                return;
            while(cursor.moveToNext())
            {
                long l2 = cursor.getLong(i2);
                ArrayList arraylist2 = (ArrayList)historyrecordmap.get(l2);
                // Rows whose id is not in the map are skipped instead of creating new lists.
                if(arraylist2 == null)
                    continue;
                // Columns are read by position in SELECT order, so the column list and these
                // indexes must change together.
                long l1 = cursor.getLong(0);
                double d = cursor.getDouble(1);
                double d1 = cursor.getDouble(2);
                double d2 = cursor.getDouble(3);
                float f = cursor.getFloat(4);
                float f1 = cursor.getFloat(5);
                float f2 = cursor.getFloat(6);
                float f3 = cursor.getFloat(7);
                long l3 = cursor.getLong(8);
                String s4 = cursor.getString(9);
                AppState appstate;
                // The app state is stored as its name and mapped back by hash, then by equals. The
                // value must be non-null here, since hashCode is called on it.
                int i4 = s4.hashCode();
                if(i4 != -1825417917)
                {
                    if(i4 != -847101650)
                    {
                        if(i4 != 433141802 || !s4.equals("UNKNOWN"))
                        {
                            // Unrecognised names go to ThrowHelper.report; if that returns, the
                            // record is built with a null app state.
                            ThrowHelper.report("Can't convert value to enum, unknown value: " + s4);
                            appstate = null;
                        } else
                        {
                            appstate = AppState.UNKNOWN;
                        }
                    } else
                    if(s4.equals("BACKGROUND"))
                    {
                        appstate = AppState.BACKGROUND;
                    } else
                    {
                        ThrowHelper.report("Can't convert value to enum, unknown value: " + s4);
                        appstate = null;
                    }
                } else
                if(s4.equals("FOREGROUND"))
                {
                    appstate = AppState.FOREGROUND;
                } else
                {
                    ThrowHelper.report("Can't convert value to enum, unknown value: " + s4);
                    appstate = null;
                }
                arraylist2.add(new GpsTable(l1, d, d1, d2, f, f1, f2, f3, l3, appstate));
            }

            return;
        }
        finally
        {
            // The cursor is closed on every exit path, including the early return and any
            // exception.
            cursor.close();
        }
    }

    public final void loadSensorRecords(HistoryRecordMap historyrecordmap)
    {
        if(historyrecordmap.isEmpty())
            return;
        if(historyrecordmap.size() > 999)
        {
            // Same batching as the GPS loader, with kind 1 selecting the sensor loader.
            UiUtils.forEachBatch(historyrecordmap, new BatchReaderFunction(this, (byte)1));
            return;
        }
        StringBuilder stringbuilder = StringFormat.startBuilder("SELECT `historyId`,`pressure`,`accelerometerX`,`accelerometerY`,`accelerometerZ`,`magneticX`,`magneticY`,`magneticZ`,`timestamp` FROM `SensorTable` WHERE `historyId` IN (");
        int i = historyrecordmap.size();
        BundleMapUtils.appendPlaceholders(i, stringbuilder);
        stringbuilder.append(")");
        String s = stringbuilder.toString();
        TreeMap queryPool = SqlQuery.queryPool;
        SqlQuery roomsqlquery = Boxing.createQuery(i, s);
        int j = 1;
        for(int j1 = 0; j1 < historyrecordmap.size(); j1++)
        {
            long l = historyrecordmap.keyAt(j1);
            roomsqlquery.bindLong(j, l);
            j++;
        }

        Cursor cursor = database.query(roomsqlquery);
        try
        {
            int i2 = DurationFormatter.getColumnIndex(cursor, "historyId");
            if(i2 == -1)
                return;
            while(cursor.moveToNext())
            {
                long l2 = cursor.getLong(i2);
                ArrayList arraylist1 = (ArrayList)historyrecordmap.get(l2);
                if(arraylist1 == null)
                    continue;
                long l1 = cursor.getLong(0);
                Float float1;
                // Every sensor reading column can be NULL and becomes a null Float, so a missing
                // reading stays distinct from 0.
                if(cursor.isNull(1))
                    float1 = null;
                else
                    float1 = Float.valueOf(cursor.getFloat(1));
                Float float2 = null;
                if(!cursor.isNull(2))
                    float2 = Float.valueOf(cursor.getFloat(2));
                Float float3 = null;
                if(!cursor.isNull(3))
                    float3 = Float.valueOf(cursor.getFloat(3));
                Float float4 = null;
                if(!cursor.isNull(4))
                    float4 = Float.valueOf(cursor.getFloat(4));
                Float float5 = null;
                if(!cursor.isNull(5))
                    float5 = Float.valueOf(cursor.getFloat(5));
                Float float6 = null;
                if(!cursor.isNull(6))
                    float6 = Float.valueOf(cursor.getFloat(6));
                Float float7 = null;
                if(!cursor.isNull(7))
                    float7 = Float.valueOf(cursor.getFloat(7));
                // timestamp is read as a plain long, with no null check like the readings have.
                long l3 = cursor.getLong(8);
                SensorRecord sensorrecord = new SensorRecord();
                sensorrecord.historyId = l1;
                sensorrecord.pressure = float1;
                sensorrecord.accelerometerX = float2;
                sensorrecord.accelerometerY = float3;
                sensorrecord.accelerometerZ = float4;
                sensorrecord.magneticX = float5;
                sensorrecord.magneticY = float6;
                sensorrecord.magneticZ = float7;
                sensorrecord.timestamp = l3;
                arraylist1.add(sensorrecord);
            }
            return;
        }
        finally
        {
            cursor.close();
        }
    }

    public final void loadWifiRecords(HistoryRecordMap historyrecordmap)
    {
        if(historyrecordmap.isEmpty())
            return;
        if(historyrecordmap.size() > 999)
        {
            // Same batching, with kind 2 selecting the WiFi loader.
            UiUtils.forEachBatch(historyrecordmap, new BatchReaderFunction(this, (byte)2));
            return;
        }
        StringBuilder stringbuilder = StringFormat.startBuilder("SELECT `historyId`,`ssid`,`bssid`,`rssi`,`frequency`,`timestamp` FROM `WifiTable` WHERE `historyId` IN (");
        int i = historyrecordmap.size();
        BundleMapUtils.appendPlaceholders(i, stringbuilder);
        stringbuilder.append(")");
        String s = stringbuilder.toString();
        TreeMap queryPool = SqlQuery.queryPool;
        SqlQuery roomsqlquery = Boxing.createQuery(i, s);
        int j = 1;
        for(int j1 = 0; j1 < historyrecordmap.size(); j1++)
        {
            long l = historyrecordmap.keyAt(j1);
            roomsqlquery.bindLong(j, l);
            j++;
        }

        Cursor cursor = database.query(roomsqlquery);
        try
        {
            int i2 = DurationFormatter.getColumnIndex(cursor, "historyId");
            if(i2 == -1)
                return;
            while(cursor.moveToNext())
            {
                long l1 = cursor.getLong(i2);
                ArrayList arraylist1 = (ArrayList)historyrecordmap.get(l1);
                if(arraylist1 == null)
                    continue;
                // ssid and bssid are passed on exactly as the cursor returns them, so they may be
                // null.
                long historyId = cursor.getLong(0);
                String s4 = cursor.getString(1);
                String s5 = cursor.getString(2);
                int i4 = cursor.getInt(3);
                int i5 = cursor.getInt(4);
                long l2 = cursor.getLong(5);
                arraylist1.add(new WifiRecord(historyId, s4, s5, i4, i5, l2));
            }

            return;
        }
        finally
        {
            cursor.close();
        }
    }

}
