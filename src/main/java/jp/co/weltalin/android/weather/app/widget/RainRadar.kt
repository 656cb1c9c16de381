/*
 * Forwards the host's widget callbacks for the rain radar type to the injected WidgetUpdater as
 * coroutine jobs, and counts widget users on each update. Each callback launches its work and
 * returns at once, so the update or delete finishes after the callback has returned. updater is
 * lateinit, so it must be injected before any callback runs.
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

open class RainRadar : BaseRadarWidgetProvider() {

    companion object {
        private val widgetType = WidgetParam.Type.RAIN_RADAR
    }

    /**
     * SupervisorJob keeps one failed job from cancelling the scope's other jobs, and launched work
     * starts on the main thread.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    @Inject
    lateinit var updater: WidgetUpdater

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
            // widgetType is fixed, so only the RAIN_RADAR branch is ever taken here, giving "2x4".
            WidgetParam.Type.FORECAST_1DAY -> "1x1"
            WidgetParam.Type.FORECAST_2DAYS -> "1x2"
            WidgetParam.Type.FORECAST_4DAYS -> "1x4"
            WidgetParam.Type.RAIN_RADAR -> "2x4"
            WidgetParam.Type.TEMPERATURE_GRAPH -> "2x4"
        }
        CustomLogAnalytics.countWidgetUser(type, appWidgetIds)
    }
}
