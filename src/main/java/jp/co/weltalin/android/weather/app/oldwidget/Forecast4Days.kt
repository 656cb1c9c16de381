/*
 * Handles system callbacks for the four-day forecast widget. Each callback launches a coroutine
 * that hands the widget ids to the injected OldWidgetUpdater to update or delete them, always
 * tagged with the fixed FORECAST_4DAYS type. onUpdate also reports the widget ids to analytics
 * under a size label.
 */
package jp.co.weltalin.android.weather.app.oldwidget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.os.Bundle
import javax.inject.Inject
import jp.co.weltalin.android.customlog.CustomLogAnalytics
import jp.co.weltalin.android.weather.core.app.oldwidget.OldWidgetParam
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import logging.ErrorLogger

class Forecast4Days : BaseWidgetProvider() {

    /**
     * SupervisorJob stops one failed launch from cancelling the other jobs in the scope.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /**
     * Must be assigned before any callback runs, or reading it throws.
     */
    @Inject
    lateinit var updater: OldWidgetUpdater

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray,
    ) {
        // The update is not awaited, so the analytics call below can run before it finishes.
        scope.launch {
            updater.updateWidgets(widgetType, appWidgetIds)
        }
        // Because widgetType is fixed, this always yields "1x4".
        val type = when (widgetType) {
            OldWidgetParam.Type.FORECAST_1DAY -> "1x1"
            OldWidgetParam.Type.FORECAST_2DAYS -> "1x2"
            OldWidgetParam.Type.FORECAST_4DAYS -> "1x4"
            OldWidgetParam.Type.RAIN_RADAR -> "2x4"
            OldWidgetParam.Type.TEMPERATURE_GRAPH -> "2x4"
        }
        CustomLogAnalytics.countWidgetUser(type, appWidgetIds)
        ErrorLogger.getInstance()
    }

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle?,
    ) {
        scope.launch {
            updater.updateWidget(widgetType, appWidgetId)
        }
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        scope.launch {
            updater.deleteWidgets(widgetType, appWidgetIds)
        }
    }

    companion object {
        private val widgetType = OldWidgetParam.Type.FORECAST_4DAYS
    }
}
