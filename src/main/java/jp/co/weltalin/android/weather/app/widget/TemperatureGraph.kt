/*
 * Hands the host's widget callbacks for the temperature graph type to the injected WidgetUpdater
 * as coroutine jobs, and counts widget users on each update. Callbacks return before the launched
 * work finishes. The analytics count in onUpdate runs without waiting for the update.
 */
package jp.co.weltalin.android.weather.app.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.os.Bundle
import javax.inject.Inject

import jp.co.weltalin.android.customlog.CustomLogAnalytics
import jp.co.weltalin.android.weather.core.app.widget.WidgetParam

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

open class TemperatureGraph : BaseGraphWidgetProvider() {

    companion object {
        private val widgetType = WidgetParam.Type.TEMPERATURE_GRAPH
    }

    @Inject
    lateinit var updater: WidgetUpdater

    /**
     * With SupervisorJob, a failure in one launched update or delete does not cancel the others.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    override fun onAppWidgetOptionsChanged(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int, newOptions: Bundle?) {
        scope.launch {
            updater.updateWidget(widgetType, appWidgetId)
        }
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        scope.launch {
            updater.deleteIds(widgetType, appWidgetIds)
        }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        scope.launch {
            updater.updateWidgets(widgetType, appWidgetIds)
        }

        // Analytics
        val type = when (widgetType) {
            // Only the TEMPERATURE_GRAPH branch is reached here, giving "2x4". The when lists
            // every type, so it compiles as an expression without an else.
            WidgetParam.Type.FORECAST_1DAY -> "1x1"
            WidgetParam.Type.FORECAST_2DAYS -> "1x2"
            WidgetParam.Type.FORECAST_4DAYS -> "1x4"
            WidgetParam.Type.RAIN_RADAR -> "2x4"
            WidgetParam.Type.TEMPERATURE_GRAPH -> "2x4"
        }
        CustomLogAnalytics.countWidgetUser(type, appWidgetIds)
    }
}
