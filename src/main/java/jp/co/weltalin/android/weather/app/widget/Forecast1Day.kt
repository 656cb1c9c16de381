/*
 * Widget provider for the one-day forecast that passes each system widget callback to
 * WidgetUpdater by launching a coroutine on the main thread. Updates also report a size label and
 * the widget ids to analytics.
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

open class Forecast1Day : BaseWidgetProvider() {
    @Inject
    lateinit var updater: WidgetUpdater

    /**
     * SupervisorJob keeps one failed update from cancelling the scope, so later callbacks can
     * still launch.
     */
    val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle?
    ) {
        // A resize or other options change redraws only the widget with this id.
        scope.launch {
            updater.updateWidget(widgetType, appWidgetId)
        }
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        scope.launch {
            updater.deleteIds(widgetType, appWidgetIds)
        }
    }

    /**
     * The launch returns at once, so the analytics count below runs before the update finishes.
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        scope.launch {
            updater.updateWidgets(widgetType, appWidgetIds)
        }
        // Widget size label reported to analytics
        val sizeLabel = when (widgetType) {
            WidgetParam.Type.FORECAST_1DAY -> "1x1"
            WidgetParam.Type.FORECAST_2DAYS -> "1x2"
            WidgetParam.Type.FORECAST_4DAYS -> "1x4"
            WidgetParam.Type.RAIN_RADAR -> "2x4"
            WidgetParam.Type.TEMPERATURE_GRAPH -> "2x4"
        }
        CustomLogAnalytics.countWidgetUser(
            sizeLabel,
            appWidgetIds
        )
    }


    companion object {
        /**
         * Kept in the companion object, so this value is fixed at compile time and cannot be
         * changed per instance.
         */
        val widgetType: WidgetParam.Type = WidgetParam.Type.FORECAST_1DAY
    }
}
