/*
 * Mode 0 fetches the status for key, marks the remote store ready, then starts a sync. Any other
 * mode saves key to the style store and marks it ready without syncing.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class SyncSuspendTask(
    private val hubRepository: StyleSyncController,
    private val key: String,
    private val mode: Byte
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (mode.toInt()) {
            0 -> {
                hubRepository.repository.fetchStatus(key)
                hubRepository.repository.remoteStore.setReady(true)
                hubRepository.launchSync()
            }
            else -> {
                hubRepository.styleSource.store.save(key)
                hubRepository.repository.remoteStore.setReady(true)
            }
        }
    }
}
