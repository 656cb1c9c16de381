/*
 * Implements the Room database declared by SdkDatabase for the tables SensorEventTable and
 * SecuredHaasGpsTable. Room calls createOpenHelper with the builder's configuration, and the
 * RoomOpenHelper wired in there drives SdkDatabaseOpenDelegate, which receives this instance. Each
 * DAO is built lazily, once per database object. Auto-migration hooks return empty collections, so
 * no automatic migrations apply.
 */
package jp.co.weltalin.android.haas.location.data.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import unnamed.SdkDatabaseOpenDelegate

/**
 * SDK内部で利用するRoom Database
 */
internal class SdkDatabase_Impl : SdkDatabase() {

    override val sensorEventDao: SensorEventDao
        get() = sensorEventDaoLazy.value

    override val secureHaasGpsDao: SecureHaasGpsDao
        get() = secureHaasGpsDaoLazy.value

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // The factory comes from the configuration, so the builder chooses the SQLite
        // implementation. RoomOpenHelper compares the two hash arguments with the schema identity
        // stored in the database file.
        val _openHelper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(
                RoomOpenHelper(
                    config,
                    SdkDatabaseOpenDelegate(this),
                    "139ca6f703cff6d787c7f343ff154be6",
                    "c65ed0b7dc55c2d72a8ec0ac20d429dd"
                )
            ).build()
        )
        return _openHelper
    }

    /** Called by the open delegate once the database is open: starts the invalidation tracker. */
    fun onOpen(db: SupportSQLiteDatabase) {
        internalInitInvalidationTracker(db)
    }

    /**
     * Empty maps mean no shadow tables or views are known. Only the two named tables are watched
     * for changes.
     */
    override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
        val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
        return InvalidationTracker(
            this,
            _shadowTablesMap,
            _viewTables,
            "SensorEventTable",
            "SecuredHaasGpsTable"
        )
    }

    override fun clearAllTables() {
        // Throws when called on the main thread, because the deletes and VACUUM below block on
        // disk work.
        super.assertNotMainThread()
        val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
        try {
            // Both deletes share one transaction, so a failure on the second table rolls back the
            // first as well.
            super.beginTransaction()
            _db.execSQL("DELETE FROM `SensorEventTable`")
            _db.execSQL("DELETE FROM `SecuredHaasGpsTable`")
            super.setTransactionSuccessful()
        } finally {
            // Runs even if a delete throws. The full checkpoint then writes the write-ahead log
            // back into the main database file.
            super.endTransaction()
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            // SQLite rejects VACUUM inside a transaction, so it is skipped while an outer
            // transaction is still open on this connection.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> =
            HashMap<Class<*>, List<Class<*>>>()
        // Pairs each DAO interface with the converter classes its generated implementation
        // declares, so Room can check that they were supplied.
        _typeConvertersMap.put(SensorEventDao::class.java, SensorEventDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(SecureHaasGpsDao::class.java, SecureHaasGpsDao_Impl.getRequiredConverters())
        return _typeConvertersMap
    }

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> =
            HashSet<Class<out AutoMigrationSpec>>()
        return _autoMigrationSpecsSet
    }

    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val _autoMigrations: MutableList<Migration> = ArrayList<Migration>()
        return _autoMigrations
    }

    /**
     * Built on first access, so every caller shares one DAO per database instance.
     */
    private val sensorEventDaoLazy: Lazy<SensorEventDao> = lazy {
        SensorEventDao_Impl(this)
    }

    private val secureHaasGpsDaoLazy: Lazy<SecureHaasGpsDao> = lazy {
        SecureHaasGpsDao_Impl(this)
    }
}
