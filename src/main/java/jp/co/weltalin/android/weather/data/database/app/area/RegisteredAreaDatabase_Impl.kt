/*
 * Concrete RegisteredAreaDatabase that wires an open helper, an invalidation tracker named for the
 * table "registered_area", empty migration and spec lists, and one CoroutineUpdater_Impl bound to
 * this database and created lazily.
 */
package jp.co.weltalin.android.weather.data.database.app.area

import kotlin.reflect.KClass
import unnamed.AutoMigrationSpec
import unnamed.CoroutineUpdater
import unnamed.InvalidationTracker
import unnamed.Migration
import unnamed.OpenHelper
import unnamed.OpenHelperImpl

internal class RegisteredAreaDatabase_Impl : RegisteredAreaDatabase() {
    /**
     * The lazy delegate builds the DAO on the first registeredAreaDao call and returns that same
     * instance afterwards.
     */
    val daoLazy = lazy {
        CoroutineUpdater_Impl(this)
    }

    override fun createOpenHelper(): OpenHelper = OpenHelperImpl(this)

    override fun createInvalidationTracker(): InvalidationTracker {
        val shadowTablesMap = mutableMapOf<String, String>()
        // No shadow tables and no views are mapped, so only "registered_area" itself is tracked.
        val viewTables = mutableMapOf<String, Set<String>>()
        return InvalidationTracker(
            this,
            shadowTablesMap,
            viewTables,
            "registered_area",
        )
    }

    override fun getAutoMigrations(autoMigrationSpecs: LinkedHashMap<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> = mutableListOf()

    override fun getRequiredTypeConverters(): LinkedHashMap<KClass<*>, List<KClass<*>>> {
        val typeConverters = LinkedHashMap<KClass<*>, List<KClass<*>>>()
        // CoroutineUpdater is registered with no required converter classes.
        typeConverters[CoroutineUpdater::class] = emptyList()
        return typeConverters
    }

    override fun getRequiredAutoMigrationSpecs(): Set<KClass<out AutoMigrationSpec>> = mutableSetOf()

    override fun registeredAreaDao(): CoroutineUpdater = daoLazy.value
}
