/*
 * Persists the detail screen's UI state in a Preferences DataStore named "DetailUiState" and
 * exposes it as a shared flow of DetailUiState. When the DataStore is first read, a one-time
 * migration copies values from legacy SharedPreferences and stamps a data version. Reads go
 * through sharedState, which decodes an int mode flag, two badge-time sets and a typhoon number.
 * Writes use edit blocks that re-encode the same formats. The first onLaunchDetail call seeds
 * latestValue from the stored typhoon number, and every call prunes badge entries older than 24
 * hours.
 */
package jp.co.weltalin.android.weather.data.datastore.repository

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import domain.DetailUiState
import domain.DetailUiStateRepository
import jp.co.weltalin.android.weather.core.common.datastore.LongForecastMode
import jp.co.weltalin.android.weather.data.datastore.PreferencesKey
import jp.co.weltalin.android.weather.data.datastore.PreferencesKey.Main
import jp.co.weltalin.android.weather.tool.util.extension.onErrorResumeEmpty
import kotlin.time.Duration.Companion.hours
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn

internal class DetailUiStateRepositoryImpl(context: Context) : DetailUiStateRepository {
    private companion object {
        /**
         * Declared in the companion, so every repository instance shares one DataStore for this
         * file, and the migration list is applied before its data is first delivered.
         */
        val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
            name = "DetailUiState",
            produceMigrations = { context -> listOf(LegacyPreferencesMigration(context)) }
        )

        /** データバージョン: 未設定なら SharedPreferences からの移行が必要。 */
        val dataVersionKey = intPreferencesKey(PreferencesKey.DetailUiState.DATA_VERSION_INT.name)
        /**
         * Stored as 1 for HORIZONTAL and 0 otherwise; sharedState reads anything but 1, including
         * an absent value, as VERTICAL.
         */
        val longForecastModeKey = intPreferencesKey(PreferencesKey.DetailUiState.LONG_FORECAST_MODE_INT.name)

        /** バッジ時刻 Set<String>: 各要素は "{id}:{timeMillis}" 形式。 */
        val radarRainBadgeTimesKey = stringSetPreferencesKey(PreferencesKey.DetailUiState.LAUNCH_RADAR_BY_RAIN_BADGE_TIMES_SET.name)
        // 雷バッジ表示時刻 Set<String> (雨と独立管理)
        val radarLightningBadgeTimesKey = stringSetPreferencesKey(PreferencesKey.DetailUiState.LAUNCH_RADAR_BY_LIGHTNING_BADGE_TIMES_SET.name)
        /**
         * When absent, sharedState reports -1.
         */
        val appealedTyphoonNumberKey = intPreferencesKey(PreferencesKey.DetailUiState.APPEALED_TYPHOON_NUMBER_INT.name)

        /** バッジ表示後この時間経過したら prune する (24時間)。 */
        val badgeTimeWindow = 24.hours.inWholeMilliseconds

        /**
         * バッジ時刻マップのシリアライズ・デシリアライズ。
         * フォーマット: "{id}:{timeMillis}"
         */
        private object BadgeTimeCodec {
            /**
             * Entries must contain exactly one colon, or they are dropped. For example, "a:100"
             * gives a to 100, "a:x" gives a to 0, and "a:b:1" is skipped. If ids repeat, toMap
             * keeps the last pair.
             */
            fun parseBadgeTimes(set: Set<String>?): Map<String, Long> {
                return (set ?: emptySet()).mapNotNull { entry ->
                    val parts = entry.split(":")
                    if (parts.size == 2) parts[0] to (parts[1].toLongOrNull() ?: 0L)
                    else null
                }.toMap()
            }

