/*
 * Builds and checks the tables of one of five SQLite database layouts, chosen by the byte field
 * version. createAllTables runs CREATE TABLE IF NOT EXISTS statements for that layout and writes a
 * room_master_table row. validateSchema builds the same layout as expected ColumnInfo,
 * ForeignKeyInfo and TableInfo objects and compares each with what NumberParser.readTableInfo
 * reads from the connection. Both methods switch on version with matching cases 0, 1, 2, 3 and a
 * default, so a table added or changed in one switch must be changed the same way in the other, or
 * validation reports a mismatch. The constructors set code, version and the owning database
 * together.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;
import java.util.HashSet;

import jp.co.weltalin.android.haas.storevisit.predict.logging.data.database.SdkDatabase_Impl;

/**
 * Creates and validates the table schemas of the SDK databases; {@code version} selects which database.
 */
public final class DatabaseSchemaHelper {
    /**
     * Set only by the int constructor, as a narrowing cast; the typed constructors pass 1, 2, 4 or
     * 9. Neither schema method reads it, so it does not affect which layout is used.
     */
    public final byte code;
    /**
     * Chooses the branch in both createAllTables and validateSchema. Values 0, 1, 2 and 3 each
     * name a layout, and every other value, including negative bytes, falls to the default
     * shared_data layout. It is public and not final, so reassigning it after construction moves
     * both methods to another layout.
     */
    public byte version;
    /**
     * Owning database handed in by the typed and general constructors; the int constructor used
     * alone leaves it null. Neither schema method reads it.
     */
    public RoomDatabase database;

    /**
     * General constructor: code is fixed at 1 and the caller's byte becomes version, so any layout
     * can be chosen, e.g. b = 2 selects the LorraraTable layout, which no typed constructor picks.
     */
    public DatabaseSchemaHelper(RoomDatabase roomDatabase, byte b) {
        // Delegates first because code is final and is assigned only in the int constructor;
        // version and database are set after it returns.
        this(1);
        this.version = b;
        this.database = roomDatabase;
    }

    private final void dropLegacyTablesB(DatabaseConnection connection) {
    }

    private final void dropLegacyTablesC(DatabaseConnection connection) {
    }

    private final void dropLegacyTablesD(DatabaseConnection connection) {
    }

    private final void dropLegacyTablesE(DatabaseConnection connection) {
    }

    private final void dropLegacyTablesF(DatabaseConnection connection) {
    }

    private final void dropLegacyTablesH(DatabaseConnection connection) {
    }

    private final void dropLegacyTablesI(DatabaseConnection connection) {
    }

    private final void dropLegacyTablesJ(DatabaseConnection connection) {
    }

    private final void dropLegacyTablesK(DatabaseConnection connection) {
    }

    private final void dropLegacyTablesL(DatabaseConnection connection) {
    }

