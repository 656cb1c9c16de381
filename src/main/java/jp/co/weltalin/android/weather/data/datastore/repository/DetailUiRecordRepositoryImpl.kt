/*
 * Keeps the detail screen's UI record (last area id and three timestamps) in a Preferences
 * DataStore, with an in-memory copy of the last record read or written. Reads go through a flow
 * that maps stored keys into a DetailUiRecord. Each update writes the key first, then refreshes
 * the cached copy. On first access, a migration copies the legacy values once and stamps a data
 * version.
 */
package jp.co.weltalin.android.weather.data.datastore.repository

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import jp.co.weltalin.android.weather.data.datastore.PreferencesKey
import jp.co.weltalin.android.weather.tool.util.extension.onErrorResumeEmpty
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import domain.DetailUiRecord
import domain.DetailUiRecordRepository

/**
 * The delegate yields one DataStore per process for this name, and the migrations finish before
 * any data is emitted, so the first read already sees the copied legacy values.
 */
private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
    name = "DetailUiRecord",
    produceMigrations = { context ->
        listOf(DetailUiRecordRepositoryImpl.LegacyPreferencesMigration(context))
    }
)

internal class DetailUiRecordRepositoryImpl(
    context: Context
) : DetailUiRecordRepository {

    private val dataStore: DataStore<Preferences> = context.dataStore

    // Missing keys fall back to "" for the area id and 0L for the times, so a fresh install maps
    // to a record of ("", 0, 0, 0).
    private val dataFlow= dataStore
        .data
        .onErrorResumeEmpty()
        .map { preferences ->
            DetailUiRecord(
                preferences[lastAreaIdKey] ?: "",
                preferences[hourlyAppealedTimeKey] ?: 0L,
                preferences[hourlyExpandedTimeKey] ?: 0L,
                preferences[longForecastExpandedTimeKey] ?: 0L
            )
        }

    // Holds the last record loaded or written. It stays null until load() or an update runs, and
    // is not shared across instances.
    private var cache: DetailUiRecord? = null

    // Reads from storage only while nothing is cached; after that it answers from memory.
    override suspend fun getRecord(): DetailUiRecord {
        return cache ?: load()
    }

    // Always reads the current stored value and replaces the cache, so callers can force a
    // refresh.
    override suspend fun load(): DetailUiRecord {
        return dataFlow.first().also { cache = it }
    }

    override suspend fun updateShowHourlyAppealTime(time: Long) {
        dataStore.edit {
            it[hourlyAppealedTimeKey] = time
        }
        // The edit has already finished. If the cache was empty, getRecord() loads a record that
        // already holds the new time; otherwise the copy swaps only this field in the cached
        // record.
        cache = getRecord().copy(hourlyAppealedTime = time)
    }

    override suspend fun updateLastLongForecastExpandTime(time: Long) {
        dataStore.edit {
            it[longForecastExpandedTimeKey] = time
        }
        cache = getRecord().copy(longForecastExpandedTime = time)
    }

    override suspend fun updateLastAreaId(areaId: String) {
        dataStore.edit {
            it[lastAreaIdKey] = areaId
        }
        cache = getRecord().copy(areaId = areaId)
    }

    override suspend fun updateLastHourlyExpandTime(time: Long) {
        dataStore.edit {
            it[hourlyExpandedTimeKey] = time
        }
        cache = getRecord().copy(hourlyExpandedTime = time)
    }

    // Non-suspending, so it never touches storage. Before the first load or update it returns
    // DEFAULT.
    override fun getCachedRecordOrDefault(): DetailUiRecord {
        return cache ?: DetailUiRecord.DEFAULT
    }

    private companion object {
        /**
         * Used only by the migration, as the marker that the copy from legacy data has been done.
         */
        private val dataVersionKey = intPreferencesKey(PreferencesKey.DetailUiRecord.DATA_VERSION_INT)
        private val lastAreaIdKey = stringPreferencesKey(PreferencesKey.DetailUiRecord.LAST_AREA_ID_STRING)
        private val hourlyAppealedTimeKey = longPreferencesKey(PreferencesKey.DetailUiRecord.HOURLY_FORECAST_APPEALED_TIME_LONG)
        private val hourlyExpandedTimeKey = longPreferencesKey(PreferencesKey.DetailUiRecord.HOURLY_FORECAST_EXPANDED_TIME_LONG)
        private val longForecastExpandedTimeKey = longPreferencesKey(PreferencesKey.DetailUiRecord.LONG_FORECAST_EXPANDED_TIME_LONG)
    }

    internal class LegacyPreferencesMigration(val context: Context) : DataMigration<Preferences> {

        override suspend fun shouldMigrate(currentData: Preferences): Boolean {
            // 一度移行している場合は、dataVersionKey が存在するため移行の必要はない
            return currentData[dataVersionKey] == null
        }

        override suspend fun migrate(currentData: Preferences): Preferences {
            // The version is set even when no legacy preferences are found, so shouldMigrate
            // returns false from then on and the copy runs at most once.
            return currentData.toMutablePreferences().also { preferences ->
                preferences[dataVersionKey] = 1

                // 旧データの移行
                LegacyPreferencesReader.getPreferences(context, "b")?.also { sharedPreferences ->
                    LegacyPreferencesReader.copyString(
                        preferences, sharedPreferences, PreferencesKey.Main.LAST_AREA_ID_STRING, lastAreaIdKey
                    )
                    LegacyPreferencesReader.copyLong(
                        preferences, sharedPreferences, PreferencesKey.Main.HOURLY_SNOW_APPEALED_LONG, hourlyAppealedTimeKey
                    )
                    LegacyPreferencesReader.copyLong(
                        preferences, sharedPreferences, PreferencesKey.Main.HOURLY_LAST_EXPANDED_LONG, hourlyExpandedTimeKey
                    )
                    LegacyPreferencesReader.copyLong(
                        preferences, sharedPreferences, PreferencesKey.Main.LONG_FORECAST_LAST_EXPANDED_LONG, longForecastExpandedTimeKey
                    )
                }
            }
        }

        override suspend fun cleanUp() {
            // レガシーのデータは削除しない
        }
    }
}
