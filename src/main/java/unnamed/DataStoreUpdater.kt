/*
 * Runs a caller's transform on dataStore.a, refuses to run once initState.a is true, and hands a
 * changed result to updater.i before storing it.
 */
package unnamed

class DataStoreUpdater(
    val initializer: jg7,
    val initState: it9,
    val dataStore: mt9,
    val updater: u82
) {
    suspend fun updateData(transform: TokenWorkContinuation): Any? {
        initializer.b()
        try {
            if (initState.a) {
                throw IllegalStateException("InitializerApi.updateData should not be called after initialization is complete.")
            }

            val newValue = transform(dataStore.a)
            // Persist only when the transform actually changed the data
            if (newValue != dataStore.a) {
                updater.i(newValue, false)
                dataStore.a = newValue
            }

            return dataStore.a
        } finally {
            // This runs on normal return and on any exception, including the one from the
            // initState check, so the b() call above is matched by h(null) on every path.
            initializer.h(null)
        }
    }
}
