/*
 * Implements OldWidgetDatabase for Room on a single `widget` table with id, area id, type and
 * design columns. createOpenHelper gives RoomOpenHelper a version-2 delegate. That delegate
 * creates the table on first open, records the open database and starts invalidation tracking on
 * each open, and validates the live table against four expected non-null columns. The DAO is built
 * lazily against this instance. clearAllTables empties the table off the main thread.
 */
package jp.co.weltalin.android.weather.data.database.oldwidget

import widgetdao.WidgetDao
import widgetdao.WidgetDao_Impl

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
internal class OldWidgetDatabase_Impl : jp.co.weltalin.android.weather.data.database.oldwidget.OldWidgetDatabase() {
	@JvmField
	val _widgetDao: Lazy<WidgetDao> = lazy {
		WidgetDao_Impl(this)
	}
	public override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(
		this,
		HashMap<String, String>(0),
		HashMap<String, Set<String>>(0),
		"widget",
	)
	override fun clearAllTables() {
		super.assertNotMainThread()
		val _db: g2.b_2 = super.openHelper.O()
		try {
			// The DELETE runs inside a transaction, and finally always ends that transaction
			// before the checkpoint.
			super.beginTransaction()
			_db.k("DELETE FROM `widget`")
			super.setTransactionSuccessful()
		} finally {
			super.endTransaction()
			_db.P("PRAGMA wal_checkpoint(FULL)").close()
			// VACUUM is issued only when `_db.d0()` returns false, after the transaction has
			// ended.
			if (!_db.d0()) {
				_db.k("VACUUM")
			}
		}
	}
	public override fun createOpenHelper(config: DatabaseConfiguration): g2.c_2 {
		val _openCallback: RoomOpenHelper = RoomOpenHelper(
			config,
			object : RoomOpenHelper.Delegate(2) {
				override fun createAllTables(db: g2.b_2) {
					// MIGRATION_1_2 builds `_new_widget` with the same column definitions as this
					// statement, so a migrated table passes onValidateSchema.
					db.k("CREATE TABLE IF NOT EXISTS `widget` (`id` INTEGER NOT NULL, `area_id` TEXT NOT NULL, `type` INTEGER NOT NULL, `design` INTEGER NOT NULL, PRIMARY KEY(`id`))")
					db.k("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
					// This identity hash must match the first hash string passed to RoomOpenHelper
					// below.
					db.k("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e6a845ba33872d8fa8245a1a42c53488')")
				}
				override fun dropAllTables(db: g2.b_2) {
					db.k("DROP TABLE IF EXISTS `widget`")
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
					// The tracker is initialised with the opened database before any callback's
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
					val _columnsWidget: MutableMap<String, e2.c_2.a_2> = HashMap<String, e2.c_2.a_2>(4).also {
						it["id"] = e2.c_2.a_2(1, 1, "id", "INTEGER", null, true)
						it["area_id"] = e2.c_2.a_2(0, 1, "area_id", "TEXT", null, true)
						it["type"] = e2.c_2.a_2(0, 1, "type", "INTEGER", null, true)
						it["design"] = e2.c_2.a_2(0, 1, "design", "INTEGER", null, true)
					}
					// The table declares no foreign keys.
					val _foreignKeysWidget: MutableSet<Nothing> = HashSet(0)
					val _indicesWidget: MutableSet<e2.c_2.e_2> = HashSet(0)
					val _infoWidget: e2.c_2 = e2.c_2("widget", _columnsWidget, _foreignKeysWidget, _indicesWidget)
					val _existingWidget: e2.c_2 = e2.c_2.b_2.a(db, "widget")
					// A mismatch returns a failed result that names the entity and shows the
					// expected and found descriptions.
					if (!_infoWidget.equals(_existingWidget)) {
						return RoomOpenHelper.ValidationResult(false, "widget(jp.co.weltalin.android.weather.data.database.oldwidget.OldWidgetEntity).\n Expected:\n" + _infoWidget + "\n Found:\n" + _existingWidget)
					}
					return RoomOpenHelper.ValidationResult(true, null)
				}
			},
			"e6a845ba33872d8fa8245a1a42c53488",
			"d55ecd166d58483a56f90be8dac6e9f9",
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
				/* key = */ WidgetDao::class.java,
				/* value = */ emptyList(),
			)
		}
	override fun widgetDao(): WidgetDao = _widgetDao.value
	companion object {
		@JvmField
		val DEFAULT_VALUE: Int = 0
	}
}
