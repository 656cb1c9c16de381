package unnamed

import android.content.Context
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Process-wide cache of [DataProvider]s keyed by name, created through a [FileResolver].
 *
 * Each entry is created once and kept in [cache] until [evictCachedFile] removes it.
 * Lookups, creation and eviction are serialised by [mutex].
 */
object CacheRepository {

    // ── cache store ───────────────────────────────────────────────────────────────

    /** Holds every in-memory cache entry. All reads and writes go through [mutex]. */
    val cache = mutableMapOf<String, DataProvider>()

    /**
     * Serialises all access to [cache] and [FileResolver] so that callers cannot
     * hold a reference to an entry while another coroutine evicts or replaces it.
     */
    val mutex = Mutex()

    // ── lookup ────────────────────────────────────────────────────────────────────

    /**
     * Core get-or-load logic, run under [mutex].
     *
     * If [key] is already in memory, its existing [DataProvider] is returned
     * unchanged. Otherwise [FileResolver] creates one, which is stored in [cache]
     * so every subsequent call returns the same object.
     *
     * @param context    Application context.
     * @param fileResolver Disk storage abstraction.
     * @param key        Cache key.
     * @return The [DataProvider] for [key], either from memory or just created.
     */
    suspend fun getOrLoad(context: Context, fileResolver: FileResolver, key: String): DataProvider {
        return mutex.withLock {
            // Creation runs inside the lock, so concurrent first calls for one key create a single
            // provider; a cached entry is returned without calling fileResolver. A result that is
            // not a DataProvider throws ClassCastException.
            cache[key] ?: (fileResolver.createProvider(context, key) as DataProvider).also { cache[key] = it }
        }
    }

    // ── public API ────────────────────────────────────────────────────────────────

    /**
     * Returns the single value of the [DataProvider]'s data for [key].
     *
     * @param context      Application context.
     * @param fileResolver Disk storage abstraction.
     * @param key          Cache key.
     * @return The value read from the provider's data.
     */
    suspend fun fetchData(context: Context, fileResolver: FileResolver, key: String): Any? {
        // The lock is released once the provider is returned, so the read runs outside mutex.
        // single() throws unless the data yields exactly one value.
        return CacheRepository.getOrLoad(context, fileResolver, key).getData().single()
    }

    /**
     * Runs [block] against the [DataProvider] for [key] and returns its result.
     *
     * @param context          Application context.
     * @param fileResolver     Disk storage abstraction.
     * @param key              Cache key.
     * @param block            Suspend function receiving the current value and returning a result.
     * @return The result of [block].
     */
    suspend fun fetchAndApply(context: Context, fileResolver: FileResolver, key: String, block: suspend (Any?) -> Any?): Any? {
        // block runs after the lock is released, so it may call back into this object without
        // deadlocking on the non-reentrant mutex.
        return CacheRepository.getOrLoad(context, fileResolver, key).execute(block)
    }

    /**
     * Removes [key] from the in-memory cache and deletes its file resolved via [FileResolver].
     *
     * @param context      Application context used by [FileResolver] to locate the file.
     * @param fileResolver Disk storage abstraction.
     * @param key          Cache key to evict.
     */
    suspend fun evictCachedFile(context: Context, fileResolver: FileResolver, key: String) {
        // Removal and deletion share one lock hold, so a concurrent getOrLoad cannot re-create the
        // entry between them.
        mutex.withLock {
            cache.remove(key)
            // The file is deleted even when key was never cached; a later getOrLoad creates a
            // fresh provider.
            fileResolver.getFile(context, key).delete()
        }
    }
}
