/*
 * Keeps launch and review-request history in a key-value store under four typed keys. readState
 * builds a ReviewRequestHistory from three of those keys. Each save method rewrites one key in its
 * own edit call, so consecutive saves are separate writes.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.flow.first

class LaunchHistoryStore(context: Context) {
    companion object {
        val LAST_REQUEST_TIME_KEY: PreferenceKey<Long> =
            PreferenceKey("LAST_REQUEST_TIME_LONG")
        val LAST_REQUEST_VERSION_KEY: PreferenceKey<Int> =
            PreferenceKey("LAST_REQUEST_VERSION_INT")
        val DATA_VERSION_KEY: PreferenceKey<Int> =
            PreferenceKey("DATA_VERSION_INT")
        val LAUNCH_DATES_KEY: PreferenceKey<Set<String>> =
            PreferenceKey("LAUNCH_DATES_IN_10DAYS_SET")
    }

    val dataStore: AppDataStore =
        with(ReviewDataStoreOwner(context)) { context.reviewDataStore }

    suspend fun readState(): ReviewRequestHistory {
        // first() takes a single emission, so the result is a snapshot that does not follow later
        // writes. Missing keys fall back to 0, 0 and an empty set, as they would for a store that
        // was never written.
        val p = h4c.y(dataStore.data).first()
        return ReviewRequestHistory(
            lastRequestTime = p[LAST_REQUEST_TIME_KEY] ?: 0L,
            lastRequestVersion = p[LAST_REQUEST_VERSION_KEY] ?: 0,
            launchDates = p[LAUNCH_DATES_KEY] ?: emptySet(),
        )
    }

    suspend fun saveLaunchDates(dates: Set<String>) {
        dataStore.edit { p ->
            p[LAUNCH_DATES_KEY] = dates
        }
    }

    suspend fun saveLastRequestTime(value: Long) {
        dataStore.edit { p ->
            p[LAST_REQUEST_TIME_KEY] = value
        }
    }

    suspend fun saveDataVersion(version: Int) {
        dataStore.edit { p ->
            p[DATA_VERSION_KEY] = version
        }
    }
}
