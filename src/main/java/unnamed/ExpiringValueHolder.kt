/*
 * Keeps a CacheEntry in an AtomicReference. A coroutine launched at construction runs
 * CoroutineLoader2 in mode 0, and snapshot blocks on mode 1 to load an entry when none is cached
 * yet. isStale checks that entry's timestamp and maxAge against the clock, and store writes an
 * entry through AppDataStore.
 */
package unnamed

import java.io.IOException
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext

class ExpiringValueHolder(
    context: CoroutineContext,
    val clock: ClockProvider, val store: AppDataStore) {

    val cached = AtomicReference<CacheEntry?>()

    init  {
        CoroutineBuilders.launchIn(
            MessageUtils.scopeOf(context),
            null, null, CoroutineLoader2(this,

                null, 0), 3)
    }

    val snapshot: CacheEntry
        get() {
            if (cached.get() == null) {
                val loaded = FutureStates.blockingGet(
                    EmptyContext.instance, CoroutineLoader2(this, null, 1))
                // compareAndSet keeps whichever entry arrived first, so an entry already set by
                // another thread wins over this load.
                do {
                    if (cached.compareAndSet(null, loaded)) break
                } while (cached.get() == null)
            }
            return cached.get()!!
        }

    fun isStale(): Boolean {

        val lastUpdated: Long? = this.snapshot.lastUpdated
        val maxAge: Int? = this.snapshot.maxAge
        // A missing timestamp or maxAge counts as stale. For example, lastUpdated 1000, maxAge 500
        // and a current time of 1400 give 400 < 500, which is fresh.
        if (lastUpdated != null && maxAge != null) {
            if (clock.current().timestamp - lastUpdated < maxAge) {
                return false
            }
        }
        return true
    }

    suspend fun store(value: CacheEntry) {
        try {
            this.store.update(SettingsSuspendLambda(0, null, value))
        } catch (ex: IOException) {
            ex.toString()
        }
    }
}
