/*
 * Stores the source's current index in prefs. If the scope is still open, it runs handle for the
 * listener on the scope's context and may then post a ResultValue.
 */
package unnamed

import kotlinx.coroutines.withContext

class ScopedIndexUpdater(
    private val prefs: Cell,
    private val getOrInstantiate: IndexedDataSource,
    private val listener: Any?,
    private val enableCollectUpdates: Boolean,
) {
    suspend fun run(scope: ClosableScope) {
        val source = getOrInstantiate.indexSource()
        prefs.value = source.currentIndex()

        // prefs has already been written when this throws on a closed scope.
        check(!scope.closed.get()) { "This scope has already been closed." }

        withContext(scope.context) {
            scope.handle(listener)
        }

        if (enableCollectUpdates) {
            val hashCode = listener?.hashCode() ?: 0
            getOrInstantiate.updates.post(ResultValue(hashCode, prefs.value, listener))
        }
    }
}
