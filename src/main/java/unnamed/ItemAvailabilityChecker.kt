package unnamed

import android.content.Context

class ItemAvailabilityChecker(
    private val context: Context,
    private val repository: WeatherApiClient,
    private val settingsStore: TopicSubscriptionManager,
    private val preferences: DisplayPolicy,
) {

    private val cache = WidgetHost()
    private val lazyTargets: Lazy<LazyValue2> = lazy(
        DispatchLambda(this, 22)
    )

    public suspend fun checkItem(item: CacheRequest): Boolean {
        val flag = isItemValid(item)
        // Sizes are updated even when validation fails.
        updateWidgetSizes(
            cache,
            context,
            item,
        )
        return flag
    }

    public suspend fun checkAllItems(): Boolean {
        val lazyValue = lazyTargets.value
        val list: Iterable<CacheRequest> =
            lazyValue.e(WidgetHost::class.java)
        // This uses map rather than all so that every item is checked and resized, since all would
        // stop at the first failure. An empty list yields true.
        val arrayList = list.map { item -> checkItem(item) }
        return arrayList.all { it == true }
    }

    suspend fun checkIds(ids: IntArray) {
        for (id in ids) {
            val lazyValue = lazyTargets.value
            // Unknown ids are skipped, and results are discarded.
            val item = getItemOrNull(lazyValue, id)
            if (item != null) {
                checkItem(item)
            }
        }
    }

    private suspend fun isItemValid(item: CacheRequest): Boolean {
        val location: Location2 =
            WidgetPreferences.fetchWidgetState(context, item)
        val area = settingsStore.resolveLocation(location)
        // An item with no resolvable area counts as valid, and no forecast is fetched.
        if (area == null) {
            return true
        }
        val id = area.jisCode
        val result = repository.fetchForecast(id)
        val updateBlock = SuspendStateMachine2(
            16,
            null,
            ForecastCoroutine(area, location, result, this, null, 1)
        )
        WidgetPreferences.runUpdate(context, item, updateBlock)
        return result.isSuccess
    }
}
