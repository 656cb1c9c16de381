/*
 * For each widget, evaluateCondition loads the stored live state and resolves the area, either
 * from the current-address cache or from the registered areas. It then fetches the forecast and
 * the observation and writes both results back, and evaluateItem redraws the widget. evaluateAll
 * walks every widget id of LiveWidgetReceiver, and evaluateIds walks a given id list. Both map ids
 * through one GlanceAppWidgetManager that is created on first use.
 */
package unnamed

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidgetManager
import forecastdomain.ForecastRepository
import jp.co.weltalin.android.weather.feature.widget.LiveWidgetReceiver
import jp.co.weltalin.android.weather.feature.widget.impl.live.UpdateStateAction
import jp.co.weltalin.android.weather.feature.widget.impl.live.loadLiveState
import jp.co.weltalin.android.weather.feature.widget.impl.live.updateLiveState
import jp.co.weltalin.android.weather.feature.widget.manage.clearLiveAreas
import kotlinx.coroutines.flow.first
import repository.CurrentAreaCacheRepository
import repository.MyAreaRepository
import repository.WeatherRepository

/** The live widgets' updater: each widget's area weather now and latest observation fetched into its state, then the widget drawn again. */
class ConditionEvaluator(
    private val context: Context,
    private val prefs: ForecastRepository,
    private val client: WeatherRepository,
    private val repository: MyAreaRepository,
    private val currentAreaCacheRepository: CurrentAreaCacheRepository,
) {

    private val registry = WeatherGlanceWidget()
    private val lazyProvider = lazy { GlanceAppWidgetManager(context) }

    suspend fun evaluateItem(item: GlanceId): Boolean {
        val result = evaluateCondition(item)
        // The redraw runs whatever the result, so a failed fetch still shows the state that
        // evaluateCondition wrote.
        registry.update(context, item)
        return result
    }

    suspend fun evaluateAll(): Boolean {
        val entries = AppWidgetManager.getInstance(context).getAppWidgetIds(ComponentName(context, LiveWidgetReceiver::class.java))
        // map finishes every widget before all is applied, so one failure does not skip the rest;
        // with no widgets the result is true.
        return entries.map { evaluateItem(lazyProvider.value.getGlanceIdBy(it)) }.all { it }
    }

    suspend fun evaluateIds(ids: IntArray) {
        ids.forEach { id ->
            val entity = runCatching { lazyProvider.value.getGlanceIdBy(id) }.getOrNull()
            if (entity != null) {
                evaluateItem(entity)
            }
        }
    }

    suspend fun evaluateCondition(item: GlanceId): Boolean {
        val weather = context.loadLiveState(item)
        // No matching area counts as success; a registered area since deleted clears the widget.
        val area = when (weather.areaId) {
            "" -> null
            "current" -> currentAreaCacheRepository.addressFlow.first().takeIf { it.isNotEmpty }
            else -> repository.get(weather.areaId) ?: return true.also { context.updateLiveState(item, clearLiveAreas) }
        } ?: return true

        val weatherResult = prefs.forecast(area.jisCode)
        // The observation is fetched even when the forecast has failed.
        val priceResult = client.fetchAmedas(area.jisCode)
        // Example: a successful forecast with a failed observation gives false, though the state
        // is still written.
        val success = weatherResult.isSuccess && priceResult.isSuccess

        // The state is written even when a fetch failed; both results go with it.
        context.updateLiveState(item) { UpdateStateAction(area, weather, weatherResult, priceResult).invoke(this) }
        return success
    }
}
