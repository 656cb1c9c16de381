/*
 * Caches the results of a block in two SessionStore tiers. It checks the primary tier, then the
 * secondary, and only then runs the block. A successful block result is written to each tier whose
 * store TTL is set; a failed one falls back to whatever an enabled tier still holds. When the key
 * uses sessions, concurrent calls for the same id share a single load through a waiter that is
 * kept in entries under the mutex. Each successful value is then passed through transform, and a
 * failing transform evicts the id from both tiers.
 */
package unnamed

import java.util.Collections
import java.util.LinkedHashMap
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * A waiter older than this many milliseconds is not joined; a new load replaces it.
 */
private const val LOCK_TIMEOUT_MS = 10_000L

class TieredCache(
    val primaryTier: SessionStore,
    val secondaryTier: SessionStore
) : ResultCache {
    val mutex = Mutex()
    val entries: MutableMap<String, Any> = Collections.synchronizedMap(LinkedHashMap())

    override suspend fun invoke(
        key: CacheKey,
        id: String,
        fetcher: Fetcher,
        fallback: Fetcher,
        block: suspend () -> Any?,
        transform: suspend (Any?) -> Any?
    ): Result<Any?> {
        // Combines the key name and the id, so "user" and "42" give "user_42", and the same id
        // under different keys gets separate entries.
        val cacheId = key.name + "_" + id
        return dispatch(key, cacheId, fetcher, block, transform)
    }

    suspend fun onFetcherDone(
        result: Result<Any?>,
        cacheId: String,
        transform: suspend (Any?) -> Any?
    ): Result<Any?> {
        // A failure is returned untouched; only a success goes through transform, inside tryLoad.
        val e = result.exceptionOrNull()
        if (e == null) {
            return tryLoad(cacheId) { transform(result.getOrNull()) }
        }
        return Result.failure(e)
    }

    suspend fun dispatch(
        key: CacheKey,
        cacheId: String,
        fetcher: Fetcher,
        block: suspend () -> Any?,
        transform: suspend (Any?) -> Any?
    ): Result<Any?> {
        if (key.useSession) {
            return getOrLoad(key, cacheId, fetcher, block, transform)
        }
        return onFetcherDone(loadFromTiers(key, cacheId, fetcher, block), cacheId, transform)
    }

    suspend fun loadFromTiers(
        key: CacheKey,
        cacheId: String,
        fetcher: Fetcher,
        block: suspend () -> Any?
    ): Result<Any?> {
        // A tier is only queried when its load TTL is set, and a null from load counts as a miss.
        if (DurationUtil.isSet(key.primary.loadTtl)) {
            val cached = primaryTier.load(cacheId, fetcher, DurationUtil(key.primary.loadTtl))
            if (cached != null) return Result.success(cached)
        }

        if (DurationUtil.isSet(key.secondary.loadTtl)) {
            val cached = secondaryTier.load(cacheId, fetcher, DurationUtil(key.secondary.loadTtl))
            if (cached != null) {
                // A secondary hit is copied into the primary tier, if the primary's store TTL is
                // set.
                storeIfEnabled(primaryTier, cacheId, cached, fetcher, key.primary)
                return Result.success(cached)
            }
        }

        val result = try {
            Result.success(block())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }

        return result.fold(
            onSuccess = { value -> storeAll(key, cacheId, fetcher, result, value) },
            onFailure = { fallbackStore(key, cacheId, fetcher, result) }
        )
    }

    suspend fun getOrLoad(
        key: CacheKey,
        cacheId: String,
        fetcher: Fetcher,
        block: suspend () -> Any?,
        transform: suspend (Any?) -> Any?
    ): Result<Any?> {
        mutex.lock()
        // The safe cast turns any non-waiter value under this id into a miss, and that value is
        // then overwritten below.
        val existing = entries[cacheId] as? TimedResultWaiter
        if (existing != null) {
            // Join a load for the same key that started recently instead of loading again.
            val elapsed = System.currentTimeMillis() - existing.startTime
            // A negative elapsed time from a clock moving backwards, or an age such as 12,000 ms,
            // falls outside the range, so a fresh load starts.
            if (elapsed in 0L until LOCK_TIMEOUT_MS) {
                // Released before awaiting, so the loading call can take the mutex in its finally
                // block.
                mutex.unlock()
                return onFetcherDone(existing.awaitResult(), cacheId, transform)
            }
        }

        // Replay of one lets callers that subscribe after the emit still receive the result.
        val flow = MutableSharedFlow<Result<Any?>>(replay = 1)
        val waiter = TimedResultWaiter(flow)
        entries[cacheId] = waiter
        mutex.unlock()

        try {
            val result = loadFromTiers(key, cacheId, fetcher, block)
            flow.emit(result)
            return onFetcherDone(result, cacheId, transform)
        } catch (e: Throwable) {
            // Publishes the failure so that joined callers do not wait forever, but only when no
            // result was emitted yet.
            if (flow.replayCache.isEmpty()) flow.tryEmit(Result.failure(e))
            throw e
        } finally {
            mutex.withLock {
                // The identity check removes only this call's own waiter, never a newer one that
                // replaced it after the timeout.
                if (entries[cacheId] === waiter) entries.remove(cacheId)
            }
        }
    }

    suspend fun fallbackStore(
        key: CacheKey,
        cacheId: String,
        fetcher: Fetcher,
        failure: Result<Any?>
    ): Result<Any?> {
        // The fallback reads with a null TTL and is gated by enabled rather than by the load TTL.
        if (key.primary.enabled) {
            val fetched = primaryTier.load(cacheId, fetcher, null)
            if (fetched != null) return Result.success(fetched)
        }
        if (!key.secondary.enabled) {
            return failure
        }
        val fetched = secondaryTier.load(cacheId, fetcher, null)
        if (fetched != null) return Result.success(fetched)
        return failure
    }

    suspend fun storeAll(
        key: CacheKey,
        cacheId: String,
        fetcher: Fetcher,
        result: Result<Any?>,
        value: Any?
    ): Result<Any?> {
        storeIfEnabled(primaryTier, cacheId, value, fetcher, key.primary)
        storeIfEnabled(secondaryTier, cacheId, value, fetcher, key.secondary)
        return result
    }

    suspend fun storeIfEnabled(
        store: SessionStore,
        cacheId: String,
        value: Any?,
        fetcher: Fetcher,
        policy: CachePolicy
    ) {
        // An unset store TTL means the tier is skipped silently.
        if (DurationUtil.isSet(policy.storeTtl)) {
            store.store(cacheId, value, fetcher, policy.storeTtl)
        }
    }

    // A failed transform drops the cached entry from both tiers.
    suspend fun tryLoad(cacheId: String, load: suspend () -> Any?): Result<Any?> {
        val result = try {
            Result.success(load())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
        if (result.exceptionOrNull() == null) {
            return result
        }
        // The entry is evicted from both tiers, whichever of them stored it.
        primaryTier.remove(cacheId)
        secondaryTier.remove(cacheId)
        return result
    }
}
