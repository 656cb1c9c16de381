/*
 * Implements the registered-area database for Room at schema version 3. createOpenHelper supplies
 * a delegate that creates, drops, opens and validates the single registered_area table.
 * createInvalidationTracker watches only that table. The DAO is created once, on demand. On open,
 * the live connection is stored and the invalidation tracker is initialised before any registered
 * callbacks see the database. Migrations supplied by this class come solely from
 * getAutoMigrations.
 */
package jp.co.weltalin.android.weather.data.database.area

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

/**
 * 登録地点データベースクラスです。
 */

  class RegisteredAreaDatabase_Impl : RegisteredAreaDatabase() {
    /**
     * Being lazy, the DAO is built on the first getRegisteredAreaDao call and the same instance is
     * returned afterwards.
     */
    private val _registeredAreaDao: Lazy<RegisteredAreaDao> = lazy {
        RegisteredAreaDao_Impl(this)
    }

  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The 3 is the schema version. Room compares the identity hash passed below with the one
    // stored in room_master_table when it opens the database.
    val _openCallback: RoomOpenHelper = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(3) {
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        // Creates the table for a fresh install, and the master row records which schema produced
        // it.
        db.execSQL("CREATE TABLE IF NOT EXISTS `registered_area` (`id` TEXT NOT NULL, `ordinal` INTEGER NOT NULL, `jis_code` TEXT NOT NULL, `display_name` TEXT NOT NULL, `city_name` TEXT NOT NULL, `latitude` TEXT NOT NULL, `longitude` TEXT NOT NULL, `landmark` INTEGER NOT NULL, `link` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '980003cbb09402ad2bbe66d9856de2e9')")
      }

      // Used on destructive migration: the table is dropped and each registered callback is told
      // so.
      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `registered_area`")
        // mCallbacks is null when no callbacks were registered, which is why every loop over it is
        // guarded.
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onDestructiveMigration(db)
          }
        }
      }

      public override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onCreate(db)
          }
        }
      }

      public override fun onOpen(db: SupportSQLiteDatabase) {
        // The connection is stored first because the invalidation tracker initialised next works
        // on this database.
        mDatabase = db
        internalInitInvalidationTracker(db)
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onOpen(db)
          }
        }
      }

      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
        // Removes any full-text-search sync triggers before migration steps run.
        dropFtsSyncTriggers(db)
      }

      public override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      // Builds the expected table description from the entity and compares it with what SQLite
      // reports for the existing table. Column id is primary key position 1, and the others are 0
      // because they are not part of the key.
      public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val _columnsRegisteredArea: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(9)
        _columnsRegisteredArea.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRegisteredArea.put("ordinal", TableInfo.Column("ordinal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRegisteredArea.put("jis_code", TableInfo.Column("jis_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRegisteredArea.put("display_name", TableInfo.Column("display_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRegisteredArea.put("city_name", TableInfo.Column("city_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRegisteredArea.put("latitude", TableInfo.Column("latitude", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRegisteredArea.put("longitude", TableInfo.Column("longitude", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRegisteredArea.put("landmark", TableInfo.Column("landmark", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRegisteredArea.put("link", TableInfo.Column("link", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysRegisteredArea: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesRegisteredArea: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoRegisteredArea: TableInfo = TableInfo("registered_area", _columnsRegisteredArea,
            _foreignKeysRegisteredArea, _indicesRegisteredArea)
        val _existingRegisteredArea: TableInfo = TableInfo.read(db, "registered_area")
        // Any difference fails validation, for example a column stored as TEXT where INTEGER is
        // expected. The message then carries both descriptions.
        if (!_infoRegisteredArea.equals(_existingRegisteredArea)) {
          return RoomOpenHelper.ValidationResult(false,
              "registered_area(jp.co.weltalin.android.weather.data.database.area.RegisteredAreaEntity).\n" +
                  " Expected:\n" + _infoRegisteredArea + "\n" + " Found:\n" + _existingRegisteredArea)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "980003cbb09402ad2bbe66d9856de2e9", "85904ae083670096f6c7acd36b59fd71")
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
        SupportSQLiteOpenHelper.Configuration(config.context, config.name, _openCallback, false, false)
    return config.sqliteOpenHelperFactory.create(_sqliteConfig)
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    // With no shadow tables or views, registered_area is the only table whose changes notify
    // observers.
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "registered_area")
  }

  public override fun clearAllTables() {
    // Refused on the main thread because the delete, checkpoint and vacuum below do blocking disk
    // work.
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      _db.execSQL("DELETE FROM `registered_area`")
      super.setTransactionSuccessful()
    } finally {
      // Ending the transaction in finally rolls back the delete if it threw. The checkpoint then
      // flushes the write-ahead log so that VACUUM can reclaim space.
      super.endTransaction()
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  public override fun getRegisteredAreaDao(): RegisteredAreaDao = _registeredAreaDao.value

  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    // The DAO requires no type converters, so its list is empty.
    _typeConvertersMap.put(RegisteredAreaDao::class.java, emptyList<Class<Any>>())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

    /**
     * The given specs are ignored; this always returns the single RegisteredAreaAutoMigration.
     */
    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
      val autoMigrations: MutableList<Migration> = mutableListOf()
      autoMigrations.add(RegisteredAreaAutoMigration())
      return autoMigrations
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }
}
