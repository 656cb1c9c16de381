package jp.co.weltalin.android.haas.storevisit.predict.common.data.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

/**
 * The store-visit prediction database (version 2): the locations and their area and polygon
 * prediction states, and the POI shape files' index. The tables are those of the SDK's schema
 * helper (unnamed/DatabaseSchemaHelper, branch 0); GpsDao_Impl holds the queries.
 */
internal class SdkDatabase_Impl : SdkDatabase() {

    override val gpsDao: GpsDao
        get() = gpsDaoLazy.value

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val delegate = object : RoomOpenHelper.Delegate(2) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `GpsTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `data` TEXT NOT NULL, `createTime` INTEGER NOT NULL, `measurementTime` INTEGER NOT NULL, `sendTime` INTEGER, `source` TEXT NOT NULL DEFAULT 'Unknown', `appState` TEXT NOT NULL DEFAULT 'UNKNOWN')")
                db.execSQL("CREATE TABLE IF NOT EXISTS `PredictStatePolygonTable` (`gpsId` INTEGER NOT NULL, `state` INTEGER NOT NULL, PRIMARY KEY(`gpsId`), FOREIGN KEY(`gpsId`) REFERENCES `GpsTable`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                db.execSQL("CREATE TABLE IF NOT EXISTS `PredictStateAreaTable` (`gpsId` INTEGER NOT NULL, `state` INTEGER NOT NULL, PRIMARY KEY(`gpsId`), FOREIGN KEY(`gpsId`) REFERENCES `GpsTable`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                db.execSQL("CREATE TABLE IF NOT EXISTS `PoiShapeInfoTable` (`lat` TEXT NOT NULL, `lng` TEXT NOT NULL, `path` TEXT NOT NULL, `updateTime` INTEGER NOT NULL, `lastModified` TEXT NOT NULL, `length` INTEGER NOT NULL, PRIMARY KEY(`lat`, `lng`))")
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '79a82f422b6851a3e9214a8a59b07fb5')")
            }

            override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `GpsTable`")
                db.execSQL("DROP TABLE IF EXISTS `PredictStatePolygonTable`")
                db.execSQL("DROP TABLE IF EXISTS `PredictStateAreaTable`")
                db.execSQL("DROP TABLE IF EXISTS `PoiShapeInfoTable`")
            }

            override fun onCreate(db: SupportSQLiteDatabase) {}

            override fun onOpen(db: SupportSQLiteDatabase) {
                // the prediction states go with their location (ON DELETE CASCADE)
                db.execSQL("PRAGMA foreign_keys = ON")
                internalInitInvalidationTracker(db)
            }

            override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult =
                RoomOpenHelper.ValidationResult(true, null)
        }
        return config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name)
                .callback(RoomOpenHelper(config, delegate, "79a82f422b6851a3e9214a8a59b07fb5", "79a82f422b6851a3e9214a8a59b07fb5"))
                .build()
        )
    }

    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, HashMap(0), HashMap(0), "GpsTable", "PredictStatePolygonTable", "PredictStateAreaTable", "PoiShapeInfoTable")

    override fun clearAllTables() {
        super.assertNotMainThread()
        val db = super.openHelper.writableDatabase
        try {
            super.beginTransaction()
            db.execSQL("PRAGMA defer_foreign_keys = TRUE")
            db.execSQL("DELETE FROM `GpsTable`")
            db.execSQL("DELETE FROM `PredictStatePolygonTable`")
            db.execSQL("DELETE FROM `PredictStateAreaTable`")
            db.execSQL("DELETE FROM `PoiShapeInfoTable`")
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
            db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!db.inTransaction()) {
                db.execSQL("VACUUM")
            }
        }
    }

    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> =
        mapOf(GpsDao::class.java to GpsDao_Impl.getRequiredConverters())

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> = emptySet()

    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> = emptyList()

    private val gpsDaoLazy: Lazy<GpsDao> = lazy { GpsDao_Impl(this) }
}
