/*
 * Keeps the set of quick tool area ID strings in a Preferences DataStore and exposes it as a flow
 * and as a one-shot read. Each write runs inside dataStore.edit: it reads the current set,
 * treating a missing value as empty, and writes back a new set, so each change is one
 * read-modify-write transaction. The set key and a data version key live in the companion object
 * and are shared with the nested migration. DataStore runs that migration before data is first
 * read whenever the version key is absent; it seeds the set from the legacy shared preferences.
 */
package jp.co.weltalin.android.weather.data.datastore.repository

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringSetPreferencesKey
import jp.co.weltalin.android.weather.data.datastore.PreferencesKey.QuickToolSetting
import jp.co.weltalin.android.weather.tool.util.extension.onErrorResumeEmpty
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import jp.co.weltalin.android.weather.data.datastore.intKey
import jp.co.weltalin.android.weather.data.datastore.preferences
import repository.QuickToolSettingRepository

class QuickToolSettingRepositoryImpl(context: Context) : QuickToolSettingRepository {

    private val Context.dataStore by preferences(
        "QuickToolSetting",
        listOf(SharedPreferencesMigration(context))
    )

    private val dataStore = context.dataStore

    override fun observeSettings(): Flow<Set<String>> =
        dataStore.data.onErrorResumeEmpty().map { it[areaIdsKey] ?: emptySet() }

    /**
     * Takes only the first emission of the flow, which is the current stored set or an empty set.
     */
    override suspend fun getSettings(): Set<String> = observeSettings().first()

    override suspend fun removeAreaIds(areaIds: Iterable<String>) {
        dataStore.edit {
            val ids = it[areaIdsKey] ?: emptySet()
            // IDs that are not in the set are ignored, and duplicates in the argument collapse
            // through toSet.
            it[areaIdsKey] = ids.toMutableSet().apply { removeAll(areaIds.toSet()) }
        }
    }

    override suspend fun addAreaId(areaId: String) {
        dataStore.edit {
            val ids = it[areaIdsKey] ?: emptySet()
            // Adding an ID that is already present leaves the set unchanged, but the set is still
            // written back.
            it[areaIdsKey] = ids + areaId
        }
    }

    override suspend fun removeAreaId(areaId: String) {
        dataStore.edit {
            val ids = it[areaIdsKey] ?: emptySet()
            it[areaIdsKey] = ids - areaId
        }
    }

    companion object {
        val dataVersionKey = QuickToolSetting.DATA_VERSION_INT.intKey()
        val areaIdsKey = stringSetPreferencesKey(QuickToolSetting.AREA_IDS_SET.name)
    }

    // Moves the notification area settings from the legacy SharedPreferences on first use
    class SharedPreferencesMigration(private val context: Context) : DataMigration<Preferences> {

        override suspend fun shouldMigrate(currentData: Preferences): Boolean {
            // A missing version means the data was never migrated; once migrate writes 1, this
            // returns false from then on.
            return currentData[dataVersionKey] == null
        }

        override suspend fun migrate(currentData: Preferences): Preferences {
            return currentData.toMutablePreferences().apply {
                this[dataVersionKey] = 1

                // When the legacy reader returns null, only the version is written and the area
                // set stays as it was.
                LegacyPreferencesReader.getSharedPreferences(context)?.let { prefs ->
                    val isDisplayCurrentLocation = when {
                        prefs.getBoolean("SHOW_CURRENT_LOCATION_ON_NOTIFICATION_BOOLEAN", false) -> {
                            setOf("current")
                        }
                        else -> {
                            emptySet()
                        }
                    }

                    // For example, a true flag with the legacy set {"A"} gives {"current", "A"}; a
                    // false flag with no legacy set gives an empty set.
                    this[areaIdsKey] = isDisplayCurrentLocation + (prefs.getStringSet("NOTIFICATION_AREA_SET", null)
                            ?: emptySet())
                }
            }
        }

        /**
         * No cleanup step is performed after migration.
         */
        override suspend fun cleanUp() {}
    }
}
