/*
 * Concrete HolidayDatabase that supplies no auto-migrations or type converters, tracks the holiday
 * table for changes, and builds one HolidayDao on demand.
 */
package jp.co.weltalin.android.weather.data.database.app.holiday

import kotlin.reflect.KClass
import unnamed.DatabaseOpenDelegate
import unnamed.HolidayDao
import unnamed.InvalidationTracker
import unnamed.OpenDelegate

class HolidayDatabase_Impl : HolidayDatabase() {
    /**
     * No automatic migrations are supplied, whatever specs are passed in.
     */
    override fun createAutoMigrations(
        autoMigrationSpecs: LinkedHashMap<*, *>,
    ): List<Any> = mutableListOf()
    /**
     * Created on the first getHolidayDao call and reused after that; Kotlin's default lazy is
     * synchronized, so callers racing on first access still share one DAO.
     */
    private val _holidayDao = lazy { HolidayDao(this) }
    override fun createOpenDelegate(): OpenDelegate = DatabaseOpenDelegate(this)
    override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(this,mutableMapOf(), mutableMapOf(), "holiday")
    override fun getRequiredTypeConverters(): Map<KClass<*>, List<KClass<*>>> {
        val _typeConvertersMap = mutableMapOf<KClass<*>, List<KClass<*>>>()
        _typeConvertersMap[HolidayDao::class] = emptyList()
        return _typeConvertersMap
    }
    override fun getAutoMigrationSpecs(): Set<KClass<*>> {
        val _autoMigrationSpecsSet = mutableSetOf<KClass<*>>()
        return _autoMigrationSpecsSet
    }
    override fun getHolidayDao(): HolidayDao = _holidayDao.value
}
