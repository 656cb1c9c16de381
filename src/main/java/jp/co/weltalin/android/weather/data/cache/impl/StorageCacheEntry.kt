package jp.co.weltalin.android.weather.data.cache.impl

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * An entry of [StorageCache]'s index: how long the value is kept ([resourceTimeout], seconds),
 * when it was saved ([resourceTimeLimit], since the epoch) and its size in bytes.
 */
class StorageCacheEntry<T : Number>(val resourceTimeout: T, val resourceTimeLimit: Duration, val resourceSize: Long) {

    @Suppress("UNCHECKED_CAST")
    constructor(expires: Duration, size: Int) : this(
        expires.inWholeSeconds.toInt() as T,
        System.currentTimeMillis().toDuration(DurationUnit.MILLISECONDS),
        size.toLong(),
    )

    /**
     * Whether the value is [limit] old or more, or past its own time; one saved at a later time
     * (the clock moved back) counts as expired.
     */
    fun isExpired(limit: Duration): Boolean {
        val age = System.currentTimeMillis() - resourceTimeLimit.inWholeMilliseconds
        return age !in 0 until minOf(limit.inWholeMilliseconds, resourceTimeout.toLong() * 1000)
    }
}
