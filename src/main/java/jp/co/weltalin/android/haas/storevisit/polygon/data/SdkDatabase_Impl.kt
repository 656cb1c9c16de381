/*
 * Implements the SDK's Room database with two tables: GpsTable, which holds text data with create
 * and send times, and PoiShapeInfoTable, which is keyed by lat and lng. createOpenHelper connects
 * a schema delegate that creates the tables, sets up invalidation tracking on open and checks that
 * both tables match the expected column layout. The table names in the SQL, the validation, the
 * invalidation tracker and clearAllTables must stay in step. Each DAO is created lazily, once per
 * database object.
 */
package jp.co.weltalin.android.haas.storevisit.polygon.data

import A6.e_2 as ColumnMapHelper

import S1.a_2 as Migration

import T1.b_2 as DBUtil
import T1.c_2 as TableInfo
import T1.c_2.a_2 as TableInfoColumn
import T1.c_2.b_2 as TableInfoReader
import T1.c_2.e_2 as TableInfoIndex

import V1.b_2 as SupportSQLiteDatabase
import V1.c_2 as SupportSQLiteOpenHelper
import V1.c_2.b_2 as SupportSQLiteOpenHelperConfiguration
import V1.c_2.b_2.a_2 as SupportSQLiteOpenHelperConfigurationBuilder

import androidx.room.RoomDatabase.b_2 as RoomDatabaseCallback
import androidx.room.c_2 as DatabaseConfiguration
import androidx.room.j_2 as InvalidationTracker
import androidx.room.m_2 as RoomOpenHelper
import androidx.room.m_2.a_2 as RoomOpenHelperDelegate
import androidx.room.m_2.b_2 as ValidationResult

import java.util.Arrays

import jp.co.weltalin.android.haas.storevisit.polygon.data.database.PoiShapeInfoDao
import jp.co.weltalin.android.haas.storevisit.polygon.data.database.PoiShapeInfoDao_Impl

