package unnamed

import kotlinx.coroutines.CoroutineScope

/** Sends a new push token to the subscription server. */
class PushControllerTask(
    private val controller: StyleSyncController,
    private val token: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        controller.remoteStore.registerTokenIfNeed(token)
    }
}
