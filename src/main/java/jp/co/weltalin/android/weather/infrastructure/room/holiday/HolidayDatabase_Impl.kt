/*
 * Implements the holiday database on Room at schema version 1, with one `holiday` table keyed by
 * an integer `date` and holding a non-null `name`. The open helper's delegate creates, drops,
 * validates and opens that schema. On open it stores the handle, starts invalidation tracking and
 * then forwards to registered callbacks. One DAO instance is built lazily around this database.
 */
package jp.co.weltalin.android.weather.infrastructure.room.holiday

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

class HolidayDatabase_Impl : HolidayDatabase() {
  /**
   * Built on the first holidayDao() call; the default synchronized lazy hands every caller that
   * same instance.
   */
  private val holidayDaoLazy = lazy {
    HolidayDaoImpl(this)
  }

  override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // Delegate(1) declares schema version 1, the version used for create and migrate decisions.
    val _openCallback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
      override fun createAllTables(db: SupportSQLiteDatabase) {
        // Only date forms the primary key, so two rows can't share a date.
        db.execSQL("CREATE TABLE IF NOT EXISTS `holiday` (`date` INTEGER NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`date`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Must equal the first hash passed to RoomOpenHelper below, which Room compares against
        // this row on open.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1def57442087cd2ed2680e0d2ac6f826')")
      }

      override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `holiday`")
        // mCallbacks is null when no callback was registered, and the loop then does nothing.
        val sam: List<RoomDatabase.Callback>? = mCallbacks
        if (sam != null) {
          for (_item in sam) {
            _item.onDestructiveMigration(db)
          }
        }
      }

      override fun onCreate(db: SupportSQLiteDatabase) {
        val sam: List<RoomDatabase.Callback>? = mCallbacks
        if (sam != null) {
          for (_item in sam) {
            _item.onCreate(db)
          }
        }
      }

      override fun onOpen(db: SupportSQLiteDatabase) {
        // Assigned before the tracker starts and before callbacks run, so both see the opened
        // database.
        mDatabase = db
        internalInitInvalidationTracker(db)
        val sam: List<RoomDatabase.Callback>? = mCallbacks
        if (sam != null) {
          for (_item in sam) {
            _item.onOpen(db)
          }
        }
      }

      override fun onPreMigrate(db: SupportSQLiteDatabase) {
        // Removes FTS sync triggers before any migration step runs.
        dropFtsSyncTriggers(db)
      }

      override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        // Both columns are non-null with no default; date sits at primary key position 1, and name
        // at 0, meaning it is not in the key.
        val _columnsHoliday: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(2)
        _columnsHoliday.put("date", TableInfo.Column("date", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsHoliday.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysHoliday: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesHoliday: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoHoliday: TableInfo = TableInfo("holiday", _columnsHoliday, _foreignKeysHoliday,
            _indicesHoliday)
        val _existingHoliday: TableInfo = TableInfo.read(db, "holiday")
        // A mismatch fails validation with a message printing the expected and found layouts.
        if (!_infoHoliday.equals(_existingHoliday)) {
          return RoomOpenHelper.ValidationResult(false, """
              |holiday(jp.co.weltalin.android.weather.infrastructure.room.holiday.HolidayEntity).
              | Expected:
              |""".trimMargin() + _infoHoliday + """
              |
              | Found:
              |""".trimMargin() + _existingHoliday)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "1def57442087cd2ed2680e0d2ac6f826", "5de02573ef06dfb2ffbdc2df94499bfb")
    val _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build()
    val _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  /**
   * Watches only `holiday`, with no shadow tables or views mapped.
   */
  override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(this, HashMap<String, String>(0), HashMap<String, Set<String>>(0), "holiday")

  public override fun clearAllTables() {
    // Throws on the main thread, since all the work below blocks on disk.
    super.assertNotMainThread()
    val _db = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      _db.execSQL("DELETE FROM `holiday`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // Runs in finally, so the write-ahead log is checkpointed into the main file even if the
      // delete failed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // SQLite rejects VACUUM inside a transaction, so an outer transaction still open skips
      // compaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    // An empty list means HolidayDao needs no type converters.
    _typeConvertersMap.put(HolidayDao::class.java, emptyList())
    return _typeConvertersMap
  }

  /**
   * No auto-migration specs or auto migrations are declared for this database.
   */
  override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  override fun holidayDao(): HolidayDao = holidayDaoLazy.value
}
