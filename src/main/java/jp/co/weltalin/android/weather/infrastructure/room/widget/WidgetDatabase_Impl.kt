/*
 * Implements the widget database on Room at schema version 1, with one `widget` table keyed by
 * integer `id` and holding non-null `area_id` text plus integer `type` and `design`.
 * createOpenHelper chains the helper configuration and the schema delegate in one expression. The
 * delegate creates or drops the table and checks its layout. On open it records the handle, starts
 * tracking and runs callbacks, while clearAllTables empties the table and compacts the file.
 */
package jp.co.weltalin.android.weather.infrastructure.room.widget

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

class WidgetDatabase_Impl : WidgetDatabase() {
  /**
   * Created once on first widgetDao() access and shared, guarded by lazy's default
   * synchronization.
   */
  private val widgetDaoLazy = lazy {
    WidgetDaoImpl(this)
  }

  /**
   * The helper is named from config.name and built by the configuration's factory, with
   * RoomOpenHelper as its callback, so each open passes through the delegate below.
   */
  public override
      fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper =
      config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
    public override fun createAllTables(db: SupportSQLiteDatabase) {
      // id alone is the primary key, and every column is NOT NULL, so an insert needs all four
      // values.
      db.execSQL("CREATE TABLE IF NOT EXISTS `widget` (`id` INTEGER NOT NULL, `area_id` TEXT NOT NULL, `type` INTEGER NOT NULL, `design` INTEGER NOT NULL, PRIMARY KEY(`id`))")
      db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
      // Writes the identity hash at row 42; Room checks it against the first hash argument on
      // open.
      db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e6a845ba33872d8fa8245a1a42c53488')")
    }

    public override fun dropAllTables(db: SupportSQLiteDatabase) {
      db.execSQL("DROP TABLE IF EXISTS `widget`")
      // Skipped when no callbacks are registered; otherwise each one hears of the destructive
      // migration after the drop.
      val _callbacks = mCallbacks
      if (_callbacks != null) {
        for (_callback in _callbacks) {
          _callback.onDestructiveMigration(db)
        }
      }
    }

    public override fun onCreate(db: SupportSQLiteDatabase) {
      val _callbacks = mCallbacks
      if (_callbacks != null) {
        for (_callback in _callbacks) {
          _callback.onCreate(db)
        }
      }
    }

    public override fun onOpen(db: SupportSQLiteDatabase) {
      // Set first so the invalidation tracker and the callbacks work on this open handle.
      mDatabase = db
      internalInitInvalidationTracker(db)
      val _callbacks = mCallbacks
      if (_callbacks != null) {
        for (_callback in _callbacks) {
          _callback.onOpen(db)
        }
      }
    }

    public override fun onPreMigrate(db: SupportSQLiteDatabase) {
      // Clears FTS sync triggers ahead of migration steps.
      dropFtsSyncTriggers(db)
    }

    public override fun onPostMigrate(db: SupportSQLiteDatabase) {
    }

    public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
      // Four expected columns, all non-null with no default; only id has a primary key position
      // (1), and the rest have 0.
      val _columnsWidget: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(4)
      _columnsWidget.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
          TableInfo.CREATED_FROM_ENTITY))
      _columnsWidget.put("area_id", TableInfo.Column("area_id", "TEXT", true, 0, null,
          TableInfo.CREATED_FROM_ENTITY))
      _columnsWidget.put("type", TableInfo.Column("type", "INTEGER", true, 0, null,
          TableInfo.CREATED_FROM_ENTITY))
      _columnsWidget.put("design", TableInfo.Column("design", "INTEGER", true, 0, null,
          TableInfo.CREATED_FROM_ENTITY))
      val _foreignKeysWidget: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
      val _indicesWidget: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
      val _infoWidget: TableInfo = TableInfo("widget", _columnsWidget, _foreignKeysWidget,
          _indicesWidget)
      val _existingWidget: TableInfo = TableInfo.read(db, "widget")
      // On mismatch the result is invalid, and its message shows the expected versus found tables.
      if (!_infoWidget.equals(_existingWidget)) {
        return RoomOpenHelper.ValidationResult(false, """
              |widget(jp.co.weltalin.android.weather.infrastructure.room.widget.WidgetEntity).
              | Expected:
              |""".trimMargin() + _infoWidget + """
              |
              | Found:
              |""".trimMargin() + _existingWidget)
      }
      return RoomOpenHelper.ValidationResult(true, null)
    }
  }, "e6a845ba33872d8fa8245a1a42c53488", "d55ecd166d58483a56f90be8dac6e9f9")).build())

  /**
   * Only the `widget` table is observed, with no shadow tables or views.
   */
  public override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(this, HashMap<String, String>(0), HashMap<String, Set<String>>(0), "widget")

  public override fun clearAllTables() {
    // Rejects main-thread calls because the delete, checkpoint and VACUUM block.
    super.assertNotMainThread()
    val _db = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      _db.execSQL("DELETE FROM `widget`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // Runs whether or not the delete succeeded, flushing the write-ahead log into the database
      // file.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // VACUUM cannot run inside a transaction, so it is skipped while one remains open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  protected override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    // WidgetDao is registered as needing no type converters.
    _typeConvertersMap.put(WidgetDao::class.java, emptyList())
    return _typeConvertersMap
  }

  /**
   * Both auto-migration collections stay empty because this database declares none.
   */
  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun widgetDao(): WidgetDao = widgetDaoLazy.value
}
