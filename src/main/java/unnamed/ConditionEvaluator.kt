package unnamed

import android.content.Context

class ConditionEvaluator(
    private val context: Context,
    private val prefs: WeatherApiClient,
    private val client: AreaApiClient,
    private val repository: OmAdSessionHolder,
) {

    private val registry = LiveWidgetState()
    private val lazyProvider = lazy(SwitchingTask(this, 20.toByte()))

    suspend fun evaluateItem(item: SessionParams): Boolean {
        // Widget sizes are updated whatever the evaluation result.
        val result = evaluateCondition(item)
        Preconditions.updateWidgetSizes(registry, context, item)
        return result
    }

    suspend fun evaluateAll(): Boolean {
        val entries = (lazyProvider.value as PermissionChecker).entriesFor(LiveWidgetState::class.java)
        // map evaluates every entry before all checks them, so one failure doesn't skip the rest.
        return entries.map { evaluateItem(it) }.all { it }
    }

    suspend fun evaluateIds(ids: IntArray) {
        // Ids without a matching entity are skipped.
        ids.forEach { id ->
            val entity = SessionLookup.findById(lazyProvider.value as PermissionChecker, id)
            if (entity != null) {
                evaluateItem(entity)
            }
        }
    }

    suspend fun evaluateCondition(item: SessionParams): Boolean {
        val weather = WeatherDataSync.loadWeather(context, item)
        // No matching area counts as success.
        val area = repository.findArea(weather) ?: return true

        val weatherResult = prefs.fetchForecast(area.jisCode)
        val priceResult = client.fetch(area.jisCode)
        val success = weatherResult.isSuccess && priceResult.isSuccess

        // The worker runs even when a fetch failed; both results go with it.
        WeatherDataSync.runWorkerWithRetry(
            context,
            item,
            ForecastCoroutine(area, weather, weatherResult, priceResult, null, 2.toByte()),
        )
        return success
    }
}
