/*
 * Concrete WeugcPostTimeDatabase that supplies no auto-migrations or type converters, tracks the
 * weugc_post table for changes, and builds one WeugcPostTimeDao on demand.
 */
package jp.co.weltalin.android.weather.data.database.radar.weugc.post

import kotlin.reflect.KClass
import unnamed.DatabaseOpenDelegate
import unnamed.InvalidationTracker
import unnamed.OpenDelegate
import unnamed.WeugcPostTimeDao

class WeugcPostTimeDatabase_Impl : WeugcPostTimeDatabase() {
    /**
     * No automatic migrations are supplied, whatever specs are passed in.
     */
    override fun createAutoMigrations(
        autoMigrationSpecs: LinkedHashMap<*, *>,
    ): List<Any> = mutableListOf()
    /**
     * Built on the first getPostTimeDao call and reused after that; the synchronized lazy keeps
     * concurrent first calls to one instance.
     */
    private val _postTimeDao = lazy { WeugcPostTimeDao(this) }
    override fun createOpenDelegate(): OpenDelegate = DatabaseOpenDelegate(this)
    /**
     * Only weugc_post is registered for change tracking.
     */
    override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(this,mutableMapOf(), mutableMapOf(), "weugc_post")
    override fun getRequiredTypeConverters(): Map<KClass<*>, List<KClass<*>>> {
        val _typeConvertersMap = mutableMapOf<KClass<*>, List<KClass<*>>>()
        _typeConvertersMap[WeugcPostTimeDao::class] = emptyList()
        return _typeConvertersMap
    }
    override fun getAutoMigrationSpecs(): Set<KClass<*>> {
        val _autoMigrationSpecsSet = mutableSetOf<KClass<*>>()
        return _autoMigrationSpecsSet
    }
    override fun getPostTimeDao(): WeugcPostTimeDao = _postTimeDao.value
}