internal class SdkDatabase_Impl : SdkDatabase() {
	@Volatile
	private var _gpsDao: GpsDao? = null
	@Volatile
	private var _poiShapeInfoDao: PoiShapeInfoDao? = null
	public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
		// Schema version is 1. The first string after the delegate is the identity hash that
		// createAllTables also writes into room_master_table, so the two must change together.
		val _openCallback: RoomOpenHelper = RoomOpenHelper(config, object : RoomOpenHelperDelegate(1) {
			public override fun createAllTables(_db: SupportSQLiteDatabase) {
				// sendTime is the only nullable column in either table, and id is assigned by
				// AUTOINCREMENT.
				_db.k("CREATE TABLE IF NOT EXISTS `GpsTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `data` TEXT NOT NULL, `createTime` INTEGER NOT NULL, `sendTime` INTEGER)")
				// Coordinates are stored as TEXT and form a composite primary key, so there is one
				// row per exact lat/lng text pair.
				_db.k("CREATE TABLE IF NOT EXISTS `PoiShapeInfoTable` (`lat` TEXT NOT NULL, `lng` TEXT NOT NULL, `path` TEXT NOT NULL, `updateTime` INTEGER NOT NULL, `lastModified` TEXT NOT NULL, `length` INTEGER NOT NULL, PRIMARY KEY(`lat`, `lng`))")
				// Room reads the identity hash back from row 42 when it opens the database.
				_db.k("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
				_db.k("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b157580d0488ef5aff3b19704df9f9dd')")
			}

			public override fun dropAllTables(_db: SupportSQLiteDatabase) {
				_db.k("DROP TABLE IF EXISTS `GpsTable`")
				_db.k("DROP TABLE IF EXISTS `PoiShapeInfoTable`")
				if (mCallbacks != null) {
					for (_i in 0 until mCallbacks!!.size) {
						mCallbacks.get(_i)
					}
				}
			}

			public override fun onCreate(_db: SupportSQLiteDatabase) {
				if (mCallbacks != null) {
					for (_i in 0 until mCallbacks!!.size) {
						mCallbacks.get(_i)
						RoomDatabaseCallback.a(_db)
					}
				}
			}

			// mDatabase is assigned and invalidation tracking is initialised before the registered
			// callbacks are called with the database.
			public override fun onOpen(_db: SupportSQLiteDatabase) {
				mDatabase = _db
				internalInitInvalidationTracker(_db)
				if (mCallbacks != null) {
					for (_i in 0 until mCallbacks!!.size) {
						mCallbacks.get(_i)
						.b(_db)
					}
				}
			}

			public override fun onPreMigrate(_db: SupportSQLiteDatabase) {
				DBUtil.a(_db)
			}

			public override fun onPostMigrate(_db: SupportSQLiteDatabase) {
			}

			// Tables are checked in order and the method returns on the first mismatch, so a
			// GpsTable mismatch hides any PoiShapeInfoTable problem. Success carries no message.
			public override fun onValidateSchema(_db: SupportSQLiteDatabase): ValidationResult {
				val _columnsGpsTable: HashMap<String, TableInfoColumn> = HashMap<String, TableInfoColumn>(4)
				// The first number is the column's primary-key position and the last flag marks
				// NOT NULL. id is position 1 and required, while sendTime is position 0 and is the
				// only false.
				_columnsGpsTable.put("id", TableInfoColumn(1, 1, "id", "INTEGER", null, true))
				_columnsGpsTable.put("data", TableInfoColumn(0, 1, "data", "TEXT", null, true))
				_columnsGpsTable.put("createTime", TableInfoColumn(0, 1, "createTime", "INTEGER", null, true))
				// adds the last column and returns the empty foreign key set
				val _foreignKeysGpsTable = ColumnMapHelper.n(_columnsGpsTable, "sendTime",
						TableInfoColumn(0, 1, "sendTime", "INTEGER", null, false), 0)
				// The expected indices are empty, which matches the CREATE statements, since they
				// declare no indices.
				val _indicesGpsTable: HashSet<TableInfoIndex> = HashSet<TableInfoIndex>(0)
				val _infoGpsTable: TableInfo = TableInfo("GpsTable", _columnsGpsTable, _foreignKeysGpsTable, _indicesGpsTable)
				val _existingGpsTable: TableInfo = TableInfoReader.a(_db, "GpsTable")
				if (!_infoGpsTable.equals(_existingGpsTable)) {
					// The message names the entity class and prints both the expected and the
					// found structure, so the differing column can be seen.
					return ValidationResult(false, ("GpsTable(jp.co.weltalin.android.haas.storevisit.polygon.data.GpsTable).\n"
							+ " Expected:\n"
							+ _infoGpsTable
							+ "\n"
							+ " Found:\n"
							+ _existingGpsTable))
				}
				val _columnsPoiShapeInfoTable: HashMap<String, TableInfoColumn> = HashMap<String,
						TableInfoColumn>(6)
				_columnsPoiShapeInfoTable.put("lat", TableInfoColumn(1, 1, "lat", "TEXT", null, true))
				// lng takes primary-key position 2 after lat at 1, which matches PRIMARY
				// KEY(`lat`, `lng`).
				_columnsPoiShapeInfoTable.put("lng", TableInfoColumn(2, 1, "lng", "TEXT", null, true))
				_columnsPoiShapeInfoTable.put("path", TableInfoColumn(0, 1, "path", "TEXT", null, true))
				_columnsPoiShapeInfoTable.put("updateTime", TableInfoColumn(0, 1, "updateTime", "INTEGER",
						null, true))
				_columnsPoiShapeInfoTable.put("lastModified", TableInfoColumn(0, 1, "lastModified", "TEXT",
						null, true))
				// adds the last column and returns the empty foreign key set
				val _foreignKeysPoiShapeInfoTable = ColumnMapHelper.n(_columnsPoiShapeInfoTable, "length",
						TableInfoColumn(0, 1, "length", "INTEGER", null, true), 0)
				val _indicesPoiShapeInfoTable: HashSet<TableInfoIndex> = HashSet<TableInfoIndex>(0)
				val _infoPoiShapeInfoTable: TableInfo = TableInfo("PoiShapeInfoTable", _columnsPoiShapeInfoTable,
						_foreignKeysPoiShapeInfoTable, _indicesPoiShapeInfoTable)
				val _existingPoiShapeInfoTable: TableInfo = TableInfoReader.a(_db, "PoiShapeInfoTable")
				if (!_infoPoiShapeInfoTable.equals(_existingPoiShapeInfoTable)) {
					return ValidationResult(false, ("PoiShapeInfoTable(jp.co.weltalin.android.haas.storevisit.polygon.data.database.PoiShapeInfoTable).\n"
							+ " Expected:\n"
							+ _infoPoiShapeInfoTable
							+ "\n"
							+ " Found:\n"
							+ _existingPoiShapeInfoTable))
				}
				return ValidationResult(true, null)
			}
		}, "b157580d0488ef5aff3b19704df9f9dd", "7459d0e60cb0e377eb95993a01082ef1")
		// The open callback goes on a builder seeded from config.a. The built configuration is
		// passed to config.c to create the returned helper.
		val _sqliteConfig: SupportSQLiteOpenHelperConfigurationBuilder = SupportSQLiteOpenHelperConfigurationBuilder(config.a)
		_sqliteConfig.b = config.b
		_sqliteConfig.c = _openCallback
		val _helper: SupportSQLiteOpenHelperConfiguration = _sqliteConfig.a()
		return config.c.e(_helper)
	}

