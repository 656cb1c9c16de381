/*
 * Applies a suspend transform to the current DataStore value on the given context and writes the
 * result back only when it changed.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

class DataStoreUpdater2(
    private val dataStore: DataStoreOwner,
    private val scope: CoroutineContext,
    private val transform: suspend (Any?) -> Any?,
) {

    suspend operator fun invoke(): Any? {
        val current = dataStore.readState(true) as Result2Holder
        val updated = withContext(scope) { transform(current.value) }
        val originalHashCode = current.value.hashCode()
        // This is checked after the transform, so a transform that mutates its input in place also
        // trips the hash mismatch and the error.
        if (originalHashCode == current.valueHash) {
            // An equal result skips the write.
            if (current.value != updated) {
                dataStore.writeData(updated, true)
            }
            return updated
        } else {
            error("Data in DataStore was mutated but DataStore is only compatible with Immutable types.")
        }
    }
}
