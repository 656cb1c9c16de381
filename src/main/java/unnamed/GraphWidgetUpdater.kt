package unnamed

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidgetManager
import forecastdomain.ForecastRepository
import jp.co.weltalin.android.weather.feature.widget.GraphWidgetReceiver
import jp.co.weltalin.android.weather.feature.widget.impl.graph.applyGraphState
import jp.co.weltalin.android.weather.feature.widget.impl.graph.loadGraphState
import jp.co.weltalin.android.weather.feature.widget.impl.graph.updateGraphState
import jp.co.weltalin.android.weather.feature.widget.manage.clearGraphAreas
import kotlinx.coroutines.flow.first
import repository.CurrentAreaCacheRepository
import repository.MyAreaRepository
import repository.WeatherRepository

/** The graph widgets' updater: each widget's area, its last 24 hours observed and next 24 forecast, fetched into its state, then the widget drawn again. */
class GraphWidgetUpdater(
    private val context: Context,
    private val forecastRepository: ForecastRepository,
    private val weatherRepository: WeatherRepository,
    private val myAreaRepository: MyAreaRepository,
    private val currentAreaCacheRepository: CurrentAreaCacheRepository,
) {
    private val widget = WidgetUpdater2()
    private val manager by lazy { GlanceAppWidgetManager(context) }

    /** Every graph widget placed; true when each one's data was fetched. */
    suspend fun update(): Boolean {
        val ids = AppWidgetManager.getInstance(context).getAppWidgetIds(ComponentName(context, GraphWidgetReceiver::class.java))
        // map, not all: every widget is updated and drawn, even after a failure
        return ids.map { id -> updateItem(manager.getGlanceIdBy(id)) }.all { it }
    }

    suspend fun checkIds(ids: IntArray) {
        for (id in ids) {
            // Unknown ids are skipped
            runCatching { manager.getGlanceIdBy(id) }.getOrNull()?.let { updateItem(it) }
        }
    }

    private suspend fun updateItem(item: GlanceId): Boolean {
        val state = loadGraphState(context, item)
        val area = when (state.areaId) {
            "" -> null
            "current" -> currentAreaCacheRepository.addressFlow.first().takeIf { it.isNotEmpty }
            else -> myAreaRepository.get(state.areaId)
        }
        var success = true
        if (area == null) {
            // A registered area since deleted: the widget is cleared and asks to be set up again
            if (state.areaId.isNotEmpty() && state.areaId != "current") updateGraphState(context, item, clearGraphAreas)
        } else {
            val amedas = weatherRepository.fetchAmedasHourly(area.jisCode)
            val forecast = forecastRepository.forecast(area.jisCode)
            // The 3-hour boundary (Japan time) at or before now: the forecast's 3-hourly slots start on it
            val slot = 3 * 60 * 60 * 1000L
            val offset = 9 * 60 * 60 * 1000L
            val basis = (System.currentTimeMillis() + offset) / slot * slot - offset
            updateGraphState(context, item) { applyGraphState(area, state, amedas, forecast, basis) }
            success = amedas.isSuccess && forecast.isSuccess
        }
        widget.update(context, item)
        return success
    }
}
