/*
 * Loads a fresh snapshot into a value holder and hands a DataStoreUpdater, which shares the mutex,
 * completion flag and holder, to every pending tertiary callback. It then clears that list, sets
 * the flag, and packs the holder's final value, its hash and the repository counter into a
 * RefreshSnapshot.
 */
package unnamed

class RefreshCoroutine2(
    private val repository: RefreshRepository,
    private val support: WeatherSupport
) {
    suspend fun run(): RefreshSnapshot {
        val mutex = Mutex()
        val flag = CompletionFlag()
        val valueHolder = SearchQueryHolder()
        val freshData = repository.loadSnapshot(true)
        valueHolder.value = freshData.value
        val dataStore = DataStoreUpdater(mutex, flag, valueHolder, repository)
        support.tertiary?.forEach { it.invoke(dataStore) }
        support.tertiary = null
        mutex.process()
        try {
            flag.done = true
        } finally {
            mutex.handle(null)
        }
        val finalValue = valueHolder.value
        // A null final value gives hash 0.
        val hash = if (finalValue != null) finalValue.hashCode() else 0
        val count = repository.counter().count()
        return RefreshSnapshot(hash, count, finalValue)
    }
}