            /**
             * Inverse of parseBadgeTimes, giving one "{id}:{time}" string per map entry.
             */
            fun serializeBadgeTimes(map: Map<String, Long>): Set<String> {
                return map.entries.map { "${it.key}:${it.value}" }.toSet()
            }
        }
    }

    // SharedPreferences からの一度きりのデータ移行
    private class LegacyPreferencesMigration(private val context: Context) : DataMigration<Preferences> {
        /**
         * Becomes false once migrate writes the version key, so the migration runs only while that
         * key is missing.
         */
        override suspend fun shouldMigrate(currentData: Preferences): Boolean {
            return currentData[dataVersionKey] == null
        }

        override suspend fun migrate(currentData: Preferences): Preferences {
            return currentData.toMutablePreferences().apply {
                // The version is written even when no legacy preferences are found, so an empty
                // migration is not retried.
                this[dataVersionKey] = 1
                LegacyPreferencesReader.getSharedPreferences(context)?.let { legacy ->
                    legacy.getString("LONG_FORECAST_SWITCH_MODE_STRING", null)?.let { name ->
                        // WEEKLY_FORECAST → HORIZONTAL(横並び)、それ以外 → VERTICAL(縦並び)
                        val mode = when (name) {
                            "WEEKLY_FORECAST" -> LongForecastMode.HORIZONTAL
                            else -> LongForecastMode.VERTICAL
                        }
                        // Uses the same 1/0 encoding that sharedState decodes.
                        this[longForecastModeKey] = if (mode == LongForecastMode.HORIZONTAL) 1 else 0
                    }
                    // 雨バッジ移行
                    LegacyPreferencesReader.migrateStringSet(this, legacy, Main.LAUNCH_RADAR_BY_BADGE_SET, radarRainBadgeTimesKey)
                    // 雷バッジ移行
                    LegacyPreferencesReader.migrateStringSet(this, legacy, Main.LAUNCH_RADAR_BY_LIGHTNING_BADGE_SET, radarLightningBadgeTimesKey)
                    LegacyPreferencesReader.migrateInt(this, legacy, Main.APPEALED_TYPHOON_NUMBER_INT, appealedTyphoonNumberKey)
                }
            }
        }

        /**
         * Nothing is removed here, so the legacy SharedPreferences are left in place.
         */
        override suspend fun cleanUp() {}
    }

    /**
     * Set before the suspending read, so a later call skips seeding even if the first read has not
     * finished.
     */
    private var initialLoaded = false

    private val dataStore: DataStore<Preferences> = context.dataStore
    /**
     * Hosts only the sharing coroutine of sharedState.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Holds Int.MAX_VALUE until onLaunchDetail or updateLatestValue copies the stored typhoon
     * number in. It does not follow later writes by itself.
     */
    override val latestValue = MutableStateFlow(Int.MAX_VALUE)

    /**
     * replay = 1 keeps the last decoded state in replayCache, which updateLatestValue reads.
     * WhileSubscribed stops collecting the DataStore when there are no subscribers.
     */
    override val sharedState =
        dataStore.data.onErrorResumeEmpty().map { preferences ->
            DetailUiState(
                longForecastMode = when (preferences[longForecastModeKey]) {
                    1 -> LongForecastMode.HORIZONTAL
                    else -> LongForecastMode.VERTICAL
                },
                launchRadarByBadgeTimes = BadgeTimeCodec.parseBadgeTimes(
                    preferences[radarRainBadgeTimesKey]
                ),
                launchRadarByLightningBadgeTimes = BadgeTimeCodec.parseBadgeTimes(
                    preferences[radarLightningBadgeTimesKey]
                ),
                appealedTyphoonNumber = preferences[appealedTyphoonNumberKey] ?: -1,
            )
        }.shareIn(scope, replay = 1, started = SharingStarted.WhileSubscribed())

    override suspend fun onLaunchDetail(currentTime: Long) {
        // 初回のみ latestValue を更新する
        if (!initialLoaded) {
            initialLoaded = true
            // first() subscribes and suspends until the DataStore emits, which can include
            // migration time.
            latestValue.value = sharedState.first().appealedTyphoonNumber
        }
        // バッジ期限切れのものを prune
        val dueTime = currentTime - badgeTimeWindow
        // Both sets are pruned in a single edit, so they are written in one transaction.
        dataStore.edit { prefs ->
            pruneExpiredBadges(prefs, dueTime, radarRainBadgeTimesKey)
            pruneExpiredBadges(prefs, dueTime, radarLightningBadgeTimesKey)
        }
    }

    /**
     * If nothing has been emitted yet, replayCache is empty and the elvis return leaves
     * latestValue unchanged.
     */
    override fun updateLatestValue() {
        // キャッシュ済みの最新値があれば latestValue を更新する
        latestValue.value = sharedState.replayCache.firstOrNull()?.appealedTyphoonNumber ?: return
    }

    override suspend fun updateLongForecastMode(longForecastMode: LongForecastMode) {
        dataStore.edit {
            // Matches the decoding in sharedState: only HORIZONTAL maps to 1.
            val value = when (longForecastMode) {
                LongForecastMode.HORIZONTAL -> 1 // 横並び
                else -> 0                         // 縦並び
            }
            it[longForecastModeKey] = value
        }
    }

    /**
     * Read-modify-write inside edit, so concurrent updates are serialized. An existing id has its
     * time overwritten.
     */
    override suspend fun updateLaunchRadarByRainBadgeTime(id: String, time: Long) {
        dataStore.edit { pref ->
            val current = BadgeTimeCodec.parseBadgeTimes(pref[radarRainBadgeTimesKey]).toMutableMap()
            current[id] = time
            pref[radarRainBadgeTimesKey] = BadgeTimeCodec.serializeBadgeTimes(current)
        }
    }

    /**
     * Same as the rain case, but on the separate lightning set, so the two badges expire
     * independently.
     */
    override suspend fun updateLaunchRadarByLightningBadgeTime(id: String, time: Long) {
        dataStore.edit { pref ->
            val current = BadgeTimeCodec.parseBadgeTimes(pref[radarLightningBadgeTimesKey]).toMutableMap()
            current[id] = time
            pref[radarLightningBadgeTimesKey] = BadgeTimeCodec.serializeBadgeTimes(current)
        }
    }

    override suspend fun updateAppealedTyphoonNumber(number: Int) {
        // The number is not validated; storing -1 reads the same as never having stored one.
        dataStore.edit { it[appealedTyphoonNumberKey] = number }
    }

    /**
     * cutoff 以前に表示されたバッジのエントリを prune する。
     * 件数が変わった場合のみ書き込む。
     */
    private fun pruneExpiredBadges(
        pref: androidx.datastore.preferences.core.MutablePreferences,
        cutoff: Long,
        key: androidx.datastore.preferences.core.Preferences.Key<Set<String>>,
    ) {
        val parsed = BadgeTimeCodec.parseBadgeTimes(pref[key])
        // Only times strictly after cutoff survive, so an entry exactly 24 hours old is removed.
        val valid = parsed.filter { it.value > cutoff }
        // Writing only on a count change avoids needless DataStore writes. Because parsing drops
        // malformed entries, those stay in storage unless some valid entry is also pruned.
        if (parsed.size != valid.size) {
            pref[key] = BadgeTimeCodec.serializeBadgeTimes(valid)
        }
    }
}
