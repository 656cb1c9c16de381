/*
 * Runs a suspend block behind a two-layer cache (memory, then storage) and converts the raw value
 * only after it has been read or fetched. invoke derives the real key from the config, then either
 * performs the layered lookup directly or, with execution caching on, lets concurrent callers with
 * the same key share one run. They share it through a replaying shared flow registered under a
 * mutex. Fresh values are written to each layer whose time limit is enabled. A failed fetch falls
 * back to cached values, and a failed conversion evicts the key from both layers.
 */
package jp.co.weltalin.android.weather.data.cache.impl

import cache.CacheLayer
import cache.CacheStore
import java.util.Collections
import java.util.LinkedHashMap
import java.util.concurrent.CancellationException
import jp.co.weltalin.android.weather.data.cache.CacheConfig
import jp.co.weltalin.android.weather.data.cache.isEnabled
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class CacheStrategyConvertAfterMemory(
    private val memoryCache: CacheLayer,
    private val storageCache: CacheLayer,
) : CacheStore {
    private val mutex = Mutex()
    /**
     * Holds the entry of each running fetch by actual cache key. The mutex makes the
     * lookup-then-insert in invokeWithExecutionCache one step.
     */
    private val inFlightFlows: MutableMap<String, ExecutionCacheEntry<out Any?>> = Collections.synchronizedMap(
        LinkedHashMap(),
    )

    override suspend operator fun <R, C> invoke(
        config: CacheConfig,
        key: String,
        block: suspend () -> R,
        converter: suspend (R) -> C
    ): Result<C> {
        val actualKey = config.makeCacheKey(key)
        return invokeActual(config, actualKey, block, converter)
    }

    /**
     * A failed fetch is returned as is. A successful one goes through runConverter, so a converter
     * error also clears the key from the caches.
     */
    private suspend fun <R, C> convertApiResult(
        result: Result<R>,
        key: String,
        converter: suspend (R) -> C
    ): Result<C> = result
        .getOrElse { exception -> return Result.failure(exception) }
        .let { runConverter(key) { converter(it) } }

    private suspend fun <R, C> invokeActual(
        config: CacheConfig,
        key: String,
        block: suspend () -> R,
        converter: suspend (R) -> C,
    ): Result<C> {
        if (config.isExecutionCacheEnabled) {
            return invokeWithExecutionCache(config, key, block, converter)
        }
        // Without execution caching every caller fetches on its own, and the result is converted
        // afterwards.
        return invokeWithCache(config, key, block)
            .let { result -> convertApiResult(result, key, converter) }
    }

    private suspend fun <R> invokeWithCache(
        config: CacheConfig,
        key: String,
        block: suspend () -> R,
    ): Result<R> {
        if (config.memory.timeLimitMillis.isEnabled) {
            memoryCache.get<R>(key, config.memory.timeLimitMillis)?.let {
                return Result.success(it)
            }
        }
        if (config.storage.timeLimitMillis.isEnabled) {
            storageCache.get<R>(key, config.storage.timeLimitMillis)?.let {
                // A storage hit is copied into memory, so the next read within the memory limit
                // stops at the first layer.
                saveIfEnabled(memoryCache, key, it, config.memory)
                return Result.success(it)
            }
        }
        val blockResult = try {
            Result.success(block())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
        return blockResult.fold(
            { result -> onSuccess(config, key, Result.success(result), Result.success(result)) },
            { exception -> onFailure(config, key, Result.failure(exception)) },
        )
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun <R, C> invokeWithExecutionCache(
        config: CacheConfig,
        key: String,
        block: suspend () -> R,
        converter: suspend (R) -> C,
    ): Result<C> {
        // The lock is taken by hand and released on both branches before any suspending call, so
        // callers waiting for a shared result do not hold the mutex.
        mutex.lock()
        val execution = inFlightFlows[key] as? ExecutionCacheEntry<R>
        // Share the result of an execution started less than 10 seconds ago.
        if (execution != null && (System.currentTimeMillis() - execution.createdAt) in 0L until 10_000L) {
            mutex.unlock()
            return convertApiResult(execution.awaitResult(), key, converter)
        }
        // replay = 1 lets a caller that arrives after the emit still read the result.
        val flow = MutableSharedFlow<Result<R>>(replay = 1)
        inFlightFlows[key] = ExecutionCacheEntry(flow)
        mutex.unlock()
        return try {
            invokeWithCache(config, key, block)
                .also { flow.emit(it) }
                .let { result -> convertApiResult(result, key, converter) }
        } catch (e: Throwable) {
            // If the value was already emitted and the later conversion threw, the replayed value
            // is kept. tryEmit does not suspend, which matters even while the coroutine is being
            // cancelled.
            if (flow.replayCache.isEmpty()) {
                flow.tryEmit(Result.failure(e))
            }
            throw e
        } finally {
            // The entry is removed on success, failure and cancellation alike, so the next call
            // after completion starts a fresh run.
            mutex.withLock { inFlightFlows.remove(key) }
        }
    }

    private suspend fun <R> onSuccess(
        config: CacheConfig,
        key: String,
        result: Result<R>,
        value: Result<R>
    ): Result<R> {
        saveIfEnabled(memoryCache, key, value.getOrNull(), config.memory)
        saveIfEnabled(storageCache, key, value.getOrNull(), config.storage)
        return result
    }

    private suspend fun <R> onFailure(
        config: CacheConfig,
        key: String,
        failure: Result<R>,
    ): Result<R> {
        // Fall back to cached values without any time limit.
        if (config.memory.enabled) {
            // Fallback reads follow the layer's enabled flag rather than its time limit, and
            // memory is tried before storage.
            memoryCache.get<R>(key, null)?.let {
                return Result.success(it)
            }
        }
        if (config.storage.enabled) {
            storageCache.get<R>(key, null)?.let {
                return Result.success(it)
            }
        }
        // The original exception is returned only when neither layer holds a value.
        return failure
    }

    private suspend fun <C> runConverter(
        key: String,
        block: suspend () -> C,
    ): Result<C> {
        val result = try {
            Result.success(block())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
        if (result.isSuccess) {
            return result
        }
        // A cached value that cannot be converted is dropped from both layers.
        memoryCache.remove(key)
        storageCache.remove(key)
        return result
    }

    companion object {
        private suspend fun saveIfEnabled(
            cacheLayer: CacheLayer,
            key: String,
            value: Any?,
            config: CacheConfig.LayerSettings,
        ) {
            // A layer is written only when its time limit is enabled. The value is stored with
            // that limit.
            if (config.timeLimit.isEnabled) {
                cacheLayer.put(key, value, config.timeLimit)
            }
        }
    }
}