	public override fun createInvalidationTracker(): InvalidationTracker {
		// There are no shadow tables or views, so the tracker watches only the two tables named
		// here. A new table must be added to this list to raise change notifications.
		val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
		val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
		return InvalidationTracker(this, _shadowTablesMap, _viewTables, "GpsTable",
					"PoiShapeInfoTable")
	}

	public override fun clearAllTables() {
		// Throws on the main thread, because the deletes and VACUUM below block.
		assertNotMainThread()
		val _db: SupportSQLiteDatabase = openHelper.O()
		try {
			// Both deletes share one transaction. If either throws, setTransactionSuccessful is
			// never reached and neither table is emptied.
			beginTransaction()
			_db.k("DELETE FROM `GpsTable`")
			_db.k("DELETE FROM `PoiShapeInfoTable`")
			setTransactionSuccessful()
		} finally {
			// Because these steps sit in finally, the transaction always ends and the checkpoint
			// runs even after a failed DELETE. VACUUM is issued only when d0 returns false.
			endTransaction()
			_db.P("PRAGMA wal_checkpoint(FULL)").close()
			if (!_db.d0()) {
				_db.k("VACUUM")
			}
		}
	}

	/**
	 * Maps each DAO interface to the converter classes that its generated implementation reports.
	 */
	public override fun getRequiredTypeConverters(): Map<Class<out Any?>, List<Class<out
			Any?>>> {
		val _typeConvertersMap: HashMap<Class<out Any?>, List<Class<out Any?>>> = HashMap<Class<out
				Any?>, List<Class<out Any?>>>()
		_typeConvertersMap.put(GpsDao::class.java, GpsDao_Impl.getRequiredConverters())
		_typeConvertersMap.put(PoiShapeInfoDao::class.java, PoiShapeInfoDao_Impl.getRequiredConverters())
		return _typeConvertersMap
	}

	public override fun getRequiredAutoMigrationSpecs(): Set<Class<out Any>> {
		val _requiredAutoMigrationSpecs: HashSet<Class<out Any>> = HashSet<Class<out
				Any>>()
		return _requiredAutoMigrationSpecs
	}

	public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out Any>, Any>):
			List<Migration> {
		val _autoMigrations: List<Migration> = Arrays.asList()
		return _autoMigrations
	}

	/**
	 * This is double-checked locking. The unsynchronised read returns an existing instance, and
	 * the second null check inside synchronized stops two threads from each creating one.
	 */
	public override val gpsDao: GpsDao
		public get() {
			if (_gpsDao != null) {
				return _gpsDao!!
			} else {
				synchronized(this) {
					if (_gpsDao == null) {
						_gpsDao = GpsDao_Impl(this)
					}
					return _gpsDao!!
				}
			}
		}

	public override val poiShapeInfoDao: PoiShapeInfoDao
		public get() {
			if (_poiShapeInfoDao != null) {
				return _poiShapeInfoDao!!
			} else {
				synchronized(this) {
					if (_poiShapeInfoDao == null) {
						_poiShapeInfoDao = PoiShapeInfoDao_Impl(this)
					}
					return _poiShapeInfoDao!!
				}
			}
		}
}
