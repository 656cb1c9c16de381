/*
 * Concrete log-record database that supplies an open helper, an invalidation tracker for the
 * log_records table and a DAO built lazily. The other overrides report no type converters for the
 * DAO, no auto-migration specs and no auto-migrations, so schema changes get no automatic
 * migration from this class.
 */
package jp.co.weltalin.android.yas.logsender.infra.datasource

import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import kotlin.reflect.KClass
import unnamed.AutoMigrationSpec
import unnamed.InvalidationTracker
import unnamed.Migration
import unnamed.OpenHelper
import unnamed.OpenHelperImpl
import unnamed.PendingLogUpdater

@Suppress("UNCHECKED_CAST", "DEPRECATION", "CanBeVal")
public class LogRecordDatabase_Impl : LogRecordDatabase() {
  /**
   * Builds LogRecordDao_Impl on the first logRecordDao() call and returns that same object
   * afterwards; Kotlin's default lazy is synchronized, so concurrent first calls share one DAO.
   */
  private val _logRecordDao: Lazy<PendingLogUpdater> = lazy {
    LogRecordDao_Impl(this)
  }

  public override fun createOpenHelper(): OpenHelper = OpenHelperImpl(this)

  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: LinkedHashMap<String, String> = LinkedHashMap<String, String>()
    val _viewTables: LinkedHashMap<String, Set<String>> = LinkedHashMap<String, Set<String>>()
    // With no shadow tables and no views, only writes to log_records notify observers.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "log_records")
  }

  public override fun getRequiredTypeConverters(): LinkedHashMap<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: LinkedHashMap<KClass<*>, List<KClass<*>>> = LinkedHashMap<KClass<*>, List<KClass<*>>>()
    // Maps the DAO type to an empty list, so it needs no type converters.
    _typeConvertersMap.put(PendingLogUpdater::class, emptyList())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: LinkedHashSet<KClass<out AutoMigrationSpec>> = LinkedHashSet<KClass<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  /**
   * Ignores the given specs and always returns an empty list.
   */
  public override fun getAutoMigrations(autoMigrationSpecs: LinkedHashMap<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: ArrayList<Migration> = ArrayList<Migration>()
    return _autoMigrations
  }

  public override fun logRecordDao(): PendingLogUpdater = _logRecordDao.value
}
