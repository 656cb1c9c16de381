package unnamed

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidgetManager
import forecast.ForecastData
import forecastdomain.ForecastRepository
import jp.co.weltalin.android.weather.feature.widget.ForecastWidgetReceiver
import jp.co.weltalin.android.weather.feature.widget.impl.forecast.UpdateStateBlock
import jp.co.weltalin.android.weather.feature.widget.impl.forecast.loadForecastState
import jp.co.weltalin.android.weather.feature.widget.impl.forecast.updateForecastState
import jp.co.weltalin.android.weather.feature.widget.manage.clearForecastAreas
import kotlinx.coroutines.flow.first
import repository.CurrentAreaCacheRepository
import repository.MyAreaRepository

/** The forecast widgets' updater: each widget's area forecast fetched into its state, then the widget drawn again. */
class ItemAvailabilityChecker(
    private val context: Context,
    private val repository: ForecastRepository,
    private val myAreaRepository: MyAreaRepository,
    private val currentAreaCacheRepository: CurrentAreaCacheRepository,
) {

    private val cache = WidgetHost()
    private val manager by lazy { GlanceAppWidgetManager(context) }

    public suspend fun checkItem(item: GlanceId): Boolean {
        val flag = isItemValid(item)
        // The widget is drawn again even when validation fails.
        cache.update(context, item)
        return flag
    }

    public suspend fun checkAllItems(): Boolean {
        val ids = AppWidgetManager.getInstance(context).getAppWidgetIds(ComponentName(context, ForecastWidgetReceiver::class.java))
        // This uses map rather than all so that every item is checked and redrawn, since all would
        // stop at the first failure. An empty list yields true.
        val arrayList = ids.map { id -> checkItem(manager.getGlanceIdBy(id)) }
        return arrayList.all { it == true }
    }

    suspend fun checkIds(ids: IntArray) {
        for (id in ids) {
            // Unknown ids are skipped, and results are discarded.
            val item = runCatching { manager.getGlanceIdBy(id) }.getOrNull()
            if (item != null) {
                checkItem(item)
            }
        }
    }

    private suspend fun isItemValid(item: GlanceId): Boolean {
        val state = loadForecastState(context, item)
        val area = resolveArea(state.areaId)
        // An item with no resolvable area counts as valid, and no forecast is fetched; one whose
        // registered area was deleted is cleared, and asks to be set up again.
        if (area == null) {
            if (state.areaId.isNotEmpty() && state.areaId != "current") {
                updateForecastState(context, item, clearForecastAreas)
            }
            return true
        }
        val result = repository.forecast(area.jisCode).map(ForecastData::from)
        val updateBlock = UpdateStateBlock(area, state, result)
        updateForecastState(context, item) { updateBlock(this) }
        return result.isSuccess
    }

    /** The widget's area: one of the registered areas, or the current location's last address. */
    private suspend fun resolveArea(areaId: String): Area? = when (areaId) {
        "" -> null
        "current" -> currentAreaCacheRepository.addressFlow.first().takeIf { it.isNotEmpty }
        else -> myAreaRepository.get(areaId)
    }
}
