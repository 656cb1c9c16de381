/*
 * Concrete JisGeoCoordinateDatabase that supplies an open helper, an invalidation tracker given
 * the one table name "jis_geo_coordinate", no auto migrations or specs, and a ForecastDao_Impl
 * bound to this database. The DAO is built once, on first use.
 */
package jp.co.weltalin.android.weather.data.database.app.area

import kotlin.reflect.KClass
import unnamed.AutoMigrationSpec
import unnamed.ForecastDao
import unnamed.InvalidationTracker
import unnamed.Migration
import unnamed.OpenHelper
import unnamed.OpenHelperImpl

internal class JisGeoCoordinateDatabase_Impl : JisGeoCoordinateDatabase() {
    /**
     * lazy is synchronized by default, so every geoCoordinateDao call, from any thread, returns
     * the same instance created on first access.
     */
    val daoLazy = lazy {
        ForecastDao_Impl(this)
    }

    override fun createOpenHelper(): OpenHelper = OpenHelperImpl(this)

    override fun createInvalidationTracker(): InvalidationTracker {
        // Both maps stay empty: the tracked table has no shadow tables and no views depend on it.
        val shadowTablesMap = mutableMapOf<String, String>()
        val viewTables = mutableMapOf<String, Set<String>>()
        return InvalidationTracker(
            this,
            shadowTablesMap,
            viewTables,
            "jis_geo_coordinate",
        )
    }

    override fun getAutoMigrations(
        autoMigrationSpecs: LinkedHashMap<Class<out AutoMigrationSpec>, AutoMigrationSpec>
    ): List<Migration> = mutableListOf()

    override fun getRequiredTypeConverters(): LinkedHashMap<KClass<*>, List<KClass<*>>> {
        val typeConverters = LinkedHashMap<KClass<*>, List<KClass<*>>>()
        // ForecastDao is listed with an empty list, so it requires no type converters.
        typeConverters[ForecastDao::class] = emptyList()
        return typeConverters
    }

    override fun getRequiredAutoMigrationSpecs(): Set<KClass<out AutoMigrationSpec>> = mutableSetOf()

    override fun geoCoordinateDao(): ForecastDao = daoLazy.value
}
