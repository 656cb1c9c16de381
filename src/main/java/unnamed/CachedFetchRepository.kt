package unnamed

import android.content.Context
import java.util.concurrent.TimeUnit
import kotlin.random.Random

/**
 * Fetches the opt-in status from the API and caches it in the SDK preferences.
 *
 * A cached value is used for 12 hours after the last successful fetch. Between 12 and 24 hours
 * the status is refreshed and the cached value is used if the fetch fails; those refreshes are
 * delayed by a randomized retry interval that doubles after each failure (up to 30 minutes).
 * A missing or older value is refreshed without falling back to the cache.
 */
class CachedFetchRepository(
    context: Context,
    @JvmField val dispatcher: FetchTracker,
) : BaseTask() {

    @JvmField
    val cacheStore = MultiHolder(context, 2.toByte())

    /**
     * Runs under the shared lock via fetchAndCache, so concurrent fetches from any instance are
     * serialized.
     */
    override suspend fun runFetch(): Any? = fetchAndCache()

    suspend fun resolveRefreshMode(): Boolean {
        val holder = cacheStore.first as PreferencesHolder
        val preferences = holder.preferences as SdkPreferences

        // キャッシュ情報を取得
        val raw = preferences.optInStatus
        // A missing status counts as EXPIRED, which forces a refresh with no cache fallback. Enum
        // valueOf throws IllegalArgumentException for an unknown stored name.
        val cachedValueStatus = if (raw != null) OptInStatus.valueOf(raw) else OptInStatus.EXPIRED
        val cachedTime = preferences.lastFetchTime
        val now = System.currentTimeMillis()

        val cachedValue: Boolean? = when (cachedValueStatus) {
            OptInStatus.ENABLED -> true
            OptInStatus.DISABLED -> false
            OptInStatus.EXPIRED -> null
        }

        val retryPreferences = holder.preferences as SdkPreferences
        val retryCount = retryPreferences.retryCount
        val retryState = RetryState(retryCount, retryPreferences.retryInterval)

        var refreshMode = RefreshMode.RefreshWithoutCacheFallback
        // A non-positive fetch time counts as never fetched, even when a status is stored.
        if (cachedValue != null && cachedTime > 0L) {
            val elapsed = now - cachedTime
            // A fetch time in the future gives a negative elapsed time. It is clamped to 0, so the
            // cache counts as fresh.
            val cachedElapsedTimeMs = if (elapsed < 0L) 0L else elapsed
            if (cachedElapsedTimeMs < TimeUnit.HOURS.toMillis(12)) {
                refreshMode = RefreshMode.UseCache
            } else if (cachedElapsedTimeMs < TimeUnit.DAYS.toMillis(1)) {
                // Retry a random number of seconds between (0.5 * interval) and (1.5 * interval) after 12 hours
                val intervalRandomSec = if (retryCount <= 0) {
                    // With no recorded failure there is no delay, so the refresh runs as soon as
                    // 12 hours have passed.
                    0L
                } else {
                    // If the random draw fails, 0.5 lands on the midpoint, which equals the
                    // interval itself.
                    val random = runCatching { Random.nextDouble() }.getOrDefault(0.5)
                    val interval = retryState.intervalSeconds.toDouble()
                    val half = 0.5 * interval
                    val lower = interval - half
                    ((interval + half - lower) * random + lower).toLong()
                }
                // Example: interval 60 s and random 0.25 give 30 + 60 * 0.25 = 45 s. The refresh
                // starts once 12 h 45 s have elapsed; before that the cache is still used.
                val isRetry =
                    cachedElapsedTimeMs >= TimeUnit.SECONDS.toMillis(intervalRandomSec) + TimeUnit.HOURS.toMillis(12)
                refreshMode = if (isRetry) RefreshMode.RefreshWithCacheFallback else RefreshMode.UseCache
            }
        }

        return when (refreshMode) {
            // The cache yields true only for a stored ENABLED status.
            RefreshMode.UseCache -> cachedValue == true
            RefreshMode.RefreshWithCacheFallback -> handleFetchResult(retryState, cachedValue, true)
            RefreshMode.RefreshWithoutCacheFallback -> handleFetchResult(retryState, cachedValue, false)
        }
    }

    /**
     * Resolves the opt-in status; concurrent calls are serialized by [fetchLock].
     */
    suspend fun fetchAndCache(): Boolean {
        val lock = fetchLock
        lock.lock()
        try {
            return resolveRefreshMode()
        } finally {
            lock.unlock(null)
        }
    }

    suspend fun handleFetchResult(
        retryState: RetryState,
        cached: Boolean?,
        useCacheFallback: Boolean,
    ): Boolean {
        val result = (cacheStore.second as OptInApi).fetchOptIn()
        when (result) {
            is FetchSuccess -> {
                val enabled = result.enabled
                val preferences = (cacheStore.first as PreferencesHolder).preferences as SdkPreferences
                preferences.ensureInitialized()
                preferences.optInStatus = (if (enabled) OptInStatus.ENABLED else OptInStatus.DISABLED).name
                preferences.lastFetchTime = System.currentTimeMillis()
                preferences.retryCount = 0
                return enabled
            }
            // An ignored result leaves the retry state and the cache untouched.
            FetchIgnored -> Unit
            FetchFailed -> updateRetryState(retryState)
            FetchErrored -> updateRetryState(retryState)
            else -> throw NoWhenBranchMatchedException()
        }
        // Without fallback, or with no cached value, every non-success returns false.
        return useCacheFallback && cached == true
    }

    // リトライ間隔のアップデート
    fun updateRetryState(retryState: RetryState) {
        val holder = cacheStore.first as PreferencesHolder
        val preferences = holder.preferences as SdkPreferences
        // The count goes up on every failure.
        val latestRetryTimes = preferences.retryCount + 1
        preferences.retryCount = latestRetryTimes
        // This checks the count read before this failure, so the first failure keeps the interval
        // and later ones double it. Example: 600 → 1200 → 1800 → 1800 (capped at 30 minutes).
        if (retryState.count > 0) {
            val calculatedInterval = retryState.intervalSeconds * 2L
            val retryInterval = if (calculatedInterval > 1800L) 1800L else calculatedInterval
            val target = holder.preferences as SdkPreferences
            target.retryInterval = retryInterval
        }
    }

    companion object {
        @JvmField
        val fetchLock = SuspendLockImpl()
    }
}
