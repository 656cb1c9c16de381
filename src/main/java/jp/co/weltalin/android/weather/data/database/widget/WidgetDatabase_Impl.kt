/*
 * Concrete Room database for the widget schema. createOpenHelper wraps a delegate that creates,
 * drops and validates the `widget` table, plus a helper built by the configured factory. When the
 * database opens, the delegate stores the connection, starts the invalidation tracker and runs
 * callbacks. The DAO is built once, on first use, and clearAllTables wipes rows and then compacts
 * the file.
 */
package jp.co.weltalin.android.weather.data.database.widget

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase

@Suppress("unused", "ClassName")
class WidgetDatabase_Impl : WidgetDatabase() {
    /**
     * lazy builds the DAO on the first widgetDao call and returns the same instance afterwards.
     */
    private val _widgetDao = lazy { WidgetDao_Impl(this) }

    override fun widgetDao(): WidgetDao = _widgetDao.value

    /**
     * The rows are deleted inside a transaction. Space is reclaimed in finally, so the cleanup
     * also runs if the delete throws.
     */
    override fun clearAllTables() {
        super.assertNotMainThread()
        val _db = super.openHelper.writableDatabase
        try {
            super.beginTransaction()
            _db.execSQL("DELETE FROM `widget`")
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            // VACUUM cannot run inside a transaction, so it is skipped while a caller's outer
            // transaction is still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap = mutableMapOf<String, String>()
        val _viewTables = mutableMapOf<String, Set<String>>()
        // Only `widget` is tracked, with no shadow or view tables, so change notifications come
        // from that table alone.
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "widget")
    }

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // The delegate version 2 matches the @Database version on WidgetDatabase.
        val _openCallback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(2) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                // This DDL matches the `_new_widget` table built by MIGRATION_1_2, so fresh
                // installs and migrated databases end up with the same schema and both pass
                // onValidateSchema.
                db.execSQL("CREATE TABLE IF NOT EXISTS `widget` (`id` INTEGER NOT NULL, `area_id` TEXT NOT NULL, `type` INTEGER NOT NULL, `design` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // The identity hash is stored in room_master_table, so later opens can compare it
                // with the hash passed to RoomOpenHelper.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e6a845ba33872d8fa8245a1a42c53488')")
            }

            override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `widget`")
                // After the table is dropped, each registered callback gets
                // onDestructiveMigration.
                val _callbacks = mCallbacks
                if (_callbacks != null) {
                    for (_callback in _callbacks) {
                        _callback.onDestructiveMigration(db)
                    }
                }
            }

            override fun onCreate(db: SupportSQLiteDatabase) {
                val _callbacks = mCallbacks
                if (_callbacks != null) {
                    for (_callback in _callbacks) {
                        _callback.onCreate(db)
                    }
                }
            }

            override fun onOpen(db: SupportSQLiteDatabase) {
                // The connection is stored before the tracker and callbacks run, so they can use
                // the opened database.
                mDatabase = db
                internalInitInvalidationTracker(db)
                val _callbacks = mCallbacks
                if (_callbacks != null) {
                    for (_callback in _callbacks) {
                        _callback.onOpen(db)
                    }
                }
            }

            override fun onPreMigrate(db: SupportSQLiteDatabase) {
                dropFtsSyncTriggers(db)
            }

            override fun onPostMigrate(db: SupportSQLiteDatabase) {
            }

            // The expected table is built column by column; for example, `id` is a non-null
            // INTEGER at primary-key position 1 and `area_id` is non-null TEXT. If a migration
            // left `design` as TEXT, the equals check fails and the message lists both schemas.
            override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                val _columnsWidget = HashMap<String, TableInfo.Column>(4)
                _columnsWidget["id"] = TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
                _columnsWidget["area_id"] = TableInfo.Column("area_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columnsWidget["type"] = TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columnsWidget["design"] = TableInfo.Column("design", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                val _foreignKeysWidget = HashSet<TableInfo.ForeignKey>(0)
                val _indicesWidget = HashSet<TableInfo.Index>(0)
                val _infoWidget = TableInfo("widget", _columnsWidget, _foreignKeysWidget, _indicesWidget)
                val _existingWidget = TableInfo.read(db, "widget")
                if (!_infoWidget.equals(_existingWidget)) {
                    return RoomOpenHelper.ValidationResult(false, "widget(jp.co.weltalin.android.weather.data.database.widget.WidgetEntity).\n" +
                            " Expected:\n" + _infoWidget + "\n" +
                            " Found:\n" + _existingWidget)
                }
                return RoomOpenHelper.ValidationResult(true, null)
            }
        }, "e6a845ba33872d8fa8245a1a42c53488", "d55ecd166d58483a56f90be8dac6e9f9")
        val _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
        return config.sqliteOpenHelperFactory.create(_sqliteConfig)
    }

    /**
     * The empty list means Room adds no automatic migrations for this database.
     */
    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val _autoMigrations = ArrayList<Migration>()
        return _autoMigrations
    }

    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap = HashMap<Class<*>, List<Class<*>>>()
        // The only entry is keyed by WidgetDao's class, with the converter list that
        // WidgetDao_Impl reports.
        _typeConvertersMap[WidgetDao::class.java] = WidgetDao_Impl.getRequiredConverters()
        return _typeConvertersMap
    }

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet = HashSet<Class<out AutoMigrationSpec>>()
        return _autoMigrationSpecsSet
    }
}