    /**
     * Creates every table of the selected layout and then stamps room_master_table. IF NOT EXISTS
     * makes a repeat call leave existing tables untouched, so an existing table with a different
     * shape is not altered here; such a mismatch only shows up in validateSchema.
     */
    public final void createAllTables(DatabaseConnection connection) {
        switch (this.version) {
            // Layout 0: a GpsTable keyed by an autoincrement id, two state tables that hang off
            // it, and a standalone PoiShapeInfoTable.
            case 0:
                SQLiteDatabase db = connection.db;
                // source and appState carry DEFAULT literals, so rows inserted without them get
                // 'Unknown' and 'UNKNOWN'; validateSchema expects those exact quoted defaults.
                db.execSQL("CREATE TABLE IF NOT EXISTS `GpsTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `data` TEXT NOT NULL, `createTime` INTEGER NOT NULL, `measurementTime` INTEGER NOT NULL, `sendTime` INTEGER, `source` TEXT NOT NULL DEFAULT 'Unknown', `appState` TEXT NOT NULL DEFAULT 'UNKNOWN')");
                // GpsTable is created just before, so the parent exists. ON DELETE CASCADE removes
                // a gpsId's state row when its GpsTable row is deleted, provided foreign key
                // enforcement is on for the connection.
                db.execSQL("CREATE TABLE IF NOT EXISTS `PredictStatePolygonTable` (`gpsId` INTEGER NOT NULL, `state` INTEGER NOT NULL, PRIMARY KEY(`gpsId`), FOREIGN KEY(`gpsId`) REFERENCES `GpsTable`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                db.execSQL("CREATE TABLE IF NOT EXISTS `PredictStateAreaTable` (`gpsId` INTEGER NOT NULL, `state` INTEGER NOT NULL, PRIMARY KEY(`gpsId`), FOREIGN KEY(`gpsId`) REFERENCES `GpsTable`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Composite key (lat, lng) keeps one row per coordinate pair; both are TEXT, so
                // the same point written as two different strings counts as two keys.
                db.execSQL("CREATE TABLE IF NOT EXISTS `PoiShapeInfoTable` (`lat` TEXT NOT NULL, `lng` TEXT NOT NULL, `path` TEXT NOT NULL, `updateTime` INTEGER NOT NULL, `lastModified` TEXT NOT NULL, `length` INTEGER NOT NULL, PRIMARY KEY(`lat`, `lng`))");
                // Every branch ends with this pair of statements. INSERT OR REPLACE on the fixed
                // id 42 keeps a single row and overwrites its hash on each call instead of failing
                // on the primary key.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The hash literal differs per branch and belongs to that branch's table set, so
                // it moves with the statements around it.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '79a82f422b6851a3e9214a8a59b07fb5')");
                return;
            // Layout 1: a HistoryTable parent with four child tables keyed on historyId, plus a
            // standalone ActRecognitionTable.
            case 1:
                SQLiteDatabase db2 = connection.db;
                // Created before its parent HistoryTable; SQLite accepts a REFERENCES clause
                // naming a table that does not yet exist and checks the link only when rows
                // change, so this order works.
                db2.execSQL("CREATE TABLE IF NOT EXISTS `GpsTable` (`historyId` INTEGER NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `altitude` REAL NOT NULL, `bearing` REAL NOT NULL, `speed` REAL NOT NULL, `accuracy` REAL NOT NULL, `horizontalAccuracy` REAL NOT NULL, `timestamp` INTEGER NOT NULL, `appState` TEXT NOT NULL DEFAULT 'UNKNOWN', PRIMARY KEY(`historyId`), FOREIGN KEY(`historyId`) REFERENCES `HistoryTable`(`historyId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Primary key (historyId, bssid) allows many access points per history row but one
                // row per bssid within it; a second reading of the same bssid for one historyId
                // conflicts on insert.
                db2.execSQL("CREATE TABLE IF NOT EXISTS `WifiTable` (`historyId` INTEGER NOT NULL, `ssid` TEXT NOT NULL, `bssid` TEXT NOT NULL, `rssi` INTEGER NOT NULL, `frequency` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`historyId`, `bssid`), FOREIGN KEY(`historyId`) REFERENCES `HistoryTable`(`historyId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Same pattern as WifiTable, with address in place of bssid as the second key
                // column.
                db2.execSQL("CREATE TABLE IF NOT EXISTS `BleTable` (`historyId` INTEGER NOT NULL, `name` TEXT NOT NULL, `address` TEXT NOT NULL, `rssi` INTEGER NOT NULL, `adv` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`historyId`, `address`), FOREIGN KEY(`historyId`) REFERENCES `HistoryTable`(`historyId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Apart from the key, only timestamp is NOT NULL; each sensor reading may be
                // absent, matching the false flags in validateSchema.
                db2.execSQL("CREATE TABLE IF NOT EXISTS `SensorTable` (`historyId` INTEGER NOT NULL, `pressure` REAL, `accelerometerX` REAL, `accelerometerY` REAL, `accelerometerZ` REAL, `magneticX` REAL, `magneticY` REAL, `magneticZ` REAL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`historyId`), FOREIGN KEY(`historyId`) REFERENCES `HistoryTable`(`historyId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                db2.execSQL("CREATE TABLE IF NOT EXISTS `ActRecognitionTable` (`actRecognitionId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `activityType` INTEGER NOT NULL, `transitionType` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL)");
                // historyId autoincrements here and is the value the four child tables copy as
                // both their key and their foreign key; timelineId and sendTime may be null.
                db2.execSQL("CREATE TABLE IF NOT EXISTS `HistoryTable` (`historyId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT NOT NULL, `timelineId` INTEGER, `createTime` INTEGER NOT NULL, `sendTime` INTEGER)");
                db2.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db2.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8862fec4452c21143d6f2ef739a5fb8a')");
                return;
            // Layout 2: a single standalone table with no foreign keys.
            case 2:
                SQLiteDatabase db3 = connection.db;
                // All eight columns are required, and id autoincrements.
                db3.execSQL("CREATE TABLE IF NOT EXISTS `LorraraTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dataset` TEXT NOT NULL, `sdkVersion` TEXT NOT NULL, `encoded` TEXT NOT NULL, `data` TEXT NOT NULL, `serviceKey` TEXT NOT NULL, `time` INTEGER NOT NULL, `keyVersion` TEXT NOT NULL)");
                db3.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db3.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2a571335a2adc14abf454df186ca0695')");
                return;
            // Layout 3: two unrelated tables, each with its own autoincrement id.
            case 3:
                SQLiteDatabase db4 = connection.db;
                // batteryTemperature, pressure and playServiceVer are nullable; timestamp and
                // status must always be supplied.
                db4.execSQL("CREATE TABLE IF NOT EXISTS `SensorEventTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `batteryTemperature` INTEGER, `pressure` REAL, `timestamp` INTEGER NOT NULL, `playServiceVer` TEXT, `status` INTEGER NOT NULL)");
                db4.execSQL("CREATE TABLE IF NOT EXISTS `SecuredHaasGpsTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `g` TEXT NOT NULL, `acc` REAL NOT NULL, `ts` INTEGER NOT NULL, `time` INTEGER NOT NULL, `keyVersion` TEXT NOT NULL)");
                db4.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db4.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '139ca6f703cff6d787c7f343ff154be6')");
                return;
            // Any version other than 0 to 3 takes this branch, including values such as 4 or -1
            // given to the general constructor.
            default:
                SQLiteDatabase db5 = connection.db;
                // data_key is the single TEXT primary key, so there is one row per key; raw_value
                // holds bytes as a BLOB.
                db5.execSQL("CREATE TABLE IF NOT EXISTS `shared_data` (`data_key` TEXT NOT NULL, `raw_value` BLOB NOT NULL, `from_package_name` TEXT NOT NULL, PRIMARY KEY(`data_key`))");
                db5.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db5.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '654f6ccf8b55c1d61fe24fa25be3fd89')");
                return;
        }
    }

    public final void checkVersion(DatabaseConnection connection) {
        byte version = this.version;
    }

    /**
     * Checks the selected layout table by table and returns a DataAccessor: (null, true) when
     * every table matches, or (message, false) for the first table that differs. Tables after the
     * first mismatch are not read, so fixing one reported table may reveal the next.
     */
    public final DataAccessor validateSchema(DatabaseConnection connection) {
        // Each case checks the same tables that createAllTables makes for that version, in the
        // same order.
        switch (this.version) {
            case 0:
                // Column maps are keyed by column name; the capacity passed equals the table's
                // column count and only sizes the map.
                HashMap hashMap = new HashMap(7);
                // Arguments mirror the CREATE statement: first the column's place in the primary
                // key (0 when outside it, 1 for a single key, 1 and 2 for a composite key), then
                // name, declared type, default text or null, and whether NOT NULL is declared. The
                // second argument is 1 throughout.
                hashMap.put("id", new ColumnInfo(1, 1, "id", "INTEGER", null, true));
                hashMap.put("data", new ColumnInfo(0, 1, "data", "TEXT", null, true));
                hashMap.put("createTime", new ColumnInfo(0, 1, "createTime", "INTEGER", null, true));
                hashMap.put("measurementTime", new ColumnInfo(0, 1, "measurementTime", "INTEGER", null, true));
                // sendTime has no NOT NULL in its CREATE statement, hence false; changing the flag
                // here without changing the DDL makes validation fail.
                hashMap.put("sendTime", new ColumnInfo(0, 1, "sendTime", "INTEGER", null, false));
                // The default is written with its SQL quotes, exactly as it appears in the DEFAULT
                // clause.
                hashMap.put("source", new ColumnInfo(0, 1, "source", "TEXT", "'Unknown'", true));
                hashMap.put("appState", new ColumnInfo(0, 1, "appState", "TEXT", "'UNKNOWN'", true));
                // The third TableInfo argument holds foreign keys, empty for GpsTable; the fourth
                // set is empty for every table in this method.
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(0);
                TableInfo tableInfo = new TableInfo("GpsTable", hashMap, hashSet, hashSet2);
                // Reads the layout the database currently holds under this table name, for
                // comparison with the expected one.
                TableInfo found = NumberParser.readTableInfo(connection, "GpsTable");
                // Comparison goes through TableInfo.equals, so columns, foreign keys and the
                // fourth set must all agree; the first failure returns at once.
                if (!tableInfo.equals(found)) {
                    // The message joins the table label, the expected TableInfo and the found one,
                    // so a log shows both side by side.
                    return new DataAccessor(MessageFormatter.concat("GpsTable(jp.co.weltalin.android.haas.storevisit.predict.common.data.database.GpsTable).\n Expected:\n", tableInfo, "\n Found:\n", found), false);
                }
                // Both state tables share one layout: gpsId as sole key and foreign key, state as
                // a required integer.
                HashMap hashMap2 = new HashMap(2);
                hashMap2.put("gpsId", new ColumnInfo(1, 1, "gpsId", "INTEGER", null, true));
                hashMap2.put("state", new ColumnInfo(0, 1, "state", "INTEGER", null, true));
                HashSet hashSet3 = new HashSet(1);
                // Foreign key arguments are the referenced table, the delete action, the update
                // action, the local columns and the referenced columns, matching the REFERENCES
                // clause in the DDL.
                hashSet3.add(new ForeignKeyInfo("GpsTable", "CASCADE", "NO ACTION", ParcelUtils.singletonListOf("gpsId"), ParcelUtils.singletonListOf("id")));
                HashSet hashSet4 = new HashSet(0);
                TableInfo tableInfo2 = new TableInfo("PredictStatePolygonTable", hashMap2, hashSet3, hashSet4);
                TableInfo found2 = NumberParser.readTableInfo(connection, "PredictStatePolygonTable");
                if (!tableInfo2.equals(found2)) {
                    return new DataAccessor(MessageFormatter.concat("PredictStatePolygonTable(jp.co.weltalin.android.haas.storevisit.predict.polygon.data.database.PredictStatePolygonTable).\n Expected:\n", tableInfo2, "\n Found:\n", found2), false);
                }
                HashMap hashMap3 = new HashMap(2);
                hashMap3.put("gpsId", new ColumnInfo(1, 1, "gpsId", "INTEGER", null, true));
                hashMap3.put("state", new ColumnInfo(0, 1, "state", "INTEGER", null, true));
                HashSet hashSet5 = new HashSet(1);
                hashSet5.add(new ForeignKeyInfo("GpsTable", "CASCADE", "NO ACTION", ParcelUtils.singletonListOf("gpsId"), ParcelUtils.singletonListOf("id")));
                HashSet hashSet6 = new HashSet(0);
                TableInfo tableInfo3 = new TableInfo("PredictStateAreaTable", hashMap3, hashSet5, hashSet6);
                TableInfo found3 = NumberParser.readTableInfo(connection, "PredictStateAreaTable");
                if (!tableInfo3.equals(found3)) {
                    return new DataAccessor(MessageFormatter.concat("PredictStateAreaTable(jp.co.weltalin.android.haas.storevisit.predict.area.data.database.PredictStateAreaTable).\n Expected:\n", tableInfo3, "\n Found:\n", found3), false);
                }
                HashMap hashMap4 = new HashMap(6);
                // lat and lng take key places 1 and 2, matching PRIMARY KEY(`lat`, `lng`);
                // swapping them would not match the stored key order.
                hashMap4.put("lat", new ColumnInfo(1, 1, "lat", "TEXT", null, true));
                hashMap4.put("lng", new ColumnInfo(2, 1, "lng", "TEXT", null, true));
                hashMap4.put("path", new ColumnInfo(0, 1, "path", "TEXT", null, true));
                hashMap4.put("updateTime", new ColumnInfo(0, 1, "updateTime", "INTEGER", null, true));
                hashMap4.put("lastModified", new ColumnInfo(0, 1, "lastModified", "TEXT", null, true));
                hashMap4.put("length", new ColumnInfo(0, 1, "length", "INTEGER", null, true));
                HashSet hashSet7 = new HashSet(0);
                HashSet hashSet8 = new HashSet(0);
                TableInfo tableInfo4 = new TableInfo("PoiShapeInfoTable", hashMap4, hashSet7, hashSet8);
                TableInfo found4 = NumberParser.readTableInfo(connection, "PoiShapeInfoTable");
                if (!tableInfo4.equals(found4)) {
                    return new DataAccessor(MessageFormatter.concat("PoiShapeInfoTable(jp.co.weltalin.android.haas.storevisit.predict.polygon.data.database.PoiShapeInfoTable).\n Expected:\n", tableInfo4, "\n Found:\n", found4), false);
                }
                // Reached only when all four tables matched.
                return new DataAccessor(null, true);
            // Layout 1: this GpsTable has a different shape from the one in layout 0; the two
            // cases describe separate databases and are kept apart.
            case 1:
                HashMap hashMap5 = new HashMap(10);
                // historyId is both key and foreign key here, so each history row has at most one
                // GPS row.
                hashMap5.put("historyId", new ColumnInfo(1, 1, "historyId", "INTEGER", null, true));
                hashMap5.put("lat", new ColumnInfo(0, 1, "lat", "REAL", null, true));
                hashMap5.put("lng", new ColumnInfo(0, 1, "lng", "REAL", null, true));
                hashMap5.put("altitude", new ColumnInfo(0, 1, "altitude", "REAL", null, true));
                hashMap5.put("bearing", new ColumnInfo(0, 1, "bearing", "REAL", null, true));
                hashMap5.put("speed", new ColumnInfo(0, 1, "speed", "REAL", null, true));
                hashMap5.put("accuracy", new ColumnInfo(0, 1, "accuracy", "REAL", null, true));
                hashMap5.put("horizontalAccuracy", new ColumnInfo(0, 1, "horizontalAccuracy", "REAL", null, true));
                hashMap5.put("timestamp", new ColumnInfo(0, 1, "timestamp", "INTEGER", null, true));
                hashMap5.put("appState", new ColumnInfo(0, 1, "appState", "TEXT", "'UNKNOWN'", true));
                HashSet hashSet9 = new HashSet(1);
                // Each child table of layout 1 repeats this single-column link from historyId to
                // HistoryTable.historyId with cascade on delete.
                hashSet9.add(new ForeignKeyInfo("HistoryTable", "CASCADE", "NO ACTION", ParcelUtils.singletonListOf("historyId"), ParcelUtils.singletonListOf("historyId")));
                HashSet hashSet10 = new HashSet(0);
                TableInfo tableInfo5 = new TableInfo("GpsTable", hashMap5, hashSet9, hashSet10);
                TableInfo found5 = NumberParser.readTableInfo(connection, "GpsTable");
                if (!tableInfo5.equals(found5)) {
                    return new DataAccessor(MessageFormatter.concat("GpsTable(jp.co.weltalin.android.haas.storevisit.predict.logging.data.database.GpsTable).\n Expected:\n", tableInfo5, "\n Found:\n", found5), false);
                }
                HashMap hashMap6 = new HashMap(6);
                hashMap6.put("historyId", new ColumnInfo(1, 1, "historyId", "INTEGER", null, true));
                hashMap6.put("ssid", new ColumnInfo(0, 1, "ssid", "TEXT", null, true));
                // bssid takes key place 2 after historyId, the composite key declared for
                // WifiTable.
                hashMap6.put("bssid", new ColumnInfo(2, 1, "bssid", "TEXT", null, true));
                hashMap6.put("rssi", new ColumnInfo(0, 1, "rssi", "INTEGER", null, true));
                hashMap6.put("frequency", new ColumnInfo(0, 1, "frequency", "INTEGER", null, true));
                hashMap6.put("timestamp", new ColumnInfo(0, 1, "timestamp", "INTEGER", null, true));
                HashSet hashSet11 = new HashSet(1);
                hashSet11.add(new ForeignKeyInfo("HistoryTable", "CASCADE", "NO ACTION", ParcelUtils.singletonListOf("historyId"), ParcelUtils.singletonListOf("historyId")));
                HashSet hashSet12 = new HashSet(0);
                TableInfo tableInfo6 = new TableInfo("WifiTable", hashMap6, hashSet11, hashSet12);
                TableInfo found6 = NumberParser.readTableInfo(connection, "WifiTable");
                if (!tableInfo6.equals(found6)) {
                    return new DataAccessor(MessageFormatter.concat("WifiTable(jp.co.weltalin.android.haas.storevisit.predict.logging.data.database.WifiTable).\n Expected:\n", tableInfo6, "\n Found:\n", found6), false);
                }
                HashMap hashMap7 = new HashMap(6);
                hashMap7.put("historyId", new ColumnInfo(1, 1, "historyId", "INTEGER", null, true));
                hashMap7.put("name", new ColumnInfo(0, 1, "name", "TEXT", null, true));
                // address plays the same role for BleTable that bssid plays for WifiTable.
                hashMap7.put("address", new ColumnInfo(2, 1, "address", "TEXT", null, true));
                hashMap7.put("rssi", new ColumnInfo(0, 1, "rssi", "INTEGER", null, true));
                hashMap7.put("adv", new ColumnInfo(0, 1, "adv", "TEXT", null, true));
                hashMap7.put("timestamp", new ColumnInfo(0, 1, "timestamp", "INTEGER", null, true));
                HashSet hashSet13 = new HashSet(1);
                hashSet13.add(new ForeignKeyInfo("HistoryTable", "CASCADE", "NO ACTION", ParcelUtils.singletonListOf("historyId"), ParcelUtils.singletonListOf("historyId")));
                HashSet hashSet14 = new HashSet(0);
                TableInfo tableInfo7 = new TableInfo("BleTable", hashMap7, hashSet13, hashSet14);
                TableInfo found7 = NumberParser.readTableInfo(connection, "BleTable");
                if (!tableInfo7.equals(found7)) {
                    return new DataAccessor(MessageFormatter.concat("BleTable(jp.co.weltalin.android.haas.storevisit.predict.logging.data.database.BleTable).\n Expected:\n", tableInfo7, "\n Found:\n", found7), false);
                }
                HashMap hashMap8 = new HashMap(9);
                hashMap8.put("historyId", new ColumnInfo(1, 1, "historyId", "INTEGER", null, true));
                // The seven sensor readings are all nullable, unlike the key and timestamp.
                hashMap8.put("pressure", new ColumnInfo(0, 1, "pressure", "REAL", null, false));
                hashMap8.put("accelerometerX", new ColumnInfo(0, 1, "accelerometerX", "REAL", null, false));
                hashMap8.put("accelerometerY", new ColumnInfo(0, 1, "accelerometerY", "REAL", null, false));
                hashMap8.put("accelerometerZ", new ColumnInfo(0, 1, "accelerometerZ", "REAL", null, false));
                hashMap8.put("magneticX", new ColumnInfo(0, 1, "magneticX", "REAL", null, false));
                hashMap8.put("magneticY", new ColumnInfo(0, 1, "magneticY", "REAL", null, false));
                hashMap8.put("magneticZ", new ColumnInfo(0, 1, "magneticZ", "REAL", null, false));
                hashMap8.put("timestamp", new ColumnInfo(0, 1, "timestamp", "INTEGER", null, true));
                HashSet hashSet15 = new HashSet(1);
                hashSet15.add(new ForeignKeyInfo("HistoryTable", "CASCADE", "NO ACTION", ParcelUtils.singletonListOf("historyId"), ParcelUtils.singletonListOf("historyId")));
                HashSet hashSet16 = new HashSet(0);
                TableInfo tableInfo8 = new TableInfo("SensorTable", hashMap8, hashSet15, hashSet16);
                TableInfo found8 = NumberParser.readTableInfo(connection, "SensorTable");
                if (!tableInfo8.equals(found8)) {
                    return new DataAccessor(MessageFormatter.concat("SensorTable(jp.co.weltalin.android.haas.storevisit.predict.logging.data.database.SensorTable).\n Expected:\n", tableInfo8, "\n Found:\n", found8), false);
                }
                // ActRecognitionTable has no foreign key; its autoincrement id is its only key.
                HashMap hashMap9 = new HashMap(4);
                hashMap9.put("actRecognitionId", new ColumnInfo(1, 1, "actRecognitionId", "INTEGER", null, true));
                hashMap9.put("activityType", new ColumnInfo(0, 1, "activityType", "INTEGER", null, true));
                hashMap9.put("transitionType", new ColumnInfo(0, 1, "transitionType", "INTEGER", null, true));
                hashMap9.put("timestamp", new ColumnInfo(0, 1, "timestamp", "INTEGER", null, true));
                HashSet hashSet17 = new HashSet(0);
                HashSet hashSet18 = new HashSet(0);
                TableInfo tableInfo9 = new TableInfo("ActRecognitionTable", hashMap9, hashSet17, hashSet18);
                TableInfo found9 = NumberParser.readTableInfo(connection, "ActRecognitionTable");
                if (!tableInfo9.equals(found9)) {
                    return new DataAccessor(MessageFormatter.concat("ActRecognitionTable(jp.co.weltalin.android.haas.storevisit.predict.logging.data.database.ActRecognitionTable).\n Expected:\n", tableInfo9, "\n Found:\n", found9), false);
                }
                HashMap hashMap10 = new HashMap(5);
                hashMap10.put("historyId", new ColumnInfo(1, 1, "historyId", "INTEGER", null, true));
                hashMap10.put("uuid", new ColumnInfo(0, 1, "uuid", "TEXT", null, true));
                // timelineId and sendTime are the nullable columns of HistoryTable.
                hashMap10.put("timelineId", new ColumnInfo(0, 1, "timelineId", "INTEGER", null, false));
                hashMap10.put("createTime", new ColumnInfo(0, 1, "createTime", "INTEGER", null, true));
                hashMap10.put("sendTime", new ColumnInfo(0, 1, "sendTime", "INTEGER", null, false));
                HashSet hashSet19 = new HashSet(0);
                HashSet hashSet20 = new HashSet(0);
                TableInfo tableInfo10 = new TableInfo("HistoryTable", hashMap10, hashSet19, hashSet20);
                TableInfo found10 = NumberParser.readTableInfo(connection, "HistoryTable");
                if (!tableInfo10.equals(found10)) {
                    return new DataAccessor(MessageFormatter.concat("HistoryTable(jp.co.weltalin.android.haas.storevisit.predict.logging.data.database.HistoryTable).\n Expected:\n", tableInfo10, "\n Found:\n", found10), false);
                }
                // Reached only when all six layout 1 tables matched.
                return new DataAccessor(null, true);
            // Layout 2: one table, eight required columns, with id as key.
            case 2:
                HashMap hashMap11 = new HashMap(8);
                hashMap11.put("id", new ColumnInfo(1, 1, "id", "INTEGER", null, true));
                hashMap11.put("dataset", new ColumnInfo(0, 1, "dataset", "TEXT", null, true));
                hashMap11.put("sdkVersion", new ColumnInfo(0, 1, "sdkVersion", "TEXT", null, true));
                hashMap11.put("encoded", new ColumnInfo(0, 1, "encoded", "TEXT", null, true));
                hashMap11.put("data", new ColumnInfo(0, 1, "data", "TEXT", null, true));
                hashMap11.put("serviceKey", new ColumnInfo(0, 1, "serviceKey", "TEXT", null, true));
                hashMap11.put("time", new ColumnInfo(0, 1, "time", "INTEGER", null, true));
                hashMap11.put("keyVersion", new ColumnInfo(0, 1, "keyVersion", "TEXT", null, true));
                HashSet hashSet21 = new HashSet(0);
                HashSet hashSet22 = new HashSet(0);
                TableInfo tableInfo11 = new TableInfo("LorraraTable", hashMap11, hashSet21, hashSet22);
                TableInfo found11 = NumberParser.readTableInfo(connection, "LorraraTable");
                if (!tableInfo11.equals(found11)) {
                    return new DataAccessor(MessageFormatter.concat("LorraraTable(jp.co.weltalin.android.silop.data.database.LorraraTable).\n Expected:\n", tableInfo11, "\n Found:\n", found11), false);
                }
                return new DataAccessor(null, true);
            // Layout 3: SensorEventTable is checked before SecuredHaasGpsTable, so when both
            // differ only the first is reported.
            case 3:
                HashMap hashMap12 = new HashMap(6);
                hashMap12.put("id", new ColumnInfo(1, 1, "id", "INTEGER", null, true));
                // Nullable flags follow the DDL: batteryTemperature, pressure and playServiceVer
                // false, the rest true.
                hashMap12.put("batteryTemperature", new ColumnInfo(0, 1, "batteryTemperature", "INTEGER", null, false));
                hashMap12.put("pressure", new ColumnInfo(0, 1, "pressure", "REAL", null, false));
                hashMap12.put("timestamp", new ColumnInfo(0, 1, "timestamp", "INTEGER", null, true));
                hashMap12.put("playServiceVer", new ColumnInfo(0, 1, "playServiceVer", "TEXT", null, false));
                hashMap12.put("status", new ColumnInfo(0, 1, "status", "INTEGER", null, true));
                HashSet hashSet23 = new HashSet(0);
                HashSet hashSet24 = new HashSet(0);
                TableInfo tableInfo12 = new TableInfo("SensorEventTable", hashMap12, hashSet23, hashSet24);
                TableInfo found12 = NumberParser.readTableInfo(connection, "SensorEventTable");
                if (!tableInfo12.equals(found12)) {
                    return new DataAccessor(MessageFormatter.concat("SensorEventTable(jp.co.weltalin.android.haas.location.data.database.SensorEventTable).\n Expected:\n", tableInfo12, "\n Found:\n", found12), false);
                }
                // Every column of SecuredHaasGpsTable is required, matching the NOT NULL on each
                // in the DDL.
                HashMap hashMap13 = new HashMap(6);
                hashMap13.put("id", new ColumnInfo(1, 1, "id", "INTEGER", null, true));
                hashMap13.put("g", new ColumnInfo(0, 1, "g", "TEXT", null, true));
                hashMap13.put("acc", new ColumnInfo(0, 1, "acc", "REAL", null, true));
                hashMap13.put("ts", new ColumnInfo(0, 1, "ts", "INTEGER", null, true));
                hashMap13.put("time", new ColumnInfo(0, 1, "time", "INTEGER", null, true));
                hashMap13.put("keyVersion", new ColumnInfo(0, 1, "keyVersion", "TEXT", null, true));
                HashSet hashSet25 = new HashSet(0);
                HashSet hashSet26 = new HashSet(0);
                TableInfo tableInfo13 = new TableInfo("SecuredHaasGpsTable", hashMap13, hashSet25, hashSet26);
                TableInfo found13 = NumberParser.readTableInfo(connection, "SecuredHaasGpsTable");
                if (!tableInfo13.equals(found13)) {
                    return new DataAccessor(MessageFormatter.concat("SecuredHaasGpsTable(jp.co.weltalin.android.haas.location.data.database.SecuredHaasGpsTable).\n Expected:\n", tableInfo13, "\n Found:\n", found13), false);
                }
                return new DataAccessor(null, true);
            // Default layout, used for any version outside 0 to 3, as in createAllTables.
            default:
                HashMap hashMap14 = new HashMap(3);
                // data_key is TEXT and holds key place 1, matching the single-column PRIMARY KEY.
                hashMap14.put("data_key", new ColumnInfo(1, 1, "data_key", "TEXT", null, true));
                hashMap14.put("raw_value", new ColumnInfo(0, 1, "raw_value", "BLOB", null, true));
                hashMap14.put("from_package_name", new ColumnInfo(0, 1, "from_package_name", "TEXT", null, true));
                HashSet hashSet27 = new HashSet(0);
                HashSet hashSet28 = new HashSet(0);
                TableInfo tableInfo14 = new TableInfo("shared_data", hashMap14, hashSet27, hashSet28);
                TableInfo found14 = NumberParser.readTableInfo(connection, "shared_data");
                if (!tableInfo14.equals(found14)) {
                    return new DataAccessor(MessageFormatter.concat("shared_data(jp.co.zalrorex.lysharedstorage.datasource.SharedData).\n Expected:\n", tableInfo14, "\n Found:\n", found14), false);
                }
                // shared_data matched; the default branch checks only this one table.
                return new DataAccessor(null, true);
        }
    }

    /**
     * Base constructor: stores i cast to byte, so values above 127 wrap, e.g. 200 becomes -56.
     * version stays 0 and database null unless a delegating constructor sets them, so used alone
     * it selects layout 0.
     */
    public DatabaseSchemaHelper(int i) {
        this.code = (byte) i;
    }

    /**
     * This SdkDatabase_Impl maps to layout 0 (GpsTable, the two state tables and
     * PoiShapeInfoTable), with code 2. Three constructors take classes of this simple name, told
     * apart only by package.
     */
    public DatabaseSchemaHelper(jp.co.weltalin.android.haas.storevisit.predict.common.data.database.SdkDatabase_Impl sdkDatabase_Impl) {
        this(2);
        this.version = (byte) 0;
        this.database = sdkDatabase_Impl;
    }

    /**
     * This SdkDatabase_Impl maps to layout 3 (SensorEventTable and SecuredHaasGpsTable), with code
     * 4.
     */
    public DatabaseSchemaHelper(jp.co.weltalin.android.haas.location.data.database.SdkDatabase_Impl sdkDatabase_Impl) {
        this(4);
        this.version = (byte) 3;
        this.database = sdkDatabase_Impl;
    }

    /**
     * The imported SdkDatabase_Impl, the only one not written with its full package, maps to
     * layout 1 (HistoryTable and its children), with code 9.
     */
    public DatabaseSchemaHelper(SdkDatabase_Impl sdkDatabase_Impl) {
        this(9);
        this.version = (byte) 1;
        this.database = sdkDatabase_Impl;
    }
}
