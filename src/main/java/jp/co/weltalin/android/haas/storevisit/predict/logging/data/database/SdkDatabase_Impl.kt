/*
 * Runs a Room database of six tables: a HistoryTable parent, four tables (GPS, Wi-Fi, BLE and
 * sensor readings) tied to it by historyId with cascading deletes, and a standalone
 * ActRecognitionTable. createOpenHelper gives Room a delegate that creates, drops, opens and
 * validates these tables, then builds the SQLite helper from the builder's configuration. The DAO
 * getters each create one implementation on first use, and all of them share this database
 * instance. The invalidation tracker watches the same six tables. clearAllTables empties every
 * table in one transaction and then compacts the file.
 */
package jp.co.weltalin.android.haas.storevisit.predict.logging.data.database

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
import java.util.HashMap
import java.util.HashSet

/**
 * Each table name appears in createAllTables, dropAllTables, onValidateSchema,
 * createInvalidationTracker and clearAllTables, and these must agree. Adding or renaming a table
 * means editing every one of them.
 */
@Suppress("CAST_NEVER_SUCCEEDS")
internal class SdkDatabase_Impl : SdkDatabase() {
  /**
   * Each DAO is built lazily on the first call to its getter. Kotlin's default lazy is
   * synchronized, so concurrent callers still share one instance per database object.
   */
  private val _gpsDao: Lazy<GpsDao> = lazy {
    GpsDao_Impl(this)
  }

  private val _wifiDao: Lazy<WifiDao> = lazy {
    WifiDao_Impl(this)
  }

  private val _bleDao: Lazy<BleDao> = lazy {
    BleDao_Impl(this)
  }

  private val _sensorDao: Lazy<SensorDao> = lazy {
    SensorDao_Impl(this)
  }

  private val _actRecognitionDao: Lazy<ActRecognitionDao> = lazy {
    ActRecognitionDao_Impl(this)
  }

  private val _historyDao: Lazy<HistoryDao> = lazy {
    HistoryDao_Impl(this)
  }

