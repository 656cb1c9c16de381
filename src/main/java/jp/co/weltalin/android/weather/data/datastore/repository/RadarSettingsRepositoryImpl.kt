/*
 * Keeps the radar screen's settings in a Preferences DataStore named "Radar" and exposes them as a
 * stream of UiState with fallback defaults. Each update method writes one key inside its own edit
 * transaction, and getStream re-emits whenever any key changes. On first access the DataStore runs
 * PreferencesMigration, which stamps a data version and copies values from legacy preference
 * stores into the matching keys. The companion's keys are shared by the reader, the writers and
 * the migration, so all three must use the same key for a setting.
 */
package jp.co.weltalin.android.weather.data.datastore.repository

import android.content.Context

import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore

import jp.co.weltalin.android.weather.data.datastore.PreferencesKey.Main
import jp.co.weltalin.android.weather.data.datastore.PreferencesKey.Radar
import jp.co.weltalin.android.weather.tool.util.extension.onErrorResumeEmpty

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

import domain.RadarSettingsRepository
import domain.UiState

internal class RadarSettingsRepositoryImpl(
    context: Context,
) : RadarSettingsRepository {

    /**
     * The migration list is built from the constructor's context, and DataStore applies it before
     * the first value reaches readers.
     */
    val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
        name = "Radar",
        produceMigrations = {
            listOf(PreferencesMigration(context))
        },
    )

    /**
     * Resolved once at construction, so every method of this instance reads and writes the same
     * DataStore.
     */
    private val dataStore: DataStore<Preferences> = context.dataStore

    /**
     * Each stored snapshot maps to one UiState. Absent keys fall back to defaults: zoom 9.0, both
     * flags false and every badge id empty. Read failures go through onErrorResumeEmpty before
     * mapping.
     */
    override fun getStream(): Flow<UiState> {
        return dataStore.data
            .onErrorResumeEmpty()
            .map { prefs ->
                UiState(
                    zoomLevel = prefs[zoomLevelKey] ?: 9.0,
                    isFinishedTutorial = prefs[isFinishedTutorialKey] ?: false,
                    isFinishedTelemetry = prefs[isFinishedTelemetryKey] ?: false,
                    badgeClickedIdTyphoon = prefs[badgeClickedIdTyphoonKey] ?: "",
                    badgeClickedIdWind = prefs[badgeClickedIdWindKey] ?: "",
                    badgeClickedIdLightning = prefs[badgeClickedIdLightningKey] ?: "",
                    badgeClickedIdRainSnow = prefs[badgeClickedIdRainSnowKey] ?: "",
                    badgeClickedIdSnowDepth = prefs[badgeClickedIdSnowDepthKey] ?: "",
                )
            }
    }

    /**
     * Values below 7.0 are replaced by the 9.0 default, so 6.5 is stored as 9.0 while 7.0 is kept.
     * A NaN also fails the comparison and becomes 9.0.
     */
    override suspend fun updateZoomLevel(zoomLevel: Double) {
        dataStore.edit {
            it[zoomLevelKey] = if (zoomLevel >= 7.0) zoomLevel else 9.0
        }
    }

    /**
     * Only ever sets true. No method here clears the flag once written.
     */
    override suspend fun updateIsFinishedTutorial() {
        dataStore.edit { it[isFinishedTutorialKey] = true }
    }

    override suspend fun updateIsFinishedTelemetry() {
        dataStore.edit { it[isFinishedTelemetryKey] = true }
    }

    /**
     * The id is stored unchanged and overwrites the previous one. An empty string reads back the
     * same as an absent key.
     */
    override suspend fun updateBadgeClickedIdTyphoon(id: String) {
        dataStore.edit {
            it[badgeClickedIdTyphoonKey] = id
        }
    }

    override suspend fun updateBadgeClickedIdWind(id: String) {
        dataStore.edit {
            it[badgeClickedIdWindKey] = id
        }
    }

    override suspend fun updateBadgeClickedIdLightning(id: String) {
        dataStore.edit {
            it[badgeClickedIdLightningKey] = id
        }
    }

    override suspend fun updateBadgeClickedIdRainSnow(id: String) {
        dataStore.edit {
            it[badgeClickedIdRainSnowKey] = id
        }
    }

    /**
     * The migration copies no legacy value for this key, unlike the other four badge ids. It
     * therefore stays empty until first written here.
     */
    override suspend fun updateBadgeClickedIdSnowDepth(id: String) {
        dataStore.edit {
            it[badgeClickedIdSnowDepthKey] = id
        }
    }

    /**
     * Key names come from each Radar constant's name, so renaming a constant changes the stored
     * key and orphans values already saved.
     */
    companion object {

        /**
         * Its presence is the only signal that migration has run. Removing it from stored data
         * would trigger the migration again.
         */
        val versionKey = intPreferencesKey(Radar.DATA_VERSION_INT.name)
        val zoomLevelKey = doublePreferencesKey(Radar.ZOOM_LEVEL_DOUBLE.name)
        val isFinishedTutorialKey = booleanPreferencesKey(Radar.FINISHED_TUTORIAL_BOOLEAN.name)
        val isFinishedTelemetryKey =
            booleanPreferencesKey(Radar.FINISHED_TELEMETRY2_BOOLEAN.name)
        val badgeClickedIdTyphoonKey =
            stringPreferencesKey(Radar.BADGE_CLICKED_ID_TYPHOON_STRING.name)
        val badgeClickedIdWindKey =
            stringPreferencesKey(Radar.BADGE_CLICKED_ID_WIND_STRING.name)
        val badgeClickedIdLightningKey =
            stringPreferencesKey(Radar.BADGE_CLICKED_ID_LIGHTNING_STRING.name)
        val badgeClickedIdRainSnowKey =
            stringPreferencesKey(Radar.BADGE_CLICKED_ID_RAIN_SNOW_STRING.name)
        val badgeClickedIdSnowDepthKey =
            stringPreferencesKey(Radar.BADGE_CLICKED_ID_SNOW_DEPTH_STRING.name)
    }

    /**
     * Imports legacy values once, before the new store is first read, leaving version 1 in the
     * result.
     */
    private class PreferencesMigration(
        private val context: Context,
    ) : DataMigration<Preferences> {

        /**
         * True only while versionKey is absent. After migrate's result is persisted, it returns
         * false on every later start.
         */
        override suspend fun shouldMigrate(currentData: Preferences): Boolean {
            return currentData[versionKey] == null
        }

        /**
         * Works on a mutable copy of the current data. The version is set first, then each legacy
         * source is read only if its lookup returns non-null. A missing source skips its copies,
         * and the affected keys keep their getStream defaults.
         */
        override suspend fun migrate(currentData: Preferences): Preferences {
            return currentData.toMutablePreferences().apply {
                // データバージョンのセット
                this[versionKey] = 1

                // 最新のRadarテーブルには存在しない項目のマイグレーション

                // Main.READ_MAPBOX_TELEMETRY_DIALOG_BOOLEAN
                // -> PreferencesKey.Radar.FINISHED_TELEMETRY2_BOOLEAN
                LegacyPreferencesReader.getSharedPreferences(context)?.let { main ->
                    LegacyPreferencesReader.migrateBoolean(
                        this,
                        main,
                        Main.READ_MAPBOX_TELEMETRY_DIALOG_BOOLEAN,
                        isFinishedTelemetryKey,
                    )
                }

                // This second legacy source supplies the tutorial flag and four of the five badge
                // ids.
                LegacyPreferencesReader.getPreferences(context, "b")?.let { temp ->
                    // Temp.ZOOM_RADAR_TUTORIAL2_BOOLEAN
                    // -> PreferencesKey.Radar.FINISHED_TUTORIAL_BOOLEAN
                    LegacyPreferencesReader.migrateBoolean(
                        this,
                        temp,
                        Temp.ZOOM_RADAR_TUTORIAL2_BOOLEAN,
                        isFinishedTutorialKey,
                    )

                    // Temp.RADAR_BADGE_CLICK_ID_TYPHOON_STRING
                    // -> PreferencesKey.Radar.BADGE_CLICKED_ID_TYPHOON_STRING
                    LegacyPreferencesReader.copyString(
                        this,
                        temp,
                        Temp.RADAR_BADGE_CLICK_ID_TYPHOON_STRING,
                        badgeClickedIdTyphoonKey,
                    )

                    // Temp.RADAR_BADGE_CLICK_ID_WIND_STRING
                    // -> PreferencesKey.Radar.BADGE_CLICKED_ID_WIND_STRING
                    LegacyPreferencesReader.copyString(
                        this,
                        temp,
                        Temp.RADAR_BADGE_CLICK_ID_WIND_STRING,
                        badgeClickedIdWindKey,
                    )

                    // Temp.RADAR_BADGE_CLICK_ID_LIGHTNING_STRING
                    // -> PreferencesKey.Radar.BADGE_CLICKED_ID_LIGHTNING_STRING
                    LegacyPreferencesReader.copyString(
                        this,
                        temp,
                        Temp.RADAR_BADGE_CLICK_ID_LIGHTNING_STRING,
                        badgeClickedIdLightningKey,
                    )

                    // Temp.RADAR_BADGE_CLICK_ID_RAIN_SNOW_STRING
                    // -> PreferencesKey.Radar.BADGE_CLICKED_ID_RAIN_SNOW_STRING
                    LegacyPreferencesReader.copyString(
                        this,
                        temp,
                        Temp.RADAR_BADGE_CLICK_ID_RAIN_SNOW_STRING,
                        badgeClickedIdRainSnowKey,
                    )
                }
            }
        }

        /**
         * Nothing is deleted, so the legacy stores keep their values after migration.
         */
        override suspend fun cleanUp() {
            // クリーンアップ処理は行わない
        }
    }
}
