package unnamed;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;

import jp.co.weltalin.android.weather.data.database.app.area.SearchHistoryDatabase_Impl;

/**
 * Room open delegate for the search_history table at schema version 2.
 */
public final class SearchHistoryOpenHelperDelegate extends RoomOpenDelegate2 {
    public final SearchHistoryDatabase_Impl database;

    public SearchHistoryOpenHelperDelegate(SearchHistoryDatabase_Impl impl) {
        // The first hash must equal the one written into room_master_table in createAllTables;
        // change both together when the schema changes.
        super("97a65ba5050e8e948be7b753191a9efe", 2, "ad87b9c40d4b7cef08ae2777ec1aa9e7");
        database = impl;
    }

    @Override
    public final void createAllTables(DbConnection db) {
        db.getClass();
        // The columns created here must match the map in onValidateSchema, or validation fails on
        // the next open.
        BitmapConverter.executeStatement(db, "CREATE TABLE IF NOT EXISTS `search_history` (`id` TEXT NOT NULL, `time` INTEGER NOT NULL, `jis_code` TEXT NOT NULL, `display_name` TEXT NOT NULL, `city_name` TEXT NOT NULL, `latitude` TEXT NOT NULL, `longitude` TEXT NOT NULL, `landmark` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        BitmapConverter.executeStatement(db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row with id 42 holding the identity hash.
        BitmapConverter.executeStatement(db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '97a65ba5050e8e948be7b753191a9efe')");
    }

    @Override
    public final void dropAllTables(DbConnection db) {
        db.getClass();
        // Only search_history is dropped; room_master_table is left in place.
        BitmapConverter.executeStatement(db, "DROP TABLE IF EXISTS `search_history`");
    }

    @Override
    public final void onCreate(DbConnection db) {
        db.getClass();
    }

    @Override
    public final void onOpen(DbConnection db) {
        db.getClass();

        // Callbacks are initialised on every open, not only on creation.
        database.initializeCallbacks(db);
    }

    @Override
    public final void onPreMigrate(DbConnection db) {
        db.getClass();
        // FTS sync triggers are dropped before migration runs.
        ErrorUtils.dropFtsSyncTriggers(db);
    }

    @Override
    public final void onPostMigrate(DbConnection db) {
        db.getClass();
    }

    @Override
    public final DataAccessor onValidateSchema(DbConnection db) {
        db.getClass();
        Map linkedHashMap = new LinkedHashMap<>();

        // Only id has 1 as its first argument, matching its PRIMARY KEY in the CREATE statement.
        linkedHashMap.put("id", new ColumnSchema(1, 1, "id", "TEXT", null, true));
        linkedHashMap.put("time", new ColumnSchema(0, 1, "time", "INTEGER", null, true));
        linkedHashMap.put("jis_code", new ColumnSchema(0, 1, "jis_code", "TEXT", null, true));
        linkedHashMap.put("display_name", new ColumnSchema(0, 1, "display_name", "TEXT", null, true));
        linkedHashMap.put("city_name", new ColumnSchema(0, 1, "city_name", "TEXT", null, true));
        linkedHashMap.put("latitude", new ColumnSchema(0, 1, "latitude", "TEXT", null, true));
        linkedHashMap.put("longitude", new ColumnSchema(0, 1, "longitude", "TEXT", null, true));
        linkedHashMap.put("landmark", new ColumnSchema(0, 1, "landmark", "INTEGER", null, true));
        LinkedHashSet linkedHashSet = new LinkedHashSet<>();
        LinkedHashSet linkedHashSet2 = new LinkedHashSet<>();
        TableSchema tableInfo = new TableSchema("search_history", linkedHashMap, linkedHashSet, linkedHashSet2);
        TableSchema tableInfo2 = NumberParser.parseTable(db, "search_history");
        // On a mismatch, the result carries an expected/found message and false. A match gives a
        // null message and true.
        if (!tableInfo.equals(tableInfo2)) {
            return new DataAccessor(MessageFormatter.format("search_history(jp.co.weltalin.android.weather.data.database.app.area.SearchHistoryEntity).\n Expected:\n", tableInfo, "\n Found:\n", tableInfo2), false);
        }
        return new DataAccessor(null, true);
    }
}
