/*
 * Concrete SearchHistoryDatabase on androidx Room. createOpenHelper wraps a
 * SearchHistoryOpenHelperDelegate in a RoomOpenHelper callback and has the configured factory
 * build a helper under the database name. The invalidation tracker watches "search_history".
 * clearAllTables empties that table in a transaction, and the DAO is created lazily once.
 */
package jp.co.weltalin.android.weather.data.database.app.area

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import unnamed.SearchHistoryDao
import unnamed.SearchHistoryOpenHelperDelegate

internal class SearchHistoryDatabase_Impl : SearchHistoryDatabase() {
    val daoLazy = lazy {
        SearchHistoryDao_Impl(this)
    }

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val delegate = SearchHistoryOpenHelperDelegate(this)
        // The identity hashes let RoomOpenHelper compare the on-disk schema with the delegate's
        // when the database opens, so a mismatch fails there instead of at query time.
        val callback = RoomOpenHelper(config, delegate, delegate.identityHash, delegate.legacyIdentityHash)
        return config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(callback).build()
        )
    }

    /** At each open: the invalidation tracker and the callbacks follow the connection. */
    fun initializeCallbacks(db: SupportSQLiteDatabase) {
        // The connection is stored first, then the tracker is set up on it, then each registered
        // callback is notified; when mCallbacks is null, no callback runs.
        mDatabase = db
        internalInitInvalidationTracker(db)
        mCallbacks?.forEach { it.onOpen(db) }
    }

    override fun clearAllTables() {
        // Throws when called on the main thread unless main-thread queries were allowed, so the
        // delete never blocks the UI.
        super.assertNotMainThread()
        val db = super.openHelper.writableDatabase
        try {
            super.beginTransaction()
            db.execSQL("DELETE FROM `search_history`")
            super.setTransactionSuccessful()
        } finally {
            // endTransaction rolls back unless setTransactionSuccessful was reached, so a failing
            // DELETE leaves every row in place.
            super.endTransaction()
        }
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        val shadowTablesMap = mutableMapOf<String, String>()
        val viewTables = mutableMapOf<String, Set<String>>()
        return InvalidationTracker(
            this,
            shadowTablesMap,
            viewTables,
            "search_history",
        )
    }

    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> = mutableListOf()

    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val typeConverters = LinkedHashMap<Class<*>, List<Class<*>>>()
        typeConverters[SearchHistoryDao::class.java] = emptyList()
        return typeConverters
    }

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> = mutableSetOf()

    override fun searchHistoryDao(): SearchHistoryDao = daoLazy.value
}
