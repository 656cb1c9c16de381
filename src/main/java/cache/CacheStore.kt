package cache

import jp.co.weltalin.android.weather.data.cache.CacheCategory

/**
 * The repositories' cache of API answers, per [CacheCategory] and key: a fresh entry answers
 * without [fetcher]; otherwise [fetcher] runs and its answer is kept; when it fails, the kept
 * answer of any age is used. [mapper] turns the raw answer into the app's model on every call;
 * a raw answer that it can't map is dropped, and the failure returned.
 */
interface CacheStore {

    suspend fun <T : Any, R> get(category: CacheCategory, key: String, fetcher: suspend () -> T, mapper: suspend (T) -> R): Result<R>

    /** The same as [get]. */
    suspend fun <T : Any, R> load(category: CacheCategory, key: String, download: suspend () -> T, transformMemory: suspend (T) -> R): Result<R>

    /** The same as [get]. */
    suspend fun <T : Any, R> getRepositoryResult(category: CacheCategory, key: String, download: suspend () -> T, convert: suspend (T) -> R): Result<R>

    /** The same as [get], as the disaster repository calls it. */
    suspend fun <T : Any, R> getOrFetch(category: CacheCategory, key: String, request: suspend () -> T, converter: suspend (T) -> R): Result<R> =
        get(category, key, request, converter)

    suspend fun remove(category: CacheCategory, key: String)
}
