/*
 * An app widget provider for the temperature graph that hands each options change, deletion and
 * update to the injected updater, tagged with a fixed widget type. Each hand-off runs in a
 * coroutine on the main dispatcher, so the callback returns before the updater work runs. Updates
 * are also counted for analytics under a size label.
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

class TemperatureGraph : BaseWidgetProvider2() {
    /**
     * SupervisorJob lets one failed launch leave the scope's other launches running.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    /**
     * Must be injected before any launched block reads it, or the lateinit access throws.
     */
    @Inject
    lateinit var updater: WidgetUpdater

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle?,
    ) {
        scope.launch {
            updater.onOptionsChanged(widgetType, appWidgetId)
        }
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        scope.launch {
            updater.onDeleted(widgetType, appWidgetIds)
        }
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray,
    ) {
        scope.launch {
            updater.onUpdate(widgetType, appWidgetIds)
        }

        // Because widgetType is always TEMPERATURE_GRAPH, the label here is "2x4". The when has no
        // else branch, so each Type entry needs a branch.
        val type = when (widgetType) {
            OldWidgetParam.Type.FORECAST_1DAY -> "1x1"
            OldWidgetParam.Type.FORECAST_2DAYS -> "1x2"
            OldWidgetParam.Type.FORECAST_4DAYS -> "1x4"
            OldWidgetParam.Type.RAIN_RADAR -> "2x4"
            OldWidgetParam.Type.TEMPERATURE_GRAPH -> "2x4"
        }
        // Runs right after launch returns, so counting usually happens before the updater's update
        // runs.
        CustomLogAnalytics.countWidgetUser(type, appWidgetIds)
    }

    companion object {
        private val widgetType = OldWidgetParam.Type.TEMPERATURE_GRAPH
    }
}
