/*
 * Stores app settings in a preferences store: four badge time sets, an appealed typhoon number, a
 * long-forecast mode ordinal and a linkage appeal shown time. Every write runs inside
 * dataStore.execute on an EventEmitter receiver. Reads come from dataFlow, which maps store data
 * to AppSettings and shares it with a replay of one. On its first call, deleteExpiredEntries loads
 * the stored appealed typhoon number into versionState. It then drops badge entries not newer than
 * 24 hours before the given time.
 */
package unnamed

import android.content.Context
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn

class AppSettingsRepository(context: Context) {
    private val dataStore = with(PreferencesCache(context)) { context.dataStore }
    // 初回実行チェック用にデフォルト最大値
    private val versionState = MutableStateFlow(Int.MAX_VALUE)
    /**
     * conflate skips emissions the mapper has not caught up with. WhileSubscribed keeps upstream
     * collection only while a collector is active, so each first() here subscribes briefly and
     * reads the latest AppSettings.
     */
    private val dataFlow = dataStore.data.conflate()
        .map { it.toAppSettings() }
        .shareIn(CoroutineScope(Dispatchers.IO + SupervisorJob()), SharingStarted.WhileSubscribed(), 1)
    /**
     * This is set before the suspending read, so later calls skip the load even while the first
     * read is still running.
     */
    private var initialized = false

    // 有効期限切れのバッジ表示日時を削除する
    suspend fun deleteExpiredEntries(today: Long) {
        // 初回のみ保存値を読み込む
        if (!initialized) {
            initialized = true
            versionState.value = dataFlow.first().appealedTyphoonNumber
        }

        // For example, today 100,000,000 ms minus expiryDuration 86,400,000 gives 13,600,000, and
        // only entries with a time above that survive.
        val expiryTime = today - expiryDuration
        // All four badge sets are pruned inside one execute block; each set is rewritten only if
        // it lost entries.
        dataStore.execute {
            it.removeExpiredTimes(expiryTime, launchRadarByRainBadgeTimesKey)
            it.removeExpiredTimes(expiryTime, launchRadarByLightningBadgeTimesKey)
            it.removeExpiredTimes(expiryTime, launchRadarByRainBandBadgeTimesKey)
            it.removeExpiredTimes(expiryTime, launchRadarByRainStopBadgeTimesKey)
        }
    }

    suspend fun saveAppealedTyphoonNumber(number: Int) {
        dataStore.execute {
            it.set(appealedTyphoonNumberKey, number)
        }
    }

    /**
     * Refreshes versionState from the stored value, the same read deleteExpiredEntries does on its
     * first call.
     */
    suspend fun loadDataVersion() {
        versionState.value = dataFlow.first().appealedTyphoonNumber
    }

    suspend fun saveLocation(parameter: PmapLayerParameter) {
        dataStore.execute {
            // Only the enum ordinal is stored, so reordering PmapLayerParameter entries changes
            // what saved values mean.
            it.set(longForecastModeKey, parameter.ordinal)
        }

    }

    /**
     * The key name comes from the caller. The four add methods store the key and time in their badge set the same way.
     */
    suspend fun addRainBadgeTime(key: String, time:Long){
        dataStore.execute {
            it.addTime(launchRadarByRainBadgeTimesKey, key, time)
        }
    }

    suspend fun addLightningBadgeTime(key: String, time:Long){
        dataStore.execute {
            it.addTime(launchRadarByLightningBadgeTimesKey, key, time)
        }
    }

    suspend fun addRainBandBadgeTime(key: String, time:Long){
        dataStore.execute {
            it.addTime(launchRadarByRainBandBadgeTimesKey, key, time)
        }
    }

    suspend fun addRainStopBadgeTime(key: String, time:Long){
        dataStore.execute {
            it.addTime(launchRadarByRainStopBadgeTimesKey, key, time)
        }
    }

    suspend fun saveLinkageAppealShown(time: ShownTime){
        dataStore.execute {
            // Stored as epoch milliseconds.
            it.set(lastLinkageAppealShownTimeKey, time.epochMillis)
        }
    }

    companion object{
        private val dataVersionKey = PreferenceKey<Int>("DATA_VERSION_INT")
        private val longForecastModeKey = PreferenceKey<Int>("LONG_FORECAST_MODE_INT")
        private val launchRadarByRainBadgeTimesKey = PreferenceKey<Set<String>>("LAUNCH_RADAR_BY_RAIN_BADGE_TIMES_SET")
        private val launchRadarByLightningBadgeTimesKey = PreferenceKey<Set<String>>("LAUNCH_RADAR_BY_LIGHTNING_BADGE_TIMES_SET")
        private val appealedTyphoonNumberKey = PreferenceKey<Int>("APPEALED_TYPHOON_NUMBER_INT")
        private val launchRadarByRainBandBadgeTimesKey = PreferenceKey<Set<String>>("LAUNCH_RADAR_BY_RAIN_BAND_BADGE_TIMES_SET")
        private val launchRadarByRainStopBadgeTimesKey = PreferenceKey<Set<String>>("LAUNCH_RADAR_BY_RAIN_STOP_BADGE_TIMES_SET")
        private val lastLinkageAppealShownTimeKey = PreferenceKey<Long>("LAST_LY_LINKAGE_APPEAL_SHOWN_TIME_LONG")

        // Prefsの有効期限（24時間）
        private val expiryDuration: Long = 24.toDuration(DurationUnit.HOURS).inWholeMilliseconds

        /**
         * A missing set reads as empty. Map plus (key to time) replaces any earlier time for the
         * same key, so each key keeps one entry, holding the newest time written.
         */
        private fun EventEmitter.addTime(preferenceKey: PreferenceKey<Set<String>>, key: String, time: Long) {
            set(preferenceKey, (get(preferenceKey).orEmpty().parseKeyValuePairs() + (key to time)).toKeyValueList())
        }

        // 保存された日時のうち有効期限を過ぎたものを削除する
        private fun EventEmitter.removeExpiredTimes(expiryTime: Long, preferenceKey: PreferenceKey<Set<String>>) {
            // 保存されている日付一覧を取得
            val preferenceSet = get(preferenceKey)
            // key/valueに分離
            val timeMap = preferenceSet.orEmpty().parseKeyValuePairs()
            // 有効期限内のものだけを残す
            val validMap = timeMap.filter { it.value > expiryTime }
            // Prefsが変更されている場合のみ保存する
            if(timeMap.size != validMap.size){
                // Set形式に戻して保存する
                set(preferenceKey, validMap.toKeyValueList())
            }
        }
    }
}
