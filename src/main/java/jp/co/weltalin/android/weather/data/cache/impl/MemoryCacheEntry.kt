package jp.co.weltalin.android.weather.data.cache.impl

import kotlin.time.Duration

/** An entry of [MemoryCache]: [value], put at [staleAt], kept for [expiry] (until [expiredAt]). */
class MemoryCacheEntry<T>(val value: T, val expiry: Duration) {

    val staleAt: Long = System.currentTimeMillis()

    val expiredAt: Long = staleAt + expiry.inWholeMilliseconds

    /** Whether the entry is [limit] old or more; an entry from a later time (the clock moved back) counts as expired. */
    fun isExpiredAt(limit: Duration): Boolean = System.currentTimeMillis() - staleAt !in 0 until limit.inWholeMilliseconds
}
