/*
 * Runs the life cycle of a SQLite database for several schemas, picking one of five branches by
 * openDelegate.version: it creates tables, checks stored schema identity, runs migrations or drops
 * tables, and hands the opened connection to the matching database object and to callbacks. Schema
 * identity is a text hash in row 42 of room_master_table, written after creation, after migration
 * and on first open of a database lacking that table, and compared on later opens against
 * identityHash or legacyIdentityHash. onOpen sets configuration to null, after which onUpgrade can
 * only report a missing migration.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.IOException;
import java.util.List;
import java.util.ListIterator;

import jp.co.zalrorex.lysharedstorage.datasource.SharedDataDatabase_Impl;
import jp.co.weltalin.android.haas.storevisit.predict.common.data.database.SdkDatabase_Impl;

public final class DatabaseMigrationCallback extends DatabaseConfiguration {
    /**
     * Taken from the configuration at construction, so the callbacks stay reachable after
     * configuration is cleared in onOpen; null means none.
     */
    public final List callbacks;
    /**
     * Not final because onOpen clears it; onUpgrade reads it to find migrations and the
     * destructive-drop choice.
     */
    public RoomConfiguration configuration;
    public final DatabaseSchemaHelper openDelegate;
    /**
     * Hash written into room_master_table and expected there on open.
     */
    public final String identityHash;
    /**
     * Second hash also accepted on open, so a database stamped with it is not rejected.
     */
    public final String legacyIdentityHash;

    public DatabaseMigrationCallback(RoomConfiguration roomConfiguration, DatabaseSchemaHelper databaseSchemaHelper, String str, String str2) {
        super(databaseSchemaHelper.code);
        this.callbacks = roomConfiguration.callbacks;
        this.configuration = roomConfiguration;
        this.openDelegate = databaseSchemaHelper;
        this.identityHash = str;
        this.legacyIdentityHash = str2;
    }

    @Override // unnamed.DatabaseConfiguration
    public final void onConfigure(DatabaseConnection databaseConnection) {
    }

    @Override // unnamed.DatabaseConfiguration
    public final void onCreate(DatabaseConnection databaseConnection) throws IOException {
        // Counts every schema object except android_metadata; zero means the file held nothing
        // before, so its schema need not be checked.
        SimpleQuery query = new SimpleQuery("SELECT count(*) FROM sqlite_master WHERE name != 'android_metadata'", (byte) 5);
        Cursor cursorS = databaseConnection.query(query);
        boolean z;
        try {
            // A cursor with no row leaves z false, which sends the database through schema
            // validation.
            z = cursorS.moveToFirst() && cursorS.getInt(0) == 0;
        } catch (Throwable e) {
            // The cursor is closed with the failure attached as suppressed, then the original
            // failure is rethrown.
            BitmapConverter.closeWithSuppressed(cursorS, e);
            throw e;
        }
        cursorS.close();
        DatabaseSchemaHelper databaseSchemaHelper = this.openDelegate;
        // Tables are created before validation, so a database that already had content is checked
        // after its missing tables are added.
        databaseSchemaHelper.createAllTables(databaseConnection);
        if (!z) {
            ValidationResult validationResult = databaseSchemaHelper.validateSchema(databaseConnection);
            if (!validationResult.isBinary) {
                // A non-empty database with a failing schema goes to ErrorLogger with the
                // validation text, and the method returns without writing the identity hash.
                ErrorLogger.throwIllegalStateValue("Pre-packaged database has an invalid schema: ", validationResult.text);
                return;
            }
        }
        SQLiteDatabase db = databaseConnection.database;
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row id 42 is replaced rather than inserted, so running this again leaves a single
        // identity row.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + this.identityHash + "')");
        switch (databaseSchemaHelper.version){
          default: {
            List list = this.callbacks;
            if (list != null) {
              for (DatabaseCallback callback : (Iterable<DatabaseCallback>) list) {
                callback.getClass();
              }
            }
          }
        }
    }

    @Override // unnamed.DatabaseConfiguration
    public final void onDowngrade(DatabaseConnection db, int oldVersion, int newVersion) throws IOException {
        // Downgrades go through the same path as upgrades, so they need a migration path from the
        // higher to the lower version or fall back to dropping tables.
        onUpgrade(db, oldVersion, newVersion);
    }

    @Override // unnamed.DatabaseConfiguration
    public final void onOpen(DatabaseConnection databaseConnection) throws IOException {
        // Checks for the identity table only; its presence decides between comparing the stored
        // hash and adopting an existing database.
        SimpleQuery query = new SimpleQuery("SELECT 1 FROM sqlite_master WHERE type = 'table' AND name='room_master_table'", (byte) 5);
        Cursor cursorS = databaseConnection.query(query);
        boolean z;
        try {
            z = cursorS.moveToFirst() && cursorS.getInt(0) != 0;
        } catch (Throwable e) {
            BitmapConverter.closeWithSuppressed(cursorS, e);
            throw e;
        }
        cursorS.close();
        DatabaseSchemaHelper databaseSchemaHelper = this.openDelegate;
        String str = this.identityHash;
        if (z) {
            query = new SimpleQuery("SELECT identity_hash FROM room_master_table WHERE id = 42 LIMIT 1", (byte) 5);
            Cursor cursorS2 = databaseConnection.query(query);
            String string;
            try {
                // With no row 42 the string stays null; neither hash equals null, so a present but
                // empty table fails the check below.
                if (cursorS2.moveToFirst()) {
                    string = cursorS2.getString(0);
                } else {
                    string = null;
                }
            } catch (Throwable e) {
                BitmapConverter.closeWithSuppressed(cursorS2, e);
                throw e;
            }
            cursorS2.close();
            // For example, with identityHash "a1" and legacyIdentityHash "b2", a stored "b2"
            // passes and a stored "c3" is reported with the expected and found values.
            if (!str.equals(string) && !this.legacyIdentityHash.equals(string)) {
                ErrorReporter.throwIllegalState(GradientHelper.concatFour("Room cannot verify the data integrity. Looks like you've changed schema but forgot to update the version number. You can simply fix this by increasing the version number. Expected identity hash: ", str, ", found: ", string));
                return;
            }
        } else {
            // Without the identity table the existing schema must validate, then the version is
            // checked and the current hash is stamped so later opens take the branch above.
            ValidationResult validationResult = databaseSchemaHelper.validateSchema(databaseConnection);
            if (!validationResult.isBinary) {
                ErrorLogger.throwIllegalStateValue("Pre-packaged database has an invalid schema: ", validationResult.text);
                return;
            }
            databaseSchemaHelper.checkVersion(databaseConnection);
            SQLiteDatabase db = databaseConnection.database;
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + str + "')");
        }
        // Only versions 0 and 1 turn on foreign key enforcement before their database object is
        // told the connection is open; versions 2, 3 and any other go straight to it.
        switch (databaseSchemaHelper.version){

          case 0: {
            // The cast must match the version; a database object of another class here would throw
            // ClassCastException.
            RoomDatabaseBase database = (SdkDatabase_Impl) databaseSchemaHelper.database;
            databaseConnection.database.execSQL("PRAGMA foreign_keys = ON");
            database.onDatabaseOpened(databaseConnection);
            break;
          }
          case 1: {
            RoomDatabaseBase database = (jp.co.weltalin.android.haas.storevisit.predict.logging.data.database.SdkDatabase_Impl) databaseSchemaHelper.database;
            databaseConnection.database.execSQL("PRAGMA foreign_keys = ON");
            database.onDatabaseOpened(databaseConnection);
            break;
          }
          case 2: {
            ((jp.co.weltalin.android.silop.data.database.SdkDatabase_Impl) databaseSchemaHelper.database).onDatabaseOpened(databaseConnection);
            break;
          }
          case 3: {
            ((jp.co.weltalin.android.haas.location.data.database.SdkDatabase_Impl) databaseSchemaHelper.database).onDatabaseOpened(databaseConnection);
            break;
          }
          default: {
            ((SharedDataDatabase_Impl) databaseSchemaHelper.database).onDatabaseOpened(databaseConnection);
          }
        }
        List list = this.callbacks;
        if (list != null) {
            // Open callbacks run after the database object has been notified, in list order.
            for (DatabaseCallback callback : (Iterable<DatabaseCallback>) list) {
                callback.onOpen(databaseConnection);
            }
        }
        // Clearing configuration here means any onUpgrade after this open sees null and takes the
        // migration-required error path.
        this.configuration = null;
    }

    @Override // unnamed.DatabaseConfiguration
    public final void onUpgrade(DatabaseConnection connection, int migrateFrom, int migrateTo) throws IOException {
        SQLiteDatabase db = connection.database;
        RoomConfiguration roomConfiguration = this.configuration;
        DatabaseSchemaHelper databaseSchemaHelper = this.openDelegate;
        if (roomConfiguration != null) {
            // When no path comes back, control falls through to the required-migration check
            // below.
            Iterable migrationPath = ClassTypes.findMigrationPath(roomConfiguration.migrationContainer, migrateFrom, migrateTo);
            if (migrationPath != null) {
                // Every version case makes the same beforeMigration call before any step runs.
                switch (databaseSchemaHelper.version){
                  case 0: {
                    MigrationHelper.beforeMigration(connection);
                    break;
                  }
                  case 1: {
                    MigrationHelper.beforeMigration(connection);
                    break;
                  }
                  case 2: {
                    MigrationHelper.beforeMigration(connection);
                    break;
                  }
                  case 3: {
                    MigrationHelper.beforeMigration(connection);
                    break;
                  }
                  default: {
                    MigrationHelper.beforeMigration(connection);
                  }
                }
                for (MigrationStep step : (Iterable<MigrationStep>) migrationPath) {
                    // Each step receives a fresh ConnectionWrapper around the same connection, and
                    // steps run in the order the path yields them.
                    step.migrate(new ConnectionWrapper(connection));
                }
                // The schema is validated only after all steps; a failed result skips checkVersion
                // and the identity write.
                ValidationResult validationResult = databaseSchemaHelper.validateSchema(connection);
                if (validationResult.isBinary) {
                    databaseSchemaHelper.checkVersion(connection);
                    db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                    db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + this.identityHash + "')");
                    return;
                }
                ErrorLogger.throwIllegalStateValue("Migration didn't properly handle: ", validationResult.text);
                return;
            }
        }
        RoomConfiguration roomConfiguration2 = this.configuration;
        // With configuration cleared, or when isMigrationRequired returns true for this pair, the
        // missing migration is reported with both version numbers, for example from 3 to 5.
        if (roomConfiguration2 == null || ClassTypes.isMigrationRequired(roomConfiguration2, migrateFrom, migrateTo)) {
            ErrorReporter.throwIllegalState(GradientHelper.formatRange(migrateFrom, migrateTo, "A migration from ", " to ", " was required but not found. Please provide the necessary Migration path via RoomDatabase.Builder.addMigration(Migration ...) or allow for destructive migrations via one of the RoomDatabase.Builder.fallbackToDestructiveMigration* methods."));
            return;
        }
        // Otherwise data is discarded: either every user table and view, or only the tables this
        // version's schema defines.
        if (roomConfiguration2.dropAllTablesAndViews) {
            SimpleQuery query = new SimpleQuery("SELECT name, type FROM sqlite_master WHERE type = 'table' OR type = 'view'", (byte) 5);
            Cursor cursorS = connection.query(query);
            MutableItemList listMarkFinished;
            try {
                MutableItemList listB = CollectionUtils2.newBuffer();
                while (cursorS.moveToNext()) {
                    String string = cursorS.getString(0);
                    string.getClass();
                    // Names starting with sqlite_ and the android_metadata table are left in
                    // place; everything else is queued with a flag saying whether its type column
                    // is view.
                    if (!TextMatching.startsWith(string, "sqlite_", false) && !string.equals("android_metadata")) {
                        Boolean isView = Equality.areEqual(cursorS.getString(1), "view");
                        listB.add(new HttpHeader(string, isView));
                    }
                }
                // The whole list is built and the cursor closed before any DROP runs, so the
                // sqlite_master scan is not read while it is being changed.
                listMarkFinished = CollectionUtils2.markFinished(listB);
            } catch (Throwable e) {
                BitmapConverter.closeWithSuppressed(cursorS, e);
                throw e;
            }
            cursorS.close();
            ListIterator listIterator = listMarkFinished.listIterator(0);
            while (true) {
                ListIteratorWrapper listIteratorWrapper = (ListIteratorWrapper) listIterator;
                if (!listIteratorWrapper.hasNext()) {
                    break;
                }
                HttpHeader httpHeader = (HttpHeader) listIteratorWrapper.next();
                String str = (String) httpHeader.name;
                // Views and tables need different DROP statements, chosen by the flag stored with
                // each name.
                if (((Boolean) httpHeader.value).booleanValue()) {
                    db.execSQL("DROP VIEW IF EXISTS " + str);
                } else {
                    db.execSQL("DROP TABLE IF EXISTS " + str);
                }
            }
        } else {
            // Each version drops only its own tables, using IF EXISTS so tables that were never
            // created are skipped.
            switch (databaseSchemaHelper.version){
              case 0: {
                connection.database.execSQL("DROP TABLE IF EXISTS `GpsTable`");
                connection.database.execSQL("DROP TABLE IF EXISTS `PredictStatePolygonTable`");
                connection.database.execSQL("DROP TABLE IF EXISTS `PredictStateAreaTable`");
                connection.database.execSQL("DROP TABLE IF EXISTS `PoiShapeInfoTable`");
                break;
              }
              case 1: {
                connection.database.execSQL("DROP TABLE IF EXISTS `GpsTable`");
                connection.database.execSQL("DROP TABLE IF EXISTS `WifiTable`");
                connection.database.execSQL("DROP TABLE IF EXISTS `BleTable`");
                connection.database.execSQL("DROP TABLE IF EXISTS `SensorTable`");
                connection.database.execSQL("DROP TABLE IF EXISTS `ActRecognitionTable`");
                connection.database.execSQL("DROP TABLE IF EXISTS `HistoryTable`");
                break;
              }
              case 2: {
                connection.database.execSQL("DROP TABLE IF EXISTS `LorraraTable`");
                break;
              }
              case 3: {
                connection.database.execSQL("DROP TABLE IF EXISTS `SensorEventTable`");
                connection.database.execSQL("DROP TABLE IF EXISTS `SecuredHaasGpsTable`");
                break;
              }
              default:{
                connection.database.execSQL("DROP TABLE IF EXISTS `shared_data`");
              }
            }
        }
        List list = this.callbacks;
        if (list != null) {
            for (DatabaseCallback callback : (Iterable<DatabaseCallback>) list) {
                callback.getClass();
            }
        }
        // Tables are recreated after either destructive branch; the migration branch returned
        // earlier and never reaches here.
        databaseSchemaHelper.createAllTables(connection);
    }
}
