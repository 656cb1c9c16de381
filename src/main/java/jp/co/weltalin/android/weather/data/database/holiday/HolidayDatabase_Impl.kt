/*
 * Implements HolidayDatabase for Room on a single `holiday` table, keyed by an integer date and
 * holding a non-null name. createOpenHelper gives RoomOpenHelper a version-1 delegate. That
 * delegate creates the table on first open, records the open database and starts invalidation
 * tracking on each open, and checks the live table against the expected columns. The DAO is built
 * lazily against this instance. clearAllTables empties the table off the main thread.
 */
package jp.co.weltalin.android.weather.data.database.holiday

import holidaydao.HolidayDao
import holidaydao.HolidayDao_Impl

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
internal class HolidayDatabase_Impl : jp.co.weltalin.android.weather.data.database.holiday.HolidayDatabase() {
	@JvmField
	val _holidayDao: Lazy<HolidayDao> = lazy {
		HolidayDao_Impl(this)
	}
	public override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(
		this,
		HashMap<String, String>(0),
		HashMap<String, Set<String>>(0),
		"holiday",
	)
	override fun clearAllTables() {
		// Called before any database work, so a main-thread call fails before any data is touched.
		super.assertNotMainThread()
		val _db: g2.b_2 = super.openHelper.O()
		try {
			super.beginTransaction()
			_db.k("DELETE FROM `holiday`")
			super.setTransactionSuccessful()
		} finally {
			// Runs in finally, so the transaction ends even if the DELETE throws. The checkpoint
			// and VACUUM after it then run outside the transaction, where SQLite allows VACUUM.
			super.endTransaction()
			_db.P("PRAGMA wal_checkpoint(FULL)").close()
			// VACUUM runs only when `_db.d0()` returns false.
			if (!_db.d0()) {
				_db.k("VACUUM")
			}
		}
	}
	public override fun createOpenHelper(config: DatabaseConfiguration): g2.c_2 {
		val _openCallback: RoomOpenHelper = RoomOpenHelper(
			config,
			object : RoomOpenHelper.Delegate(1) {
				override fun createAllTables(db: g2.b_2) {
					db.k("CREATE TABLE IF NOT EXISTS `holiday` (`date` INTEGER NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`date`))")
					db.k("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
					// This identity hash is the same string passed to RoomOpenHelper below, and
					// the two must stay equal.
					db.k("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1def57442087cd2ed2680e0d2ac6f826')")
				}
				override fun dropAllTables(db: g2.b_2) {
					db.k("DROP TABLE IF EXISTS `holiday`")
					val _callbacks = mCallbacks
					if (_callbacks != null) {
						for (_callback in _callbacks) {
							_callback.let {
							}
						}
					}
				}
				override fun onCreate(db: g2.b_2) {
					val _callbacks = mCallbacks
					if (_callbacks != null) {
						for (_callback in _callbacks) {
							_callback.let {
							}
						}
					}
				}
				override fun onOpen(db: g2.b_2) {
					mDatabase = db
					// mDatabase is set before tracking is initialised and before each callback's
					// b(db) runs.
					internalInitInvalidationTracker(db)
					val _callbacks = mCallbacks
					if (_callbacks != null) {
						for (_callback in _callbacks) {
							_callback.b(db)
						}
					}
				}
				override fun onPreMigrate(db: g2.b_2) {
					e2.b_2.a(db)
				}
				override fun onPostMigrate(db: g2.b_2) {
				}
				override fun onValidateSchema(db: g2.b_2): RoomOpenHelper.ValidationResult {
					val _columnsHoliday: MutableMap<String, e2.c_2.a_2> = HashMap<String, e2.c_2.a_2>(2).also {
						it["date"] = e2.c_2.a_2(1, 1, "date", "INTEGER", null, true)
						it["name"] = e2.c_2.a_2(0, 1, "name", "TEXT", null, true)
					}
					// The table declares no foreign keys.
					val _foreignKeysHoliday: MutableSet<Nothing> = HashSet(0)
					val _indicesHoliday: MutableSet<e2.c_2.e_2> = HashSet(0)
					val _infoHoliday: e2.c_2 = e2.c_2("holiday", _columnsHoliday, _foreignKeysHoliday, _indicesHoliday)
					val _existingHoliday: e2.c_2 = e2.c_2.b_2.a(db, "holiday")
					// Any difference from the expected description yields a failed result whose
					// message shows the expected and found values.
					if (!_infoHoliday.equals(_existingHoliday)) {
						return RoomOpenHelper.ValidationResult(false, "holiday(jp.co.weltalin.android.weather.data.database.holiday.HolidayEntity).\n Expected:\n" + _infoHoliday + "\n Found:\n" + _existingHoliday)
					}
					return RoomOpenHelper.ValidationResult(true, null)
				}
			},
			"1def57442087cd2ed2680e0d2ac6f826",
			"5de02573ef06dfb2ffbdc2df94499bfb",
		)
		val _helperConfig = g2.c_2.b_2(
			config.a,
			config.b,
			_openCallback,
			false,
			false,
		)
		return config.c.b(_helperConfig)
	}
	override fun getAutoMigrations(autoMigrationSpecs: Map<Class<Any>, Any>): MutableList<d2.a_2> =
		mutableListOf()
	override fun getRequiredAutoMigrationSpecs(): MutableSet<Class<Any>> =
		HashSet()
	public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> =
		HashMap<Class<*>, List<Class<*>>>().also {
			it.put(
				/* key = */ HolidayDao::class.java,
				/* value = */ emptyList(),
			)
		}
	override fun holidayDao(): HolidayDao = _holidayDao.value
}
