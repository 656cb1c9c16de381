/*
 * Variant 0 fetches items for the request; any other variant removes its worker, cancelling and
 * completing it.
 */
package unnamed

class WidgetRemoveCoroutine(val variant: Byte, val request: CacheEntry3) {

    suspend fun run(owner: AppHelper): Any? {
        return if (variant.toInt() == 0) {
            owner.fetchItems(request)
        } else {
            // An absent key skips cleanup.
            owner.workers.remove(request.key)?.apply {
                job.cancel(null)
                isRunning.set(false)
                pendingResult.complete(null)
            }
            Unit
        }
    }
}
