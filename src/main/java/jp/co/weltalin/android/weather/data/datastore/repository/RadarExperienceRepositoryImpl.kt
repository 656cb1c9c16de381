/*
 * Records which radar features the user has already used, as boolean flags in a Preferences
 * DataStore, and exposes the stored preferences as a flow. Each experienced method sets one key to
 * true, and no method here clears a key, so a flag is either absent or true. The store is created
 * once per process by the companion delegate, which runs a migration that stamps a data version
 * before any read or edit. Callers observe through observeExperience and mark features through the
 * suspend setters, in any order.
 */
package jp.co.weltalin.android.weather.data.datastore.repository

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import androidx.datastore.preferences.core.toMutablePreferences
import jp.co.weltalin.android.weather.data.datastore.PreferencesKey.RadarExperience
import jp.co.weltalin.android.weather.tool.util.extension.onErrorResumeEmpty
import n8.RadarExperienceRepository

class RadarExperienceRepositoryImpl(
    context: Context
) : RadarExperienceRepository {

    /**
     * The delegate caches a single store for the process, so every instance of this class reads
     * and writes the same file.
     */
    private val dataStore: DataStore<Preferences> = context.dataStore

    /**
     * Nothing is read here; the store is read only when the returned flow is collected, and each
     * emission is the full preferences snapshot after the latest edit.
     */
    override fun observeExperience(): ExperienceFlow {
        val flow = dataStore.data.onErrorResumeEmpty()
        return ExperienceFlow(flow, 0)
    }

    override suspend fun experiencedModeRain() {
        // Each edit is an atomic read-modify-write, so calling the same method twice leaves one
        // true value and does not disturb other keys.
        dataStore.edit { preferences -> preferences[modeRainKey] = true }
    }

    override suspend fun experiencedModeRainSnow() {
        dataStore.edit { preferences -> preferences[modeRainSnowKey] = true }
    }

    override suspend fun experiencedExpandRain() {
        dataStore.edit { preferences -> preferences[expandRainKey] = true }
    }

    override suspend fun experiencedPostButton() {
        dataStore.edit { preferences -> preferences[postButtonKey] = true }
    }

    override suspend fun experiencedModeLightning() {
        dataStore.edit { preferences -> preferences[modeLightningKey] = true }
    }

    override suspend fun experiencedModeTyphoon() {
        dataStore.edit { preferences -> preferences[modeTyphoonKey] = true }
    }

    override suspend fun experiencedTimeSeek() {
        dataStore.edit { preferences -> preferences[timeSeekKey] = true }
    }

    override suspend fun experiencedModeWind() {
        dataStore.edit { preferences -> preferences[modeWindKey] = true }
    }

    override suspend fun experiencedExpandWind() {
        dataStore.edit { preferences -> preferences[expandWindKey] = true }
    }

    override suspend fun experiencedModeSnowDepth() {
        dataStore.edit { preferences -> preferences[modeSnowDepthKey] = true }
    }

    override suspend fun experiencedExpandTyphoon() {
        dataStore.edit { preferences -> preferences[expandTyphoonKey] = true }
    }

    override suspend fun experiencedExpandSnowDepth() {
        dataStore.edit { preferences -> preferences[expandSnowDepthKey] = true }
    }

    override suspend fun experiencedAreaWeather() {
        dataStore.edit { preferences -> preferences[areaWeatherKey] = true }
    }

    // Stamps data version 1 on stores that have no version yet.
    class PreferenceMigration : DataMigration<Preferences> {
        /**
         * Fresh install example: the empty store has no version key, so this returns true, migrate
         * writes 1, and later opens return false.
         */
        override suspend fun shouldMigrate(currentData: Preferences): Boolean {
            return currentData[dataVersionKey] == null
        }

        override suspend fun migrate(currentData: Preferences): Preferences {
            // The copy keeps every existing flag, so only the version key is added.
            return currentData.toMutablePreferences().apply {
                this[dataVersionKey] = 1
            }
        }

        /**
         * The migration holds no resources, so there is nothing to release.
         */
        override suspend fun cleanUp() {
        }
    }

    private companion object {
        /**
         * Migrations from produceMigrations finish before the first data emission or edit reaches
         * the store.
         */
        val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
            name = "RadarExperience",
            produceMigrations = { listOf(PreferenceMigration()) }
        )
        /**
         * Keys are matched by their string names, so changing a RadarExperience constant leaves
         * the value stored under the old name unreachable.
         */
        val dataVersionKey = intPreferencesKey(RadarExperience.DATA_VERSION_INT)
        /**
         * Boolean keys stay absent until the matching experienced method is called, so readers
         * must treat a missing key as not yet used.
         */
        val postButtonKey = booleanPreferencesKey(RadarExperience.POST_BUTTON_BOOLEAN)
        val timeSeekKey = booleanPreferencesKey(RadarExperience.TIME_SEEK_BOOLEAN)
        val areaWeatherKey = booleanPreferencesKey(RadarExperience.AREA_WEATHER_BOOLEAN)
        val modeRainKey = booleanPreferencesKey(RadarExperience.MODE_RAIN_BOOLEAN)
        val modeTyphoonKey = booleanPreferencesKey(RadarExperience.MODE_TYPHOON_BOOLEAN)
        val modeWindKey = booleanPreferencesKey(RadarExperience.MODE_WIND_BOOLEAN)
        val modeLightningKey = booleanPreferencesKey(RadarExperience.MODE_LIGHTNING_BOOLEAN)
        val modeRainSnowKey = booleanPreferencesKey(RadarExperience.MODE_RAIN_SNOW_BOOLEAN)
        val modeSnowDepthKey = booleanPreferencesKey(RadarExperience.MODE_SNOW_DEPTH_BOOLEAN)
        val expandRainKey = booleanPreferencesKey(RadarExperience.EXPAND_RAIN_BOOLEAN)
        val expandTyphoonKey = booleanPreferencesKey(RadarExperience.EXPAND_TYPHOON_BOOLEAN)
        val expandWindKey = booleanPreferencesKey(RadarExperience.EXPAND_WIND_BOOLEAN)
        val expandSnowDepthKey = booleanPreferencesKey(RadarExperience.EXPAND_SNOW_DEPTH_BOOLEAN)
    }
}
