package jp.co.weltalin.android.weather.data.database.app.area

import kotlin.reflect.KClass
import unnamed.AutoMigrationSpec
import unnamed.InvalidationTracker
import unnamed.Migration
import unnamed.OpenHelper
import unnamed.SearchHistoryDao
import unnamed.SearchHistoryOpenHelperDelegate

internal class SearchHistoryDatabase_Impl : SearchHistoryDatabase() {
    /**
     * Built lazily once, so searchHistoryDao returns this same instance on every call.
     */
    val daoLazy = lazy {
        SearchHistoryDao_Impl(this)
    }

    override fun createOpenHelper(): OpenHelper {
        // Unlike the other two databases, opening goes through SearchHistoryOpenHelperDelegate
        // rather than OpenHelperImpl.
        return SearchHistoryOpenHelperDelegate(this)
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        val shadowTablesMap = mutableMapOf<String, String>()
        val viewTables = mutableMapOf<String, Set<String>>()
        // Invalidation covers only search_history. There are no shadow tables or views.
        return InvalidationTracker(
            this,
            shadowTablesMap,
            viewTables,
            "search_history",
        )
    }

    override fun getAutoMigrations(autoMigrationSpecs: LinkedHashMap<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> = mutableListOf()

    override fun getRequiredTypeConverters(): LinkedHashMap<KClass<*>, List<KClass<*>>> {
        val typeConverters = LinkedHashMap<KClass<*>, List<KClass<*>>>()
        typeConverters[SearchHistoryDao::class] = emptyList()
        return typeConverters
    }

    override fun getRequiredAutoMigrationSpecs(): Set<KClass<out AutoMigrationSpec>> = mutableSetOf()

    override fun searchHistoryDao(): SearchHistoryDao = daoLazy.value
}
