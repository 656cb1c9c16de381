package cache

import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Singleton
import jp.co.weltalin.android.weather.data.cache.CacheCategory

/** [CacheStore] in memory, for the life of the process. */
@Singleton
class CacheStoreImpl : CacheStore {

    private class Entry(val value: Any, val savedAt: Long)

    private val entries = ConcurrentHashMap<String, Entry>()

    override suspend fun <T : Any, R> get(
        category: CacheCategory,
        key: String,
        fetcher: suspend () -> T,
        mapper: suspend (T) -> R
    ): Result<R> {
        val cacheKey = "${category.name}_$key"
        val kept = entries[cacheKey]
        @Suppress("UNCHECKED_CAST")
        val raw: T = if (kept != null && System.currentTimeMillis() - kept.savedAt in 0 until category.maxAgeMillis) {
            kept.value as T
        } else {
            try {
                fetcher().also { entries[cacheKey] = Entry(it, System.currentTimeMillis()) }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                (kept?.value as T?) ?: return Result.failure(e)
            }
        }
        return try {
            Result.success(mapper(raw))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            entries.remove(cacheKey)
            Result.failure(e)
        }
    }

    override suspend fun <T : Any, R> load(category: CacheCategory, key: String, download: suspend () -> T, transformMemory: suspend (T) -> R) =
        get(category, key, download, transformMemory)

    override suspend fun <T : Any, R> getRepositoryResult(category: CacheCategory, key: String, download: suspend () -> T, convert: suspend (T) -> R) =
        get(category, key, download, convert)

    override suspend fun remove(category: CacheCategory, key: String) {
        entries.remove("${category.name}_$key")
    }
}
