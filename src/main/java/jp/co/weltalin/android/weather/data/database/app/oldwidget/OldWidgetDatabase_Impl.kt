/*
 * Concrete OldWidgetDatabase that supplies no auto-migrations or type converters, tracks the
 * widget table for changes, and creates a single ActionHandler2 on demand.
 */
package jp.co.weltalin.android.weather.data.database.app.oldwidget

import kotlin.reflect.KClass
import unnamed.ActionHandler2
import unnamed.DatabaseOpenDelegate
import unnamed.InvalidationTracker
import unnamed.OpenDelegate

class OldWidgetDatabase_Impl : OldWidgetDatabase() {
    override fun createAutoMigrations(
        autoMigrationSpecs: LinkedHashMap<*, *>,
    ): List<Any> = mutableListOf()
    /**
     * Built on the first getWidgetDao call and then reused; the synchronized lazy keeps concurrent
     * first calls to one instance.
     */
    private val _widgetDao = lazy { ActionHandler2(this) }
    override fun createOpenDelegate(): OpenDelegate = DatabaseOpenDelegate(this)
    /**
     * Only the widget table is registered for invalidation tracking.
     */
    override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(this,mutableMapOf(), mutableMapOf(), "widget")
    override fun getRequiredTypeConverters(): Map<KClass<*>, List<KClass<*>>> {
        val _typeConvertersMap = mutableMapOf<KClass<*>, List<KClass<*>>>()
        // ActionHandler2 is mapped to an empty list, so it needs no type converters.
        _typeConvertersMap[ActionHandler2::class] = emptyList()
        return _typeConvertersMap
    }
    override fun getAutoMigrationSpecs(): Set<KClass<*>> {
        val _autoMigrationSpecsSet = mutableSetOf<KClass<*>>()
        return _autoMigrationSpecsSet
    }
    override fun getWidgetDao(): ActionHandler2 = _widgetDao.value
}
