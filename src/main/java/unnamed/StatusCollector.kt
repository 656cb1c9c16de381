/*
 * Clears the client's cached storage, passing the IO dispatcher, then switches to the main
 * dispatcher to request the status with the flag given at construction.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StatusCollector(
    private val params: RetrofitClient,
    val mapInfoWorkScheduler: SettingsPayload,
    private val comerdayStatus: Boolean
) {
    suspend fun collect() {
        // キャッシュクリア
        val cache = params.cache.value as StorageCleaner
        // The cast throws if the cache value is not a StorageCleaner.
        cache.clearStorage(Dispatchers.IO)
        withContext(Dispatchers.Main) {
            mapInfoWorkScheduler.getStatus(comerdayStatus)
        }
    }
}
