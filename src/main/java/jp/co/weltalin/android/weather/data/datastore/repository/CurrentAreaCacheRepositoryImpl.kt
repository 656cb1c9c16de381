/*
 * Persists one area record (JIS code, city name, latitude and longitude strings) in a Preferences
 * DataStore and publishes it as a replaying shared flow. Reads pass from the DataStore data
 * through error handling and toArea into shareIn on an IO scope that starts eagerly, so the latest
 * Area is held from construction. update writes all four keys in one edit, then suspends until the
 * shared flow replays the stored value. When the store is opened, a migration stamps a data
 * version and copies values from a legacy preferences source.
 */
package jp.co.weltalin.android.weather.data.datastore.repository

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import jp.co.weltalin.android.weather.core.common.geocoder.GeocodeResult
import jp.co.weltalin.android.weather.data.datastore.PreferencesKey.CurrentGeolocationAddress
import jp.co.weltalin.android.weather.tool.util.extension.onErrorResumeEmpty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import unnamed.Area
import repository.CurrentAreaCacheRepository
import java.util.Locale

class CurrentAreaCacheRepositoryImpl(context: Context) : CurrentAreaCacheRepository {

    companion object {
        private const val STORE_NAME = "CurrentGeolocationAddress"
        private val versionKey = intPreferencesKey(CurrentGeolocationAddress.DATA_VERSION_INT)
        private val latitudeKey = stringPreferencesKey(CurrentGeolocationAddress.LATITUDE_STRING)
        private val longitudeKey = stringPreferencesKey(CurrentGeolocationAddress.LONGITUDE_STRING)
        private val jisCodeKey = stringPreferencesKey(CurrentGeolocationAddress.JIS_CODE_STRING)
        private val cityNameKey = stringPreferencesKey(CurrentGeolocationAddress.CITY_NAME_STRING)

        /**
         * The delegate lives in the companion so every instance shares one DataStore for this file
         * name; DataStore permits only one active instance per file.
         */
        private val Context.dataStore by preferencesDataStore(
            name = "jp.co.weltalin.android.weather.datastore_$STORE_NAME",
            produceMigrations = { context -> listOf(LegacyPreferencesMigration(context)) }
        )
    }

    private val dataStore = context.dataStore
    /**
     * SupervisorJob keeps the scope running if a child fails; nothing here cancels the scope, so
     * the shared flow stays collected for the life of this object.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Eagerly starts collecting at construction, and replay = 1 hands the last Area to late
     * subscribers.
     */
    override val addressFlow: SharedFlow<Area> =
        dataStore.data
            .onErrorResumeEmpty()
            .map { it.toArea() }
            .shareIn(scope, SharingStarted.Eagerly, replay = 1)

    /**
     * A missing key among the four yields Area.EMPTY, so a partly written record never reaches the
     * flow; cityName is passed twice to Area.create.
     */
    private fun Preferences.toArea(): Area {
        val jisCode = this[jisCodeKey] ?: return Area.EMPTY
        val cityName = this[cityNameKey] ?: return Area.EMPTY
        val latitude = this[latitudeKey] ?: return Area.EMPTY
        val longitude = this[longitudeKey] ?: return Area.EMPTY
        return Area.create(
            jisCode,
            cityName,
            cityName,
            latitude,
            longitude
        )
    }

    override suspend fun update(address: GeocodeResult) {
        dataStore.edit { preferences ->
            preferences[latitudeKey] = address.latitude
            preferences[longitudeKey] = address.longitude
            preferences[jisCodeKey] = address.jisCode
            preferences[cityNameKey] = address.cityName
        }
        // Readers take addressFlow's replay, which DataStore refreshes a moment after the edit: the
        // update returns once it holds the area stored now (a racing edit may skip this one's value).
        addressFlow.first { it == dataStore.data.first().toArea() }
    }

    // Copies the current area saved in the old SharedPreferences into the data store
    private class LegacyPreferencesMigration(private val context: Context) : DataMigration<Preferences> {

        /**
         * True only while the version key is absent; once migrate's result is stored, this
         * migration is skipped.
         */
        override suspend fun shouldMigrate(currentData: Preferences): Boolean = currentData[versionKey] == null

        override suspend fun migrate(currentData: Preferences): Preferences =
            currentData.toMutablePreferences().apply {

                // The version is set before the legacy lookup, so a missing legacy source still
                // marks the store as migrated.
                this[versionKey] = 1

                val prefDb = LegacyPreferencesReader.getPreferences(context, "b")
                    ?: return this

                LegacyPreferencesReader.copyString(
                    this@apply,
                    prefDb,
                    Temp.CURRENT_AREA_JIS_CODE_STRING,
                    jisCodeKey
                )
                // An empty name, which is also the default when the key is absent, is skipped; the
                // key stays unset and toArea returns Area.EMPTY.
                prefDb.getString("CURRENT_AREA_NAME_STRING", "")?.run {
                    if (isNotEmpty()) {
                        this@apply[cityNameKey] = this
                    }
                }
                // A value that parses as a float is re-formatted to three decimals with a fixed
                // locale, so "35.68123" becomes "35.681" whatever the device locale; an unparsable
                // or absent value leaves the key unset.
                prefDb.getString("CURRENT_AREA_LATITUDE_STRING", "")?.toFloatOrNull()?.run {
                    this@apply[latitudeKey] = String.format(Locale.JAPAN, "%.3f", this)
                }
                prefDb.getString("CURRENT_AREA_LONGITUDE_STRING", "")?.toFloatOrNull()?.run {
                    this@apply[longitudeKey] = String.format(Locale.JAPAN, "%.3f", this)
                }
            }

        override suspend fun cleanUp() {
            // nop
        }
    }
}
