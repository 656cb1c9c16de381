/*
 * Builds and runs the SQLite database behind SdkDatabase. createOpenHelper wires a RoomOpenHelper
 * delegate that creates, drops, checks and opens the schema, and passes each lifecycle event on to
 * any registered callbacks. onOpen stores the opened database and starts the invalidation tracker
 * from createInvalidationTracker, so table-change tracking depends on a database having been
 * opened. clearAllTables empties the table in a transaction, then checkpoints and vacuums the
 * file. getLorraraDsbDao creates the DAO on first use and returns that same instance on every
 * later call.
 */
package jp.co.weltalin.android.haas.lorrara.data.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper

import androidx.room.migration.Migration

import androidx.room.util.DBUtil
import androidx.room.util.TableInfo

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

import java.util.Arrays
import java.util.HashMap
import java.util.HashSet

/**
 * Room implementation of SdkDatabase at schema version 4, holding the single table LorraraDsbTable.
 */
internal class SdkDatabase_Impl : SdkDatabase() {
    /**
     * Volatile so that the unlocked first read in getLorraraDsbDao sees an instance fully published
     * by another thread.
     */
    @Volatile
    private var _lorraraDsbDao: LorraraDsbDao? = null

    override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap = HashMap<String, String>(0)
        val _viewTables = HashMap<String, Set<String>>(0)
        // Only LorraraDsbTable is observed. There are no shadow or view tables, so both maps stay
        // empty.
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "LorraraDsbTable")
    }

    /**
     * The delete and its commit run in one transaction. The finally block runs the checkpoint even
     * when the delete throws.
     */
    override fun clearAllTables() {
        super.assertNotMainThread()
        val _db = super.getOpenHelper().getWritableDatabase()
        try {
            super.beginTransaction()
            _db.execSQL("DELETE FROM `LorraraDsbTable`")
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
            // The checkpoint runs only after the transaction has ended, so the deleted rows are
            // written from the WAL into the main file before VACUUM compacts it.
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            // SQLite rejects VACUUM inside a transaction. When this call is nested in a caller's
            // open transaction, the vacuum is skipped and only the rows are deleted.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    override fun createOpenHelper(configuration: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // The delegate declares schema version 4. The first hash passed below must equal the
        // identity_hash stored in room_master_table, because RoomOpenHelper compares the two when
        // the database is opened.
        val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(configuration, object : RoomOpenHelper.Delegate(4) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                // AUTOINCREMENT keeps SQLite from reusing the id of a deleted row. Every column is
                // NOT NULL, which onValidateSchema must mirror.
                db.execSQL("CREATE TABLE IF NOT EXISTS `LorraraDsbTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dataset` TEXT NOT NULL, `sdkVersion` TEXT NOT NULL, `encoded` TEXT NOT NULL, `data` TEXT NOT NULL, `serviceKey` TEXT NOT NULL, `time` INTEGER NOT NULL, `keyVersion` TEXT NOT NULL)")
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // This hash must stay identical to the one passed to RoomOpenHelper, or later
                // opens fail the identity check.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'baebe9bcc59083f54dd41f899cc3380d')")
            }

            // Used for destructive migration. The table is dropped first, and each callback's
            // onDestructiveMigration then sees the database already emptied.
            override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `LorraraDsbTable`")
                // mCallbacks is null when no callbacks were registered. In that case the table is
                // dropped and nothing is notified.
                val _callbacks = this@SdkDatabase_Impl.mCallbacks
                if (_callbacks != null) {
                    val size = _callbacks.size
                    var i = 0
                    while (i < size) {
                        _callbacks.get(i).onDestructiveMigration(db)
                        i++
                    }
                }
            }

            // Runs after createAllTables on a fresh database and only notifies callbacks. All
            // schema setup happens in createAllTables.
            override fun onCreate(db: SupportSQLiteDatabase) {
                val _callbacks = this@SdkDatabase_Impl.mCallbacks
                if (_callbacks != null) {
                    val size = _callbacks.size
                    var i = 0
                    while (i < size) {
                        _callbacks.get(i).onCreate(db)
                        i++
                    }
                }
            }

            override fun onOpen(db: SupportSQLiteDatabase) {
                // mDatabase is set before the tracker is started and before callbacks run, so each
                // callback's onOpen sees a fully initialised database.
                this@SdkDatabase_Impl.mDatabase = db
                this@SdkDatabase_Impl.internalInitInvalidationTracker(db)
                val _callbacks = this@SdkDatabase_Impl.mCallbacks
                if (_callbacks != null) {
                    val size = _callbacks.size
                    var i = 0
                    while (i < size) {
                        _callbacks.get(i).onOpen(db)
                        i++
                    }
                }
            }

            override fun onPreMigrate(db: SupportSQLiteDatabase) {
                // Removes FTS sync triggers before any migration. onPostMigrate re-adds nothing,
                // which fits this schema because it has no FTS tables.
                DBUtil.dropFtsSyncTriggers(db)
            }

            override fun onPostMigrate(db: SupportSQLiteDatabase) {
            }

            // Builds the expected table description and compares it with the one read from the
            // open database. Any difference in a column's name, type, nullability or key position
            // returns false. The message prints both versions so the mismatch can be seen.
            override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                val _columnsLorraraDsbTable = HashMap<String, TableInfo.Column>(8)
                // A primary-key position of 1 marks id as the sole key column, and 0 marks the
                // other columns as outside the key. The true flags mirror the NOT NULL constraints
                // in createAllTables.
                _columnsLorraraDsbTable.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsLorraraDsbTable.put("dataset", TableInfo.Column("dataset", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsLorraraDsbTable.put("sdkVersion", TableInfo.Column("sdkVersion", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsLorraraDsbTable.put("encoded", TableInfo.Column("encoded", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsLorraraDsbTable.put("data", TableInfo.Column("data", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsLorraraDsbTable.put("serviceKey", TableInfo.Column("serviceKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsLorraraDsbTable.put("time", TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsLorraraDsbTable.put("keyVersion", TableInfo.Column("keyVersion", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                // Both sets are empty because the table declares no foreign keys or indices.
                // Adding either to the CREATE statement needs a matching entry here, or validation
                // fails.
                val _foreignKeysLorraraDsbTable = HashSet<TableInfo.ForeignKey>(0)
                val _indicesLorraraDsbTable = HashSet<TableInfo.Index>(0)
                val _infoLorraraDsbTable = TableInfo("LorraraDsbTable", _columnsLorraraDsbTable, _foreignKeysLorraraDsbTable, _indicesLorraraDsbTable)
                val _existingLorraraDsbTable = TableInfo.read(db, "LorraraDsbTable")
                if (!_infoLorraraDsbTable.equals(_existingLorraraDsbTable)) {
                    return RoomOpenHelper.ValidationResult(false, "LorraraDsbTable(jp.co.weltalin.android.haas.lorrara.data.database.LorraraDsbTable).\n Expected:\n" +
                            _infoLorraraDsbTable + "\n Found:\n" + _existingLorraraDsbTable)
                }
                return RoomOpenHelper.ValidationResult(true, null)
            }
        }, "baebe9bcc59083f54dd41f899cc3380d", "122d14794c156e4ba77f850ac1d54b9f")
        // The database file takes its name from configuration.name. SupportSQLiteOpenHelper treats
        // a null name as an in-memory database.
        val _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build()
        val _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig)
        return _helper
    }

    /**
     * No auto-migrations are declared, so version changes rely only on migrations supplied through
     * the configuration.
     */
    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<Any>, Any>): List<Migration> {
        return Arrays.asList()
    }

    override fun getRequiredAutoMigrationSpecs(): Set<Class<Any>> {
        val _autoMigrationSpecsSet = HashSet<Class<Any>>()
        return _autoMigrationSpecsSet
    }

    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap = HashMap<Class<*>, List<Class<*>>>()
        // Registers the converter classes that the DAO implementation requires under the DAO's
        // class.
        _typeConvertersMap.put(LorraraDsbDao::class.java, LorraraDsbDao_Impl.getRequiredConverters())
        return _typeConvertersMap
    }

    /**
     * Double-checked locking: the unlocked read returns quickly once the DAO exists. The second
     * null check inside the lock stops two threads from each creating an instance.
     */
    override fun getLorraraDsbDao(): LorraraDsbDao {
        if (_lorraraDsbDao != null) {
            return _lorraraDsbDao!!
        } else {
            synchronized(this) {
                if (_lorraraDsbDao == null) {
                    _lorraraDsbDao = LorraraDsbDao_Impl(this)
                }
                return _lorraraDsbDao!!
            }
        }
    }
}
