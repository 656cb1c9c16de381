/*
 * Keeps config freshness data in a DataStore: a data version, the last update time in epoch
 * seconds and an expiration length in milliseconds. The refresh, load and schedule methods write
 * these values. readConfig reads them back and fills any missing value from DefaultConfig.
 */
package unnamed

import android.content.Context
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.milliseconds

class ConfigStore(context: Context) {
    private val dataStore = DataStoreDelegate(context).run { context.configDataStore }

    /**
     * Writing -1 marks the version apart from the 0 that readConfig reports when no version was
     * stored.
     */
    suspend fun refreshConfig() {
        dataStore.edit {
            it[dataVersionKey] = -1
        }
    }

    suspend fun loadVersionInfo() {
        val now = DateUtil.now(AnnounceTime.Companion)
        dataStore.edit { it[lastUpdateTimeKey] = now.getEpochSecond() }
    }

    suspend fun readConfig(): ConfigResult {
        val prefs = dataStore.data.first()
        val lastReadTime = prefs[lastUpdateTimeKey]?.let { DateUtil.fromEpoch(AnnounceTime.Companion, it) }
            ?: DefaultConfig.defaults().updateTime()

        val durationMillis = prefs[expirationDurationKey]?.milliseconds
            ?: DefaultConfig.defaults().expiration()

        // The version falls back to 0 when its key was never written.
        return ConfigResult(lastReadTime, durationMillis, prefs[dataVersionKey] ?: 0)
    }

    suspend fun scheduleWeeklyRefresh() {
        val now = DateUtil.now(AnnounceTime.Companion)
        // The expiration is taken from the 7-to-14-day range in milliseconds, and both keys are
        // written in one edit.
        val expiration = IndexBase.defaultInstance.nextLong(
            7.days.inWholeMilliseconds,
            14.days.inWholeMilliseconds
        )
        dataStore.edit {
            it[lastUpdateTimeKey] = now.getEpochSecond()
            it[expirationDurationKey] = expiration
        }
    }

    suspend fun scheduleHourlyRefresh() {
        val now = DateUtil.now(AnnounceTime.Companion)
        // Works like the weekly schedule, except the range runs from one hour to 7 days.
        val expiration = IndexBase.defaultInstance.nextLong(
            1.hours.inWholeMilliseconds,
            7.days.inWholeMilliseconds
        )
        dataStore.edit {
            it[lastUpdateTimeKey] = now.getEpochSecond()
            it[expirationDurationKey] = expiration
        }
    }

    companion object {
        private val dataVersionKey = PreferenceKey<Int>("DATA_VERSION_INT")
        private val lastUpdateTimeKey = PreferenceKey<Long>("LAST_UPDATE_TIME_LONG")
        private val expirationDurationKey = PreferenceKey<Long>("EXPIRATION_DURATION_MILLIS_LONG")
    }
}
