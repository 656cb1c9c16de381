/*
 * Drains an EventBuffer's items under its mutex and hands the copy to a launched flush.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

class FlushSuspendLambda(val sourceBuffer: EventBuffer, private val flushAll: Boolean) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val items = sourceBuffer.mutex.withLock {
            val items = sourceBuffer.items.toMutableList()
            sourceBuffer.items.clear()
            items
        }

        // Runs without waiting, so lastFlush is set before the flush finishes.
        scope.launch {
            sourceBuffer.flushItems(items, flushAll)
        }
        sourceBuffer.lastFlush = Timestamp(System.currentTimeMillis())
    }
}
