package cache

import kotlin.time.Duration

/** One layer of [CacheStore] (memory or storage): values by key, each kept for the time it was put with. */
interface CacheLayer {

    /** The value under [key], or null when there is none, its time is up, or it is older than [timeLimit]. */
    suspend fun <T> get(key: String, timeLimit: Duration?): T?

    suspend fun <T> put(key: String, value: T, expires: Duration)

    suspend fun remove(key: String)
}
