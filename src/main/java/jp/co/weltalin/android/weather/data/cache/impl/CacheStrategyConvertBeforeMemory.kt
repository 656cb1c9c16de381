/*
 * Serves values through two cache layers, where memory holds converted values and storage holds
 * raw loaded values, then falls back to the loader and, if loading fails, to either layer at any
 * age. invoke rewrites the key through the config, then runs the cache path either directly or
 * through execution sharing, where callers for the same key within ten seconds await one shared
 * result. A successful load is converted once and written to memory as converted and to storage as
 * raw, each only when that layer's write limit is set. Cancellation from loader and transform is
 * rethrown, while other exceptions become failed Results.
 */
package jp.co.weltalin.android.weather.data.cache.impl

import caching.CacheLayer
import caching.CacheStore
import jp.co.weltalin.android.weather.data.cache.CacheConfig
import limits.TimeLimit
import java.util.Collections
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Because storage keeps unconverted values, every storage hit must go through transform again
 * before it is returned.
 */
internal class CacheStrategyConvertBeforeMemory(
    private val memoryCache: CacheLayer,
    private val storageCache: CacheLayer
) : CacheStore {
    /**
     * Held only around lookup and insert or removal in executions, so two callers cannot both
     * start an execution for one key.
     */
    private val mutex = Mutex()
    /**
     * Keyed by the config-made key, and an entry is removed when the execution that created it
     * finishes.
     */
    private val executions = Collections.synchronizedMap(
        LinkedHashMap<String, ExecutionEntry<*>>()
    )

    /**
     * Both layers and the executions map see only the key returned by makeCacheKey, never the raw
     * key.
     */
    override suspend operator fun <R : Any, C : Any> invoke(
        config: CacheConfig,
        key: String,
        loader: suspend () -> R,
        transform: suspend (R) -> C
    ): Result<C> = invokeActual(
        config = config,
        key = config.makeCacheKey(key),
        loader = loader,
        transform = transform
    )

    private suspend fun <R : Any, C : Any> invokeActual(
        config: CacheConfig,
        key: String,
        loader: suspend () -> R,
        transform: suspend (R) -> C
    ): Result<C> {
        return if (!config.isExecutionCacheEnabled()) {
            invokeWithCache(
                config = config,
                key = key,
                loader = loader,
                transform = transform
            )
        } else {
            invokeWithExecutionCache(
                config = config,
                key = key,
                loader = loader,
                transform = transform
            )
        }
    }

    private suspend fun <R : Any, C : Any> invokeWithCache(
        config: CacheConfig,
        key: String,
        loader: suspend () -> R,
        transform: suspend (R) -> C
    ): Result<C> {
        // A memory hit is returned as is, without transform, since memory already holds converted
        // values.
        if (TimeLimit.isSet(config.memory.readLimit)) {
            memoryCache.get(
                key = key,
                expected = TimeLimit(config.memory.readLimit)
            )?.let { return Result.success(it) }
        }

        if (TimeLimit.isSet(config.storage.readLimit)) {
            val cache = storageCache.get(
                key = key,
                expected = TimeLimit(config.storage.readLimit)
            )
            // A storage hit is converted and written back to memory, and a conversion failure
            // returns that failure without calling the loader.
            if (cache != null) {
                val converted: Result<C> = try {
                    Result.success(transform(cache))
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    Result.failure(e)
                }
                val error = converted.exceptionOrNull()
                if (error == null) {
                    store(memoryCache, key, converted.getOrThrow(), config.memory)
                    return converted
                }
                // A stored value that can no longer be converted is dropped
                storageCache.remove(key)
                return Result.failure(error)
            }
        }

        // Reached only when neither timed read produced a value.
        val loaded: Result<R> = try {
            Result.success(loader())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
        val error = loaded.exceptionOrNull()
        return if (error == null) {
            onSuccess(config, key, transform, loaded.getOrThrow())
        } else {
            onFailure(config, key, transform, error)
        }
    }

    private suspend fun <R : Any, C : Any> invokeWithExecutionCache(
        config: CacheConfig,
        key: String,
        loader: suspend () -> R,
        transform: suspend (R) -> C
    ): Result<C> {
        mutex.lock()
        val entry = executions[key]
        // For example, an entry created 3,000 ms ago is shared, while one 12,000 ms old, or one
        // with negative elapsed time after a clock change, is replaced by a new execution.
        if (entry != null) {
            // Share an execution for the same key started less than 10 seconds ago
            val isFresh = with(entry) {
                val elapsed = System.currentTimeMillis() - createdAt
                elapsed >= 0L && 10_000L > elapsed
            }
            if (isFresh) {
                // Unlocked before awaiting so the running execution can take the mutex in its
                // finally block.
                mutex.unlock()
                return entry.await() as Result<C>
            }
        }
        // Replay of 1 lets a caller that subscribes after the emit still receive the result.
        val flow = MutableSharedFlow<Result<C>>(replay = 1)
        executions[key] = ExecutionEntry(flow)
        mutex.unlock()

        return try {
            val result = invokeWithCache(
                config = config,
                key = key,
                loader = loader,
                transform = transform
            )
            flow.emit(result)
            result
        } catch (e: Throwable) {
            // Waiters receive any thrown error, cancellation included, as a failed Result before
            // it propagates here.
            flow.tryEmit(Result.failure(e))
            throw e
        } finally {
            mutex.withLock {
                executions.remove(key)
            }
        }
    }

    private suspend fun <R : Any, C : Any> onFailure(
        config: CacheConfig,
        key: String,
        transform: suspend (R) -> C,
        e: Throwable
    ): Result<C> {
        // Unlike the timed reads, these pass a null limit, and a storage value found here is
        // converted but not written to memory.
        if (config.memory.enabled) {
            memoryCache.get(key, null)?.let { return Result.success(it) }
        }

        if (config.storage.enabled) {
            storageCache.get(key, null)?.let {
                return try {
                    Result.success(transform(it))
                } catch (re: CancellationException) {
                    throw re
                } catch (re: Exception) {
                    Result.failure(re)
                }
            }
        }

        // The loader's original error is returned only when neither layer yields a value.
        return Result.failure(e)
    }

    private suspend fun <R : Any, C : Any> onSuccess(
        config: CacheConfig,
        key: String,
        transform: suspend (R) -> C,
        value: R
    ): Result<C> {
        // A conversion failure returns before either store, so a failed conversion caches nothing.
        val converted = try {
            transform(value)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return Result.failure(e)
        }

        store(memoryCache, key, converted, config.memory)
        store(storageCache, key, value, config.storage)
        return Result.success(converted)
    }

    companion object {
        private suspend fun <T : Any> store(
            layer: CacheLayer,
            key: String,
            value: T,
            settings: CacheConfig.LayerSettings
        ) {
            // A layer whose write limit is not set is never written to.
            if (TimeLimit.isSet(settings.writeLimit)) {
                layer.store(
                    key = key,
                    value = value,
                    limit = settings.writeLimit
                )
            }
        }
    }
}
