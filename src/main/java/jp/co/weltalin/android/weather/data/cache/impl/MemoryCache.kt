/*
 * Keeps values in an in-memory LRU map of up to 100 entries, each wrapped with its expiry, and
 * runs a background loop that evicts expired entries. put stores an entry and then either starts
 * that loop or wakes the running one through a one-slot channel. get drops entries past their own
 * expiry. One mutex guards both the map and gcJob, and the loop ends itself once the map is empty.
 */
package jp.co.weltalin.android.weather.data.cache.impl

import androidx.collection.LruCache
import cache.CacheLayer
import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull

class MemoryCache(dispatcher: CoroutineContext = Dispatchers.IO) : CacheLayer {

    /**
     * SupervisorJob keeps a failed loop from cancelling the scope, so a later put can launch a new
     * one.
     */
    private val scope = CoroutineScope(dispatcher + SupervisorJob())
    private val cache = LruCache<String, MemoryCacheEntry<*>>(100)
    private val mutex = Mutex()

    @Volatile
    private var gcJob: Job? = null

    // Wakes the running garbage-collection loop when a new entry is stored.
    private val gcChannel = Channel<Unit>(1, BufferOverflow.DROP_OLDEST)

    override suspend fun <T> put(key: String, value: T, expiry: Duration) {
        mutex.withLock {
            cache.put(key, MemoryCacheEntry(value, expiry))
            if (gcJob != null) {
                // With capacity 1 and DROP_OLDEST, this send never suspends while the mutex is
                // held, and repeated puts merge into one wake-up.
                gcChannel.send(Unit)
                return
            }
            gcJob = scope.launch {
                try {
                    garbageCollectionLoop()
                } finally {
                    // This clears gcJob only if it still points to this coroutine, so a newer
                    // loop's handle is not wiped.
                    if (gcJob === coroutineContext[Job]) gcJob = null
                }
            }
        }
    }

    override suspend fun remove(key: String) {
        mutex.withLock {
            cache.remove(key)
        }
    }

    override suspend fun <T> get(key: String, condition: Duration?): T? {
        return mutex.withLock {
            @Suppress("UNCHECKED_CAST")
            val entry = cache.get(key) as? MemoryCacheEntry<T> ?: return@withLock null
            if (entry.isExpiredAt(entry.expiry)) {
                cache.remove(key)
                return@withLock null
            }
            // condition is an extra freshness limit from the caller; failing it returns null but
            // keeps the entry.
            if (condition != null && entry.isExpiredAt(condition)) {
                return@withLock null
            }
            return@withLock entry.value
        }
    }

    fun nextExpiryDelay(now: Long): Long {
        var next: Long? = null
        for (data in cache.snapshot().values) {
            val time = if (data.staleAt > now) now else data.expiredAt
            if (next == null || next > time) {
                next = time
            }
        }
        // The result is never below 100 ms, and an empty map gives 100. For example, if now is
        // 1000 and the earliest expiredAt is 5000, the delay is 4000.
        return next?.let { maxOf(100, it - now) } ?: 100
    }

    internal suspend fun garbageCollectionLoop() {
        while (true) {
            val size = mutex.withLock {
                cache.size().also { if (it == 0) gcJob = null }
            }
            if (size == 0) return
            val delay = mutex.withLock { nextExpiryDelay(System.currentTimeMillis()) }
            // This waits until the delay ends or a put sends a signal, whichever comes first.
            withTimeoutOrNull(delay) { gcChannel.receive() }
            mutex.withLock {
                cache.snapshot().forEach { e ->
                    if (e.value.isExpiredAt(e.value.expiry)) {
                        cache.remove(e.key)
                    }
                }
            }
        }
    }
}
