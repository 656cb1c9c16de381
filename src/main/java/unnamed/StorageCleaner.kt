package unnamed

import android.content.Context
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/** Clears shared storage under a process-wide mutex to prevent concurrent writes. */
class StorageCleaner(context: Context) {
    val storage = AppPreferences(context)

    /**
     * The parameter is a dispatcher; clearing runs on it while the lock is held.
     */
    suspend fun clearStorage(context: CoroutineDispatcher) {
        mutex.withLock {
            withContext(context) { storage.clearStorage() }
        }
    }

    companion object {
        /**
         * Held in the companion so every instance shares one lock and clears never overlap.
         */
        val mutex = Mutex()
    }
}
