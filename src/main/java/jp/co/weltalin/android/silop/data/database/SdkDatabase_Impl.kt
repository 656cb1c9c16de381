/*
 * Supplies the concrete database. It opens storage through the configured factory, limits change
 * tracking to a single table and hands out one lazily built RepositoryHolder. createOpenHelper
 * wraps a migration callback, built from the config, a schema helper and two fixed identity
 * strings, in the object passed to config.factory.open. No auto migrations or migration specs are
 * declared.
 */
package jp.co.weltalin.android.silop.data.database

import unnamed.DaoFactory
import unnamed.DatabaseConfig
import unnamed.DatabaseHandle
import unnamed.DatabaseMigrationCallback
import unnamed.DatabaseSchemaHelper
import unnamed.HttpExchange
import unnamed.InvalidationTracker
import unnamed.RepositoryHolder
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap

class SdkDatabase_Impl : SdkDatabase() {
  /**
   * Kotlin's lazy uses synchronized initialization by default, so concurrent first calls to dao()
   * still yield one RepositoryHolder per database instance.
   */
  private val daoLazy: Lazy<RepositoryHolder> = lazy(DaoFactory(this, 9))

  override fun createOpenHelper(config: DatabaseConfig): DatabaseHandle {
    val _openCallback: DatabaseMigrationCallback = DatabaseMigrationCallback(config,
        DatabaseSchemaHelper(this, 2), "2a571335a2adc14abf454df186ca0695", "bd49c6cb7316d3eb19efcfc10110eb30")
    val _callback_: HttpExchange = HttpExchange(config.context,  config.name,
        _openCallback, false, false)
    return config.factory.open(_callback_)
  }

  /**
   * Invalidation covers only "LorraraTable", with no shadow tables and no view mappings.
   */
  override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(this,                   HashMap<String, String>(0), HashMap<String, Set<String>>(0), "LorraraTable")

  override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _map: MutableMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    // The DAO type is registered with an empty list, which declares that it needs no type
    // converters.
    _map[RepositoryHolder::class.java] = emptyList()
    return _map
  }

  override fun getRequiredAutoMigrationSpecs(): Set<Class<Any>> {
    val _set: MutableSet<Class<Any>> = HashSet<Class<Any>>()
    // A new empty set is built on each call, so callers may modify it without affecting later
    // calls.
    return _set
  }

  override fun getAutoMigrations(autoMigrationSpecs: LinkedHashMap<Class<Any>, Any>):
      List<Any> {
    val _autoMigrations: MutableList<Any> = ArrayList<Any>()
    return _autoMigrations
  }

  override fun dao(): RepositoryHolder = daoLazy.value
}
