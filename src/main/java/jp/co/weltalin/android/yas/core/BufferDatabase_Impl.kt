/*
 * Room database implementation with a single logs table of buffered entries. createOpenHelper
 * builds a RoomOpenHelper whose delegate creates the table and its process_state index, checks the
 * live table against the expected schema, and forwards create, open and destructive-migration
 * events to registered callbacks. The open helper itself comes from the configured factory.
 * clearAllTables empties the table and compacts the file, and getBufferDao lazily creates one
 * BufferDaoImpl shared by all callers.
 */
package jp.co.weltalin.android.yas.core

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.DBUtil
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import java.util.Arrays
import java.util.Collections

internal class BufferDatabase_Impl : BufferDatabase() {
    /**
     * Volatile, so a DAO published under the lock in getBufferDao is seen by threads that read it
     * without locking.
     */
    @Volatile
    private var logDao: BufferDaoImpl? = null

    public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // Delegate version 1 is the schema version; RoomOpenHelper compares it with the file's
        // version to decide whether to create, migrate or rebuild.
        val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
            public override fun createAllTables(db: SupportSQLiteDatabase) {
                // id auto-increments, log may be null, and process_state and created_date are
                // required integers.
                db.execSQL("CREATE TABLE IF NOT EXISTS `logs` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `log` TEXT, `process_state` INTEGER NOT NULL, `created_date` INTEGER NOT NULL)")
                // Lets queries that filter on process_state avoid a full table scan.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_logs_process_state` ON `logs` (`process_state`)")
                // Room's bookkeeping table; the row written next records the schema identity hash
                // that RoomOpenHelper compares on later opens.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3003e619953ce889cb0bdb74ebb65db9')")
            }

            public override fun dropAllTables(db: SupportSQLiteDatabase) {
                // Runs when Room rebuilds the database destructively; after logs is dropped, each
                // registered callback is told, so it can react to the lost data.
                db.execSQL("DROP TABLE IF EXISTS `logs`")
                val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
                if (_callbacks != null) {
                    for (_callback: Int in _callbacks.indices) {
                        _callbacks[_callback].onDestructiveMigration(db)
                    }
                }
            }

            public override fun onCreate(db: SupportSQLiteDatabase) {
                // Runs when the database file is first created, after createAllTables, and
                // forwards the event to each registered callback.
                val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
                if (_callbacks != null) {
                    for (_callback: Int in _callbacks.indices) {
                        _callbacks[_callback].onCreate(db)
                    }
                }
            }

            public override fun onOpen(db: SupportSQLiteDatabase) {
                // The open database is stored and the invalidation tracker set up before the
                // callbacks run, so a callback can already use the database.
                mDatabase = db
                internalInitInvalidationTracker(db)
                val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
                if (_callbacks != null) {
                    for (_callback: Int in _callbacks.indices) {
                        _callbacks[_callback].onOpen(db)
                    }
                }
            }

            public override fun onPreMigrate(db: SupportSQLiteDatabase) {
                // Removes any full-text-search sync triggers before migration steps run.
                DBUtil.dropFtsSyncTriggers(db)
            }

            public override fun onPostMigrate(db: SupportSQLiteDatabase) {
            }

            public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                // Expected logs schema; the Column arguments are name, type, not-null, primary key
                // position, default value and origin, so id is the only primary key column.
                val _columnsLogs: MutableMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(4)
                _columnsLogs.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
                _columnsLogs.put("log", TableInfo.Column("log", "TEXT", false, 0, null, 1))
                _columnsLogs.put("process_state", TableInfo.Column("process_state", "INTEGER", true, 0, null, 1))
                _columnsLogs.put("created_date", TableInfo.Column("created_date", "INTEGER", true, 0, null, 1))
                val _foreignKeysLogs: MutableSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
                val _indicesLogs: MutableSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
                // Non-unique ascending index on process_state, matching the one created in
                // createAllTables.
                _indicesLogs.add(
                    TableInfo.Index(
                        "index_logs_process_state",
                        false,
                        Arrays.asList<String>("process_state"),
                        Arrays.asList<String>("ASC")))
                val _info: TableInfo = TableInfo("logs", _columnsLogs, _foreignKeysLogs, _indicesLogs)
                val _existing: TableInfo = TableInfo.read(db, "logs")
                // Any difference between the expected and actual table, such as a missing column
                // or index, fails validation with a message showing both, and Room then refuses to
                // open the database.
                if (!_info.equals(other = _existing)) {
                    val tmp: String = "logs(jp.co.weltalin.android.yas.core.BufferLogs).\n" +
                            " Expected:\n" + _info + "\n" +
                            " Found:\n" + _existing
                    return RoomOpenHelper.ValidationResult(false, tmp)
                }
                return RoomOpenHelper.ValidationResult(true, null)
            }
        }, "3003e619953ce889cb0bdb74ebb65db9",
            "372ae7a7567db603edca64abe8850816")

        val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
            SupportSQLiteOpenHelper.Configuration(config.context, config.name, _openCallback, false, false)
        return config.sqliteOpenHelperFactory.create(_sqliteConfig)
    }

    public override fun createInvalidationTracker(): InvalidationTracker {
        // There are no FTS shadow tables or views, so only logs is tracked for change
        // notifications.
        val _shadowTablesMap: MutableMap<String, String> = HashMap<String, String>(0)
        val _viewTables: MutableMap<String, MutableSet<String>> = HashMap<String, MutableSet<String>>(0)
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "logs")
    }

    public override fun clearAllTables() {
        // Deleting rows is blocking database work, so calls on the main thread are rejected.
        super.assertNotMainThread()
        val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
        try {
            // The delete runs in a transaction, and endTransaction in finally closes it even if
            // the delete throws.
            super.beginTransaction()
            _db.execSQL("DELETE FROM `logs`")
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
            // A full WAL checkpoint writes pending log pages into the main file so that VACUUM can
            // then shrink it.
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            // VACUUM cannot run inside a transaction, so it is skipped while the caller still
            // holds an outer one.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: MutableMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
        // The DAO needs no type converters.
        _typeConvertersMap.put(BufferDao::class.java, Collections.emptyList<Class<*>>())
        return _typeConvertersMap
    }

    /**
     * There are no auto-migrations for this schema version, so both this method and the next one
     * return empty collections.
     */
    override fun getRequiredAutoMigrationSpecs(): MutableSet<Class<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet: MutableSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
        return _autoMigrationSpecsSet
    }

    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val _autoMigrations: MutableList<Migration> = ArrayList<Migration>()
        return _autoMigrations
    }

    public override fun getBufferDao(): BufferDao {
        // Double-checked locking: the fast path reads the volatile field without locking, and the
        // second null check inside synchronized ensures that only one BufferDaoImpl is created
        // when threads race.
        if (logDao != null) {
            return logDao!!
        } else {
            synchronized(lock = this) {
                if (logDao == null) {
                    logDao = BufferDaoImpl(this)
                }
                return logDao!!
            }
        }
    }
}
