/*
 * Keeps a few user preferences in a preference store and serves them as one BubbleHistory object,
 * which is cached in memory after the first read. Reads go through getData, which loads from the
 * store only while the cache is empty. Each setter writes one key to the store and then replaces
 * the cached object with a copy holding the new value, so callers see the change without another
 * read.
 */
package unnamed

import android.content.Context

class DataRepository(context: Context) {
    val dataStore: PreferenceStore =
        with(PreferenceStoreHolder(context)) { context.preferenceStore }

    val dataFlow = MappedFlow(FlowOps.distinctValues(dataStore.data), this, 4.toByte())
    /**
     * Null until the first loadData; once set, getData returns it without reading the store.
     */
    var cachedData: BubbleHistory? = null

    suspend fun getData(): BubbleHistory {
        return cachedData ?: loadData()
    }

    /**
     * Waits for the first value emitted by dataFlow, casts it to BubbleHistory and stores it as
     * the cache, so calling it again reloads the cache from the store.
     */
    suspend fun loadData(): BubbleHistory {
        return (FlowOps.firstValue(dataFlow) as BubbleHistory).also {
            cachedData = it
        }
    }

    suspend fun setLastAreaId(areaId: String) {
        PreferenceEdits.edit(dataStore) {
            it[lastAreaIdString] = areaId
        }

        // The store is written before the cache. If the cache is still empty, getData loads a
        // snapshot that already holds this edit, and the copy sets the same value again.
        cachedData = getData().copy(lastAreaId = areaId)
    }

    suspend fun setHourlyForecastExpandedTime(time: Long) {
        PreferenceEdits.edit(dataStore) {
            it[hourlyForecastExpandedTimeLong] = time
        }

        cachedData = getData().copy(hourlyExpandedTime = time)
    }

    suspend fun setLongForecastExpandedTime(time: Long) {
        PreferenceEdits.edit(dataStore) {
            it[longForecastExpandedTimeLong] = time
        }

        cachedData = getData().copy(longExpandedTime = time)
    }

    suspend fun setRegistrationUiTutorialEnd(time: Boolean) {
        PreferenceEdits.edit(dataStore) {
            it[isRegistrationUiTutorialEndBoolean] = time
        }

        cachedData = getData().copy(isRegistrationUiTutorialEnd = time)
    }

    suspend fun setHourlyForecastAppealedTime(time: Long) {
        PreferenceEdits.edit(dataStore) {
            it[hourlyForecastAppealedTimeLong] = time
        }

        cachedData = getData().copy(hourlyForecastAppealedTime = time)
    }

    companion object {
        val dataVersionInt = PreferenceKey("DATA_VERSION_INT")
        val lastAreaIdString = PreferenceKey("LAST_AREA_ID_STRING")
        val hourlyForecastAppealedTimeLong = PreferenceKey("HOURLY_FORECAST_APPEALED_TIME_LONG")
        val hourlyForecastExpandedTimeLong = PreferenceKey("HOURLY_FORECAST_EXPANDED_TIME_LONG")
        val longForecastExpandedTimeLong = PreferenceKey("LONG_FORECAST_EXPANDED_TIME_LONG")
        val isRegistrationUiTutorialEndBoolean = PreferenceKey("IS_REGISTRATION_UI_TUTORIAL_END_BOOLEAN")
    }
}
