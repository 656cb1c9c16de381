/*
 * Widget provider for the FORECAST_2DAYS type: each system callback passes its widget ids to the
 * injected WidgetUpdater in a main-thread coroutine and returns without waiting. onUpdate also
 * reports the ids with a size label to CustomLogAnalytics.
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

open class Forecast2Days : BaseWidgetProvider2() {
    companion object {
        val widgetType = WidgetParam.Type.FORECAST_2DAYS
    }

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later callbacks can
     * still launch.
     */
    val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    /**
     * Must be injected before any callback runs, since reading an unset lateinit throws.
     */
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
        // Widget size label reported to the usage log
        val size = when (widgetType) {
            // With widgetType fixed at FORECAST_2DAYS this yields "1x2"; the when has no else, so
            // any new Type value must be added here to compile.
            WidgetParam.Type.FORECAST_1DAY -> "1x1"
            WidgetParam.Type.FORECAST_2DAYS -> "1x2"
            WidgetParam.Type.FORECAST_4DAYS -> "1x4"
            WidgetParam.Type.RAIN_RADAR -> "2x4"
            WidgetParam.Type.TEMPERATURE_GRAPH -> "2x4"
        }
        // Runs right after launch, so it is logged before the update coroutine finishes.
        CustomLogAnalytics.countWidgetUser(size, appWidgetIds)
    }
}
