/*
 * Resolves a value for a kind and key by trying the primary tier, then the secondary tier, then a
 * fresh fetch. Results come back as a Result, and cancellation is always rethrown. A secondary hit
 * is transformed and then copied into the primary tier. A fresh value is transformed, with the
 * transformed form stored in the primary tier and the raw form in the secondary tier. If the fetch
 * fails, either tier is read again with no load duration. For deduplicated kinds, callers asking
 * for the same key within 10 seconds share one in-flight request through a mutex-guarded map of
 * waiters.
 */
package unnamed

import java.util.Collections
import java.util.LinkedHashMap
import java.util.concurrent.CancellationException
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class TieredCache2(
    private val primaryTier: SessionStore,
    private val secondaryTier: SessionStore
) : Invoker {

    private val mutex = Mutex()
    /**
     * Maps each full key to the waiter of its in-flight deduplicated request; it is only changed
     * while the mutex is held.
     */
    private val pending = Collections.synchronizedMap(LinkedHashMap<String, TimedResultWaiter>())

    override suspend fun invoke(kind: CacheKey, key: String, secondaryFetcher: Fetcher, primaryFetcher: Fetcher, fetch: suspend () -> Any?, transform: suspend (Any?) -> Any?): Result<Any?> {
        // A kind named USER with key 42 gives USER_42, so the same key under different kinds never
        // shares tier entries or waiters.
        val fullKey = "${kind.name}_$key"
        return fetchWithPolicy(kind, fullKey, secondaryFetcher, primaryFetcher, fetch, transform)
    }

    suspend fun fetchWithPolicy(kind: CacheKey, key: String, secondaryFetcher: Fetcher, primaryFetcher: Fetcher, fetch: suspend () -> Any?, transform: suspend (Any?) -> Any?): Result<Any?> {
        return if (kind.deduplicated) fetchDeduplicated(kind, key, secondaryFetcher, primaryFetcher, fetch, transform)
        else fetchFromTiers(kind, key, secondaryFetcher, primaryFetcher, fetch, transform)
    }

    suspend fun fetchDeduplicated(kind: CacheKey, key: String, secondaryFetcher: Fetcher, primaryFetcher: Fetcher, fetch: suspend () -> Any?, transform: suspend (Any?) -> Any?): Result<Any?> {
        // The lock is taken by hand so the joining path can release it before suspending on await,
        // which keeps other keys from being blocked.
        mutex.lock()
        pending[key]?.let { existing ->
            val elapsed = System.currentTimeMillis() - existing.startTime
            // join a request for the same key that started less than 10 seconds ago
            if (elapsed in 0L until 10000L) {
                mutex.unlock()
                return existing.await()
            }
        }
        // The last result is replayed, so a waiter that starts collecting after it was emitted
        // still receives it.
        val results = MutableSharedFlow<Result<Any?>>(1, 0, BufferOverflow.DROP_OLDEST)
        val waiter = TimedResultWaiter(results)
        // A waiter 12000 ms old, or one with negative elapsed time, is replaced here, and a new
        // fetch starts.
        pending[key] = waiter
        mutex.unlock()

        return try {
            val result = fetchFromTiers(kind, key, secondaryFetcher, primaryFetcher, fetch, transform)
            // With a replay of 1 and DROP_OLDEST, tryEmit does not fail, so joiners get the result
            // without the owner suspending.
            results.tryEmit(result)
            result
        } catch (e: Throwable) {
            // Joined callers receive this error as a failure, while the caller that started the
            // request gets the exception rethrown.
            results.tryEmit(Result.failure(e))
            throw e
        } finally {
            mutex.withLock {
                // The identity check stops a finishing stale request from removing a newer waiter
                // that replaced it.
                if (pending[key] === waiter) pending.remove(key)
            }
        }
    }

    suspend fun fetchFromTiers(kind: CacheKey, key: String, secondaryFetcher: Fetcher, primaryFetcher: Fetcher, fetch: suspend () -> Any?, transform: suspend (Any?) -> Any?): Result<Any?> {
        val primaryPolicy = kind.primaryPolicy
        if (DurationUtil.isValid(primaryPolicy.loadDuration)) {
            // Primary entries hold values that were already transformed, so they are returned
            // without calling transform again.
            primaryTier.load(key, primaryFetcher, DurationUtil(primaryPolicy.loadDuration))?.let { return Result.success(it) }
        }

        if (DurationUtil.isValid(kind.secondaryPolicy.loadDuration)) {
            val cached = secondaryTier.load(key, secondaryFetcher, DurationUtil(kind.secondaryPolicy.loadDuration))
            if (cached != null) {
                val transformed = try {
                    Result.success(transform(cached))
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    Result.failure(e)
                }
                val error = transformed.exceptionOrNull()
                if (error == null) {
                    // The transformed secondary value is written to the primary tier, so the next
                    // lookup stops at the first tier.
                    callIfEnabled(primaryTier, key, transformed.getOrNull(), primaryFetcher, primaryPolicy)
                    return transformed
                }
                // a cached entry that can't be transformed is dropped
                secondaryTier.remove(key)
                // A transform error is returned directly, without going on to a fresh fetch.
                return Result.failure(error)
            }
        }

        val fetched = try {
            Result.success(fetch())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
        val fetchError = fetched.exceptionOrNull()
        // Only a failed fetch falls back to cached data. A successful fetch is handled by recover.
        return if (fetchError == null) recover(kind, key, secondaryFetcher, primaryFetcher, transform, fetched.getOrNull())
        else fallback(kind, key, secondaryFetcher, primaryFetcher, transform, fetchError)
    }

    suspend fun fallback(kind: CacheKey, key: String, secondaryFetcher: Fetcher, primaryFetcher: Fetcher, transform: suspend (Any?) -> Any?, e: Throwable): Result<Any?> {
        if (kind.primaryPolicy.enabled) {
            // Here the enabled flag decides, not a valid load duration, and null is passed so
            // entries can be read past their usual age.
            primaryTier.load(key, primaryFetcher, null)?.let { return Result.success(it) }
        }
        if (!kind.secondaryPolicy.enabled) return Result.failure(e)

        // A secondary value found here is transformed but not written to the primary tier.
        val cached = secondaryTier.load(key, secondaryFetcher, null) ?: return Result.failure(e)
        return try {
            Result.success(transform(cached))
        } catch (cancelled: CancellationException) {
            throw cancelled
        } catch (transformError: Exception) {
            Result.failure(transformError)
        }
    }

    suspend fun recover(kind: CacheKey, key: String, secondaryFetcher: Fetcher, primaryFetcher: Fetcher, transform: suspend (Any?) -> Any?, value: Any?): Result<Any?> {
        val recovered = try {
            Result.success(transform(value))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
        // If the transform fails, the method returns before any store, so neither tier keeps a
        // value that cannot be transformed.
        if (recovered.isFailure) return recovered
        callIfEnabled(primaryTier, key, recovered.getOrNull(), primaryFetcher, kind.primaryPolicy)
        // The secondary tier keeps the raw value because secondary hits are transformed when they
        // are loaded.
        callIfEnabled(secondaryTier, key, value, secondaryFetcher, kind.secondaryPolicy)
        return recovered
    }

    suspend fun callIfEnabled(store: SessionStore, key: String, value: Any?, fetcher: Fetcher, policy: CachePolicy2) {
        // A write happens only when DurationUtil.isValid accepts the store duration.
        if (DurationUtil.isValid(policy.storeDuration)) store.store(key, value, fetcher, policy.storeDuration)
    }
}
