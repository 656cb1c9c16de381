/*
 * Runs fetchClimeList on the Store dispatcher and returns the response, or any thrown exception,
 * inside a Result instead of throwing.
 */
package unnamed

import kotlinx.coroutines.withContext

class Loader(
    private val store: StoreVisitLogger,
    settingsCache: SettingsCache,
    private val api: TypedHolder,
) {
    @Volatile
    private var cachedKey: String? = null
    private val dispatcher = Store

    suspend fun load(): Result<ClimeList> = withContext(dispatcher) {
        runCatching { api.fetchClimeList() }
    }
}
