/*
 * Room open-helper delegate for a version-2 database with one table, search_history. It creates
 * and drops that table. It records the schema identity hash in room_master_table, runs the
 * database's callbacks on open, and drops FTS sync triggers before migrating. onValidateSchema
 * compares the table on disk with the expected column set and reports any mismatch with both
 * descriptions.
 */
package unnamed;

import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;

import jp.co.weltalin.android.weather.data.database.app.area.SearchHistoryDatabase_Impl;

public final class SearchHistoryOpenHelperDelegate extends RoomOpenHelper.Delegate {
    public final SearchHistoryDatabase_Impl database;
    public final String identityHash;
    public final String legacyIdentityHash;

    public SearchHistoryOpenHelperDelegate(SearchHistoryDatabase_Impl impl) {
        // The 2 passed here is the schema version this delegate describes.
        super(2);
        // Must stay equal to the hash written into room_master_table in createAllTables.
        identityHash = "97a65ba5050e8e948be7b753191a9efe";
        legacyIdentityHash = "ad87b9c40d4b7cef08ae2777ec1aa9e7";
        database = impl;
    }

    @Override
    public final void createAllTables(SupportSQLiteDatabase db) {
        db.getClass();
        // Every column is NOT NULL. Latitude and longitude are stored as TEXT, and id is the sole
        // primary key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `search_history` (`id` TEXT NOT NULL, `time` INTEGER NOT NULL, `jis_code` TEXT NOT NULL, `display_name` TEXT NOT NULL, `city_name` TEXT NOT NULL, `latitude` TEXT NOT NULL, `longitude` TEXT NOT NULL, `landmark` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE with the fixed row id 42 keeps a single identity row and overwrites it
        // on each create.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '97a65ba5050e8e948be7b753191a9efe')");
    }

    @Override
    public final void dropAllTables(SupportSQLiteDatabase db) {
        db.getClass();
        // Only search_history is dropped; room_master_table stays in place.
        db.execSQL("DROP TABLE IF EXISTS `search_history`");
    }

    @Override
    public final void onCreate(SupportSQLiteDatabase db) {
        db.getClass();
    }

    @Override
    public final void onOpen(SupportSQLiteDatabase db) {
        db.getClass();

        // The open database is handed to the database object so its registered callbacks run.
        database.initializeCallbacks(db);
    }

    @Override
    public final void onPreMigrate(SupportSQLiteDatabase db) {
        db.getClass();
        DBUtil.dropFtsSyncTriggers(db);
    }

    @Override
    public final void onPostMigrate(SupportSQLiteDatabase db) {
        db.getClass();
    }

    @Override
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        db.getClass();
        Map<String, TableInfo.Column> linkedHashMap = new LinkedHashMap<>();

        // Only id has 1 as its primary-key position, matching its PRIMARY KEY in the CREATE statement.
        linkedHashMap.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        // Each entry mirrors the CREATE statement: type, notNull true for NOT NULL, and no default
        // value.
        linkedHashMap.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
        linkedHashMap.put("jis_code", new TableInfo.Column("jis_code", "TEXT", true, 0, null, 1));
        linkedHashMap.put("display_name", new TableInfo.Column("display_name", "TEXT", true, 0, null, 1));
        linkedHashMap.put("city_name", new TableInfo.Column("city_name", "TEXT", true, 0, null, 1));
        linkedHashMap.put("latitude", new TableInfo.Column("latitude", "TEXT", true, 0, null, 1));
        linkedHashMap.put("longitude", new TableInfo.Column("longitude", "TEXT", true, 0, null, 1));
        linkedHashMap.put("landmark", new TableInfo.Column("landmark", "INTEGER", true, 0, null, 1));
        // The empty sets mean the expected table has no foreign keys and no indices.
        LinkedHashSet<TableInfo.ForeignKey> linkedHashSet = new LinkedHashSet<>();
        LinkedHashSet<TableInfo.Index> linkedHashSet2 = new LinkedHashSet<>();
        TableInfo tableInfo = new TableInfo("search_history", linkedHashMap, linkedHashSet, linkedHashSet2);
        TableInfo tableInfo2 = TableInfo.read(db, "search_history");
        // On mismatch the result is invalid and carries the expected and found descriptions for
        // diagnosis.
        if (!tableInfo.equals(tableInfo2)) {
            return new RoomOpenHelper.ValidationResult(false, "search_history(jp.co.weltalin.android.weather.data.database.app.area.SearchHistoryEntity).\n Expected:\n" + tableInfo + "\n Found:\n" + tableInfo2);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
