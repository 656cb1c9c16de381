/*
 * Keeps app settings in a Preferences DataStore: a set of boolean switches, each flipped by its
 * own suspend method, and two timestamps stored as epoch milliseconds. Every write goes through
 * DataStore.edit, which applies the change as one transaction, so each toggle reads and writes the
 * current value atomically. The keys live in the companion object and are shared by any code
 * reading values through the public dataStore.
 */
package unnamed

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey

class SettingsStore(context: Context) {
    /**
     * The DataStore comes from the settingsDataStore extension, which is available inside
     * DataStoreDelegate's scope and is built on the given context.
     */
    val dataStore: DataStore<Preferences> = with(DataStoreDelegate(context)) { context.settingsDataStore }

    /**
     * Despite the set prefix, each of these methods flips the stored flag. An absent key counts as
     * false, so the first call stores true and a second call stores false.
     */
    suspend fun setPostButton() { dataStore.edit { it[POST_BUTTON_KEY] = !(it[POST_BUTTON_KEY] ?: false) } }
    suspend fun setTimeSeek() { dataStore.edit { it[TIME_SEEK_KEY] = !(it[TIME_SEEK_KEY] ?: false) } }

    suspend fun setAreaWeather() { dataStore.edit { it[AREA_WEATHER_KEY] = !(it[AREA_WEATHER_KEY] ?: false) } }

    /**
     * The mode flags toggle by the same rule of read, invert and write inside one edit block.
     */
    suspend fun setModeRain() { dataStore.edit { it[MODE_RAIN_KEY] = !(it[MODE_RAIN_KEY] ?: false) } }
    suspend fun setModeTyphoon() { dataStore.edit { it[MODE_TYPHOON_KEY] = !(it[MODE_TYPHOON_KEY] ?: false) } }
    suspend fun setModeWind() { dataStore.edit { it[MODE_WIND_KEY] = !(it[MODE_WIND_KEY] ?: false) } }
    suspend fun setModeLightning() { dataStore.edit { it[MODE_LIGHTNING_KEY] = !(it[MODE_LIGHTNING_KEY] ?: false) } }
    suspend fun setModeRainSnow() { dataStore.edit { it[MODE_RAIN_SNOW_KEY] = !(it[MODE_RAIN_SNOW_KEY] ?: false) } }
    suspend fun setModeSnowDepth() { dataStore.edit { it[MODE_SNOW_DEPTH_KEY] = !(it[MODE_SNOW_DEPTH_KEY] ?: false) } }

    /**
     * The expand flags also toggle, with an unset key again treated as false.
     */
    suspend fun setExpandRain() { dataStore.edit { it[EXPAND_RAIN_KEY] = !(it[EXPAND_RAIN_KEY] ?: false) } }
    suspend fun setExpandTyphoon() { dataStore.edit { it[EXPAND_TYPHOON_KEY] = !(it[EXPAND_TYPHOON_KEY] ?: false) } }
    suspend fun setExpandWind() { dataStore.edit { it[EXPAND_WIND_KEY] = !(it[EXPAND_WIND_KEY] ?: false) } }
    suspend fun setExpandSnowDepth() { dataStore.edit { it[EXPAND_SNOW_DEPTH_KEY] = !(it[EXPAND_SNOW_DEPTH_KEY] ?: false) } }

    /**
     * Only the value returned by toEpochMilliseconds is kept, under a Long key, and the holder
     * object itself is not stored.
     */
    suspend fun setLastPostTime(lastPostTime: EmptyStateHolder) { dataStore.edit { it[LAST_POST_TIME_KEY] = lastPostTime.toEpochMilliseconds() } }
    suspend fun setLastImagePostTime(lastImagePostTime: EmptyStateHolder) { dataStore.edit { it[LAST_IMAGE_POST_TIME_KEY] = lastImagePostTime.toEpochMilliseconds() } }

    /**
     * These string names are the identifiers saved on disk, so renaming one leaves earlier values
     * behind under the old name.
     */
    companion object {
        val DATA_VERSION_KEY = intPreferencesKey("DATA_VERSION_INT")
        val POST_BUTTON_KEY = booleanPreferencesKey("POST_BUTTON_BOOLEAN")
        val TIME_SEEK_KEY = booleanPreferencesKey("TIME_SEEK_BOOLEAN")
        val AREA_WEATHER_KEY = booleanPreferencesKey("AREA_WEATHER_BOOLEAN")
        val MODE_RAIN_KEY = booleanPreferencesKey("MODE_RAIN_BOOLEAN")
        val MODE_TYPHOON_KEY = booleanPreferencesKey("MODE_TYPHOON_BOOLEAN")
        val MODE_WIND_KEY = booleanPreferencesKey("MODE_WIND_BOOLEAN")
        val MODE_LIGHTNING_KEY = booleanPreferencesKey("MODE_LIGHTNING_BOOLEAN")
        val MODE_RAIN_SNOW_KEY = booleanPreferencesKey("MODE_RAIN_SNOW_BOOLEAN")
        val MODE_SNOW_DEPTH_KEY = booleanPreferencesKey("MODE_SNOW_DEPTH_BOOLEAN")
        val EXPAND_RAIN_KEY = booleanPreferencesKey("EXPAND_RAIN_BOOLEAN")
        val EXPAND_TYPHOON_KEY = booleanPreferencesKey("EXPAND_TYPHOON_BOOLEAN")
        val EXPAND_WIND_KEY = booleanPreferencesKey("EXPAND_WIND_BOOLEAN")
        val EXPAND_SNOW_DEPTH_KEY = booleanPreferencesKey("EXPAND_SNOW_DEPTH_BOOLEAN")
        val LAST_POST_TIME_KEY = longPreferencesKey("LAST_POST_TIME_LONG")
        val LAST_IMAGE_POST_TIME_KEY = longPreferencesKey("LAST_IMAGE_POST_TIME_LONG")
    }
}
