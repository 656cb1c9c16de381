/*
 * Stores a single last-update timestamp in its own Preferences DataStore. getLastUpdateTime reads
 * one snapshot of the data, and updateLastUpdateTime overwrites the value in a single edit. A
 * migration only stamps data version 1 on a store that has no version key, and it moves no other
 * data.
 */
package jp.co.weltalin.android.weather.data.datastore.repository

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import jp.co.weltalin.android.weather.data.datastore.PreferencesKey.HolidayState
import kotlinx.coroutines.flow.first

class HolidayDatastore(context: Context) {
    companion object {
        private const val STORE_NAME = "HolidayState"
        private val versionKey = intPreferencesKey(HolidayState.DATA_VERSION_INT)
        private val lastUpdateTimeKey = longPreferencesKey(HolidayState.LAST_UPDATE_TIME_LONG)

        /**
         * Declared in the companion so all instances share one DataStore for this file name, as
         * DataStore permits only one active instance per file.
         */
        private val Context.dataStore by preferencesDataStore(
            name = "jp.co.weltalin.android.weather.datastore_$STORE_NAME",
            produceMigrations = { listOf(VersionInitMigration()) },
        )
    }

    private val dataStore = context.dataStore

    /**
     * first() takes the current snapshot instead of observing changes; a key that was never
     * written reads as 0.
     */
    suspend fun getLastUpdateTime(): Long = dataStore.data.first()[lastUpdateTimeKey] ?: 0
    suspend fun updateLastUpdateTime(time: Long) {
        dataStore.edit { preferences ->
            preferences[lastUpdateTimeKey] = time
        }
    }

    private class VersionInitMigration : DataMigration<Preferences> {
        override suspend fun cleanUp() {
            /* no-op */
        }

        /**
         * True only while the version key is absent, so once migrate's result is written this
         * migration no longer runs.
         */
        override suspend fun shouldMigrate(currentData: Preferences): Boolean = currentData[versionKey] == null

        override suspend fun migrate(currentData: Preferences): Preferences =
            currentData.toMutablePreferences().apply {
                this[versionKey] = 1
            }
    }
}