  override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // Schema version 9 (GpsTable with appState, as the SDK's schema helper has it). Any change to the tables below also needs a new version and a matching
    // identity hash, or onValidateSchema or the hash check rejects existing databases.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
        RoomOpenHelper.Delegate(9) {
      // Runs only when the file has no schema yet. Child tables are created before HistoryTable,
      // which SQLite allows because a foreign key's parent is only looked up when rows change.
      // GpsTable and SensorTable key on historyId alone, so each history row has at most one of
      // each. WifiTable and BleTable add bssid or address to the key, so history 5 can own several
      // Wi-Fi rows as long as their bssid values differ.
      override fun createAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `GpsTable` (`historyId` INTEGER NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `altitude` REAL NOT NULL, `bearing` REAL NOT NULL, `speed` REAL NOT NULL, `accuracy` REAL NOT NULL, `horizontalAccuracy` REAL NOT NULL, `timestamp` INTEGER NOT NULL, `appState` TEXT NOT NULL DEFAULT 'UNKNOWN', PRIMARY KEY(`historyId`), FOREIGN KEY(`historyId`) REFERENCES `HistoryTable`(`historyId`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        db.execSQL("CREATE TABLE IF NOT EXISTS `WifiTable` (`historyId` INTEGER NOT NULL, `ssid` TEXT NOT NULL, `bssid` TEXT NOT NULL, `rssi` INTEGER NOT NULL, `frequency` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`historyId`, `bssid`), FOREIGN KEY(`historyId`) REFERENCES `HistoryTable`(`historyId`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        db.execSQL("CREATE TABLE IF NOT EXISTS `BleTable` (`historyId` INTEGER NOT NULL, `name` TEXT NOT NULL, `address` TEXT NOT NULL, `rssi` INTEGER NOT NULL, `adv` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`historyId`, `address`), FOREIGN KEY(`historyId`) REFERENCES `HistoryTable`(`historyId`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        db.execSQL("CREATE TABLE IF NOT EXISTS `SensorTable` (`historyId` INTEGER NOT NULL, `pressure` REAL, `accelerometerX` REAL, `accelerometerY` REAL, `accelerometerZ` REAL, `magneticX` REAL, `magneticY` REAL, `magneticZ` REAL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`historyId`), FOREIGN KEY(`historyId`) REFERENCES `HistoryTable`(`historyId`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // ActRecognitionTable has no foreign key, so its rows survive the deletion of history
        // rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ActRecognitionTable` (`actRecognitionId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `activityType` INTEGER NOT NULL, `transitionType` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `HistoryTable` (`historyId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT NOT NULL, `timelineId` INTEGER, `createTime` INTEGER NOT NULL, `sendTime` INTEGER)")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Stores the identity hash in the fixed row 42. This string must equal the first hash
        // passed to RoomOpenHelper below, because Room compares the stored value with it when the
        // file is opened.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8862fec4452c21143d6f2ef739a5fb8a')")
      }

      // Room calls this when it rebuilds the schema destructively. Child tables are dropped first.
      // With foreign keys enabled, dropping HistoryTable first would make SQLite delete its rows
      // and cascade into children that are about to be dropped anyway.
      override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `GpsTable`")
        db.execSQL("DROP TABLE IF EXISTS `WifiTable`")
        db.execSQL("DROP TABLE IF EXISTS `BleTable`")
        db.execSQL("DROP TABLE IF EXISTS `SensorTable`")
        db.execSQL("DROP TABLE IF EXISTS `ActRecognitionTable`")
        db.execSQL("DROP TABLE IF EXISTS `HistoryTable`")
        // mCallbacks is null when the builder registered no callbacks, so each forwarding loop in
        // this delegate is guarded. Callbacks hear about the destructive migration only after all
        // six tables are gone.
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_i in _callbacks.indices) {
            _callbacks[_i].onDestructiveMigration(db)
          }
        }
      }

      // Called once, right after createAllTables on a new file, and only forwards to the builder's
      // callbacks.
      override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_i in _callbacks.indices) {
            _callbacks[_i].onCreate(db)
          }
        }
      }

      // mDatabase is assigned first, so it is already set when the tracker and the callbacks below
      // run.
      override fun onOpen(db: SupportSQLiteDatabase) {
        mDatabase = db
        db.execSQL("PRAGMA foreign_keys = ON")
        // Lets the invalidation tracker prepare its state on this connection before any user
        // callback receives it.
        internalInitInvalidationTracker(db)
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_i in _callbacks.indices) {
            _callbacks[_i].onOpen(db)
          }
        }
      }

      // Runs before migrations and removes any full-text sync triggers Room installed. This schema
      // declares no FTS tables.
      override fun onPreMigrate(db: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(db)
      }

      // Left empty; migrated tables are still checked by onValidateSchema.
      override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      // For each table, this builds the expected TableInfo, reads the real one with TableInfo.read
      // and compares the two. It returns a failure for the first table that differs and returns
      // true with no message only when all six match.
      override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        // Map capacities equal the column counts. Each Column takes the name, SQL type, not-null
        // flag, primary-key position (0 when the column is not in the key), default value and
        // origin. All of these must mirror the CREATE statement exactly.
        val _columnsGpsTable: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(9)
        _columnsGpsTable.put("historyId", TableInfo.Column("historyId", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsGpsTable.put("lat", TableInfo.Column("lat", "REAL", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsGpsTable.put("lng", TableInfo.Column("lng", "REAL", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsGpsTable.put("altitude", TableInfo.Column("altitude", "REAL", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsGpsTable.put("bearing", TableInfo.Column("bearing", "REAL", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsGpsTable.put("speed", TableInfo.Column("speed", "REAL", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsGpsTable.put("accuracy", TableInfo.Column("accuracy", "REAL", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsGpsTable.put("horizontalAccuracy", TableInfo.Column("horizontalAccuracy", "REAL",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGpsTable.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // The default is compared as its SQL text with the quotes included. DEFAULT 'UNKNOWN' in
        // createAllTables and "'UNKNOWN'" here must therefore change together.
        _columnsGpsTable.put("appState", TableInfo.Column("appState", "TEXT", true, 0, "'UNKNOWN'",
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysGpsTable: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(1)
        // The arguments are the parent table, the ON DELETE action, the ON UPDATE action, the
        // child columns and the parent columns, matching the REFERENCES clause in createAllTables.
        _foreignKeysGpsTable.add(TableInfo.ForeignKey("HistoryTable", "CASCADE", "NO ACTION",
            listOf("historyId"), listOf("historyId")))
        val _indicesGpsTable: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoGpsTable: TableInfo = TableInfo("GpsTable", _columnsGpsTable, _foreignKeysGpsTable,
            _indicesGpsTable)
        val _existingGpsTable: TableInfo = TableInfo.read(db, "GpsTable")
        // A mismatch returns at once, so later tables are not checked. Room then refuses the
        // database and reports the Expected and Found text built below.
        if (!_infoGpsTable.equals(_existingGpsTable)) {
          return RoomOpenHelper.ValidationResult(false, """
           GpsTable(jp.co.weltalin.android.haas.storevisit.predict.logging.data.database.GpsTable).
            Expected:
           $_infoGpsTable
            Found:
           $_existingGpsTable
           """.trimIndent())
        }
        val _columnsWifiTable: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(6)
        _columnsWifiTable.put("historyId", TableInfo.Column("historyId", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsWifiTable.put("ssid", TableInfo.Column("ssid", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // Position 2 makes bssid the second column of the composite key after historyId, which
        // matches PRIMARY KEY(historyId, bssid). Swapping the positions would fail validation.
        _columnsWifiTable.put("bssid", TableInfo.Column("bssid", "TEXT", true, 2, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsWifiTable.put("rssi", TableInfo.Column("rssi", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsWifiTable.put("frequency", TableInfo.Column("frequency", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsWifiTable.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysWifiTable: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(1)
        _foreignKeysWifiTable.add(TableInfo.ForeignKey("HistoryTable", "CASCADE", "NO ACTION",
            listOf("historyId"), listOf("historyId")))
        val _indicesWifiTable: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoWifiTable: TableInfo = TableInfo("WifiTable", _columnsWifiTable,
            _foreignKeysWifiTable, _indicesWifiTable)
        val _existingWifiTable: TableInfo = TableInfo.read(db, "WifiTable")
        if (!_infoWifiTable.equals(_existingWifiTable)) {
          return RoomOpenHelper.ValidationResult(false, """
           WifiTable(jp.co.weltalin.android.haas.storevisit.predict.logging.data.database.WifiTable).
            Expected:
           $_infoWifiTable
            Found:
           $_existingWifiTable
           """.trimIndent())
        }
        val _columnsBleTable: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(6)
        _columnsBleTable.put("historyId", TableInfo.Column("historyId", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBleTable.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // As in WifiTable, address is key position 2, so one history row can hold one BLE row per
        // distinct address.
        _columnsBleTable.put("address", TableInfo.Column("address", "TEXT", true, 2, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBleTable.put("rssi", TableInfo.Column("rssi", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBleTable.put("adv", TableInfo.Column("adv", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBleTable.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysBleTable: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(1)
        _foreignKeysBleTable.add(TableInfo.ForeignKey("HistoryTable", "CASCADE", "NO ACTION",
            listOf("historyId"), listOf("historyId")))
        val _indicesBleTable: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoBleTable: TableInfo = TableInfo("BleTable", _columnsBleTable, _foreignKeysBleTable,
            _indicesBleTable)
        val _existingBleTable: TableInfo = TableInfo.read(db, "BleTable")
        if (!_infoBleTable.equals(_existingBleTable)) {
          return RoomOpenHelper.ValidationResult(false, """
           BleTable(jp.co.weltalin.android.haas.storevisit.predict.logging.data.database.BleTable).
            Expected:
           $_infoBleTable
            Found:
           $_existingBleTable
           """.trimIndent())
        }
        val _columnsSensorTable: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(9)
        _columnsSensorTable.put("historyId", TableInfo.Column("historyId", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        // Every reading column here is nullable, so a row can hold a pressure value while all
        // accelerometer and magnetic values are null. Only historyId and timestamp are required.
        _columnsSensorTable.put("pressure", TableInfo.Column("pressure", "REAL", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSensorTable.put("accelerometerX", TableInfo.Column("accelerometerX", "REAL", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSensorTable.put("accelerometerY", TableInfo.Column("accelerometerY", "REAL", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSensorTable.put("accelerometerZ", TableInfo.Column("accelerometerZ", "REAL", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSensorTable.put("magneticX", TableInfo.Column("magneticX", "REAL", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSensorTable.put("magneticY", TableInfo.Column("magneticY", "REAL", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSensorTable.put("magneticZ", TableInfo.Column("magneticZ", "REAL", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSensorTable.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSensorTable: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(1)
        _foreignKeysSensorTable.add(TableInfo.ForeignKey("HistoryTable", "CASCADE", "NO ACTION",
            listOf("historyId"), listOf("historyId")))
        val _indicesSensorTable: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoSensorTable: TableInfo = TableInfo("SensorTable", _columnsSensorTable,
            _foreignKeysSensorTable, _indicesSensorTable)
        val _existingSensorTable: TableInfo = TableInfo.read(db, "SensorTable")
        if (!_infoSensorTable.equals(_existingSensorTable)) {
          return RoomOpenHelper.ValidationResult(false, """
           SensorTable(jp.co.weltalin.android.haas.storevisit.predict.logging.data.database.SensorTable).
            Expected:
           $_infoSensorTable
            Found:
           $_existingSensorTable
           """.trimIndent())
        }
        val _columnsActRecognitionTable: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(4)
        _columnsActRecognitionTable.put("actRecognitionId", TableInfo.Column("actRecognitionId",
            "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsActRecognitionTable.put("activityType", TableInfo.Column("activityType", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsActRecognitionTable.put("transitionType", TableInfo.Column("transitionType",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsActRecognitionTable.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        // Empty set, because ActRecognitionTable references no other table.
        val _foreignKeysActRecognitionTable: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesActRecognitionTable: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoActRecognitionTable: TableInfo = TableInfo("ActRecognitionTable",
            _columnsActRecognitionTable, _foreignKeysActRecognitionTable,
            _indicesActRecognitionTable)
        val _existingActRecognitionTable: TableInfo = TableInfo.read(db, "ActRecognitionTable")
        if (!_infoActRecognitionTable.equals(_existingActRecognitionTable)) {
          return RoomOpenHelper.ValidationResult(false, """
           ActRecognitionTable(jp.co.weltalin.android.haas.storevisit.predict.logging.data.database.ActRecognitionTable).
            Expected:
           $_infoActRecognitionTable
            Found:
           $_existingActRecognitionTable
           """.trimIndent())
        }
        val _columnsHistoryTable: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(5)
        _columnsHistoryTable.put("historyId", TableInfo.Column("historyId", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsHistoryTable.put("uuid", TableInfo.Column("uuid", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // timelineId and sendTime are the only nullable HistoryTable columns. uuid and createTime
        // are required on every row.
        _columnsHistoryTable.put("timelineId", TableInfo.Column("timelineId", "INTEGER", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHistoryTable.put("createTime", TableInfo.Column("createTime", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHistoryTable.put("sendTime", TableInfo.Column("sendTime", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysHistoryTable: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesHistoryTable: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoHistoryTable: TableInfo = TableInfo("HistoryTable", _columnsHistoryTable,
            _foreignKeysHistoryTable, _indicesHistoryTable)
        val _existingHistoryTable: TableInfo = TableInfo.read(db, "HistoryTable")
        if (!_infoHistoryTable.equals(_existingHistoryTable)) {
          return RoomOpenHelper.ValidationResult(false, """
           HistoryTable(jp.co.weltalin.android.haas.storevisit.predict.logging.data.database.HistoryTable).
            Expected:
           $_infoHistoryTable
            Found:
           $_existingHistoryTable
           """.trimIndent())
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "8862fec4452c21143d6f2ef739a5fb8a", "2fa7d63deab48cdc0f230de429012fd8")
    // The file name comes from the builder's configuration. The callback is the RoomOpenHelper
    // above, so every create, upgrade or open of the file passes through that delegate.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
        SupportSQLiteOpenHelper.Configuration.builder(config.context)
    .name(config.name)
        .callback(_openCallback)
        .build()
    // The helper comes from the configured factory, so the builder chooses the SQLite
    // implementation, not this method.
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  /**
   * No FTS shadow tables or views exist, so both maps are empty. The tracker observes the six
   * tables by name, and a table left out here would not notify observers when it changes.
   */
  override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "GpsTable", "WifiTable",
        "BleTable", "SensorTable", "ActRecognitionTable", "HistoryTable")
  }

  /**
   * Deletes every row but keeps the schema. assertNotMainThread throws on the main thread unless
   * the builder allowed main-thread queries.
   */
  override fun clearAllTables() {
    super@SdkDatabase_Impl.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super@SdkDatabase_Impl.openHelper.writableDatabase
    try {
      super@SdkDatabase_Impl.beginTransaction()
      // Defers foreign-key checks until commit, so the order of the deletes cannot break a
      // constraint partway through. By commit, HistoryTable and all its children are empty.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE")
      _db.execSQL("DELETE FROM `GpsTable`")
      _db.execSQL("DELETE FROM `WifiTable`")
      _db.execSQL("DELETE FROM `BleTable`")
      _db.execSQL("DELETE FROM `SensorTable`")
      _db.execSQL("DELETE FROM `ActRecognitionTable`")
      // Deleting rows does not reset AUTOINCREMENT counters. After clearing, the next HistoryTable
      // or ActRecognitionTable id continues past the largest id ever used.
      _db.execSQL("DELETE FROM `HistoryTable`")
      super@SdkDatabase_Impl.setTransactionSuccessful()
    } finally {
      // endTransaction runs whether or not the deletes succeeded. If setTransactionSuccessful was
      // not reached, it rolls the deletes back.
      super@SdkDatabase_Impl.endTransaction()
      // A full WAL checkpoint copies the log into the main file. The cursor is closed at once
      // because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // VACUUM cannot run inside a transaction. If the caller already held an outer transaction,
      // the file is not compacted here.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  /**
   * Maps each DAO interface to the converter classes its implementation needs, so Room can check,
   * when the database is built, that each required converter was supplied.
   */
  override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    _typeConvertersMap.put(GpsDao::class.java, GpsDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(WifiDao::class.java, WifiDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(BleDao::class.java, BleDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(SensorDao::class.java, SensorDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ActRecognitionDao::class.java, ActRecognitionDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(HistoryDao::class.java, HistoryDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * No automatic migrations or migration specs are declared, so this method and getAutoMigrations
   * return new empty collections. Upgrades depend on whatever migrations the builder was given.
   */
  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out
        AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Each DAO getter returns the single lazily created instance for this database.
   */
  override val gpsDao: GpsDao
    get() = _gpsDao.value

  override val wifiDao: WifiDao
    get() = _wifiDao.value

  override val bleDao: BleDao
    get() = _bleDao.value

  override val sensorDao: SensorDao
    get() = _sensorDao.value

  override val actRecognitionDao: ActRecognitionDao
    get() = _actRecognitionDao.value

  override val historyDao: HistoryDao
    get() = _historyDao.value
}
