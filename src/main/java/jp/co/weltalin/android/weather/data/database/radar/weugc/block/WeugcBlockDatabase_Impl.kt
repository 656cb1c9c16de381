/*
 * Concrete WeugcBlockDatabase that supplies no auto-migrations or type converters and tracks
 * block_user and block_post for changes. Each DAO is built lazily and independently, so using one
 * never creates the other.
 */
package jp.co.weltalin.android.weather.data.database.radar.weugc.block

import kotlin.reflect.KClass
import unnamed.DatabaseOpenDelegate
import unnamed.InvalidationTracker
import unnamed.OpenDelegate
import unnamed.WeugcBlockPostDao
import unnamed.WeugcBlockUserDao

class WeugcBlockDatabase_Impl : WeugcBlockDatabase() {
    override fun createAutoMigrations(
        autoMigrationSpecs: LinkedHashMap<*, *>,
    ): List<Any> = mutableListOf()
    /**
     * Each lazy is synchronized on its own; the first call to a DAO's getter builds it, and later
     * calls return that same instance.
     */
    private val _blockUserDao = lazy { WeugcBlockUserDao(this) }
    private val _blockPostDao = lazy { WeugcBlockPostDao(this) }
    override fun createOpenDelegate(): OpenDelegate = DatabaseOpenDelegate(this)
    /**
     * Both tables are registered with the tracker, one name per table.
     */
    override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(this,mutableMapOf(), mutableMapOf(), "block_user","block_post")
    override fun getRequiredTypeConverters(): Map<KClass<*>, List<KClass<*>>> {
        val _typeConvertersMap = mutableMapOf<KClass<*>, List<KClass<*>>>()
        // Neither DAO needs type converters, so each maps to an empty list.
        _typeConvertersMap[WeugcBlockUserDao::class] = emptyList()
        _typeConvertersMap[WeugcBlockPostDao::class] = emptyList()
        return _typeConvertersMap
    }
    override fun getAutoMigrationSpecs(): Set<KClass<*>> {
        val _autoMigrationSpecsSet = mutableSetOf<KClass<*>>()
        return _autoMigrationSpecsSet
    }
    override fun getBlockUserDao(): WeugcBlockUserDao = _blockUserDao.value
    override fun getBlockPostDao(): WeugcBlockPostDao = _blockPostDao.value
}
