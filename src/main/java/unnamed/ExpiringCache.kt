/*
 * Holds up to 100 string-keyed values in a least-recently-used map, each stored with its lifetime,
 * and drops them once they expire. Reads and writes of the map from callers and from a background
 * cleanup coroutine go through the mutex. The first store launches that coroutine. Later stores
 * emit on the trigger flow to wake it, so it recomputes how long to sleep. The coroutine ends when
 * the map is empty, and the next store starts a new one.
 */
package unnamed

import androidx.collection.LruCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.math.max
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

public class ExpiringCache : SessionStore {
    /**
     * SupervisorJob keeps a failing cleanup coroutine from cancelling the scope, so later stores
     * can still launch new ones.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private val entries = LruCache<String, CacheEntry2>(100)
    private val mutex = Mutex()

    private val trigger = MutableSharedFlow<Unit>(
        replay = 1,
        extraBufferCapacity = 4,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    @Volatile private var cleanupJob: Job? = null

    /**
     * An entry past its own lifetime is evicted. An entry only older than the caller's lifetime
     * stays for other callers. Both cases return null.
     */
    override suspend fun <T> load(key: String, store: Store, lifetime: Duration?): Any? {
        return mutex.withLock {
            val entry = entries[key] ?: return@withLock null
            // Evict entries if they expire (by their own lifetime)
            if (entry.isExpired(entry.lifetime)) {
                entries.remove(key)
                return@withLock null
            }

            // Skip entries if a lifetime is requested, but this entry has expired by that metric
            if (lifetime != null && entry.isExpired(lifetime)) {
                return@withLock null
            }

            // Return said valid data
            return@withLock entry.value
        }
    }

    override suspend fun <T> store(
        key: String,
        data: T,
        store: Store,
        lifetime: Duration
    ) {
        mutex.withLock {
            entries.put(key, CacheEntry2(
                lifetime = lifetime,
                value = data,
            ))
        }

        // A running job is woken to account for the new entry; otherwise a fresh cleanup coroutine
        // is started.
        if (cleanupJob?.isActive == true) {
            trigger.emit(Unit)
        } else {
            cleanupJob = scope.launch {
                expireEntries()
            }
        }
    }

    override suspend fun remove(key: String): Unit = mutex.withLock {
        entries.remove(key)
    }

    @Suppress("KotlinConstantConditions")
    private fun computeDelay(currentTimeMillis: Long): Long {
        // Called under the mutex. An entry created after the current time gives a zero delay.
        // Example: nearest expiry 30 ms away gives 30, raised to the 100 ms floor; 5000 ms gives
        // 5000; an empty map gives 100.
        return entries.snapshot().values.minOfOrNull {
            if (it.creationTimeMillis > currentTimeMillis) {
                // Indicates the device changed its time
                // to a previous timestamp.
                 currentTimeMillis
            } else {
                it.expirationTimeMillis
            }
        }?.let {
            val delay = it - currentTimeMillis
            max(100L, delay)
        } ?: 100L
    }

    private suspend fun expireEntries() {
        if (entries.size() == 0) return

        var delay = mutex.withLock { computeDelay(System.currentTimeMillis()) }
        // Wait until the next entry may expire or a new entry is stored
        withTimeoutOrNull(delay.milliseconds) { trigger.first() }

        while (true) {
            mutex.withLock {
                // Iterating a snapshot lets entries be removed from the live map inside the loop.
                entries.snapshot().forEach { (key, entry) ->
                    if (entry.isExpired(entry.lifetime)) {
                        entries.remove(key)
                    }
                }
            }

            // Ending here makes cleanupJob inactive, so the next store launches a new job.
            if (entries.size() == 0) return

            delay = mutex.withLock { computeDelay(System.currentTimeMillis()) }
            withTimeoutOrNull(delay.milliseconds) { trigger.first() }
        }
    }
}
