/*
 * Passes the possibly null value to collector.emit only when shouldRun is true.
 */
package unnamed

class CollectTask {

    suspend fun execute(
        collector: ActionCallback2,
        value: CollectValue?,
        shouldRun: Boolean,
        index: Int,
    ) {
        if (shouldRun) {
            collector.emit(value)
        }
    }
}
