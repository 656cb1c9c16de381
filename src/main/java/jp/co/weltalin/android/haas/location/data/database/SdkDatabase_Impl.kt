package jp.co.weltalin.android.haas.location.data.database

import unnamed.AutoMigrationSpec
import unnamed.DatabaseConfiguration
import unnamed.InvalidationTracker
import unnamed.Migration
import unnamed.RoomOpenHelper
import unnamed.SdkDatabaseOpenDelegate
import unnamed.SensorDao
import unnamed.SensorDao_Impl
import unnamed.SupportSQLiteDatabase
import unnamed.SupportSQLiteOpenHelper

/**
 * SDK内部で利用するRoom Database
 */
internal class SdkDatabase_Impl : SdkDatabase() {

    override val sensorDao: SensorDao
        get() = sensorDaoLazy.value

    /**
     * RoomOpenHelper checks the two hash strings against the schema recorded in the database file,
     * so they must change together with any entity change.
     */
    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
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

    /**
     * Lists the tables whose writes notify observers. A new entity table must be added here or
     * queries on it won't refresh. There are no shadow tables or views, hence the empty maps.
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

    /**
     * Must run off the main thread; assertNotMainThread throws otherwise.
     */
    override fun clearAllTables() {
        super.assertNotMainThread()
        val _db: SupportSQLiteDatabase = super.getOpenHelper().getWritableDatabase()
        try {
            super.beginTransaction()
            _db.execSQL("DELETE FROM `SensorEventTable`")
            _db.execSQL("DELETE FROM `SecuredHaasGpsTable`")
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
            // Checkpoint and VACUUM sit in finally, so they run even when a DELETE failed. VACUUM
            // is skipped while an outer transaction is still open, since SQLite rejects it inside
            // one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> =
            HashMap<Class<*>, List<Class<*>>>()
        _typeConvertersMap.put(SensorDao::class.java, SensorDao_Impl.getRequiredConverters())
        return _typeConvertersMap
    }

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec?>> {
        val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec?>> =
            HashSet<Class<out AutoMigrationSpec?>>()
        return _autoMigrationSpecsSet
    }

    override fun getAutoMigrations(autoMigrationSpecsMap: LinkedHashMap<Class<out AutoMigrationSpec?>, AutoMigrationSpec?>): List<Migration> {
        val _autoMigrations: MutableList<Migration> = ArrayList<Migration>()
        return _autoMigrations
    }

    /**
     * Built on first access to sensorDao, so every caller shares one DAO per database instance.
     */
    private val sensorDaoLazy: Lazy<SensorDao> = lazy {
        SensorDao_Impl(this)
    }
}
