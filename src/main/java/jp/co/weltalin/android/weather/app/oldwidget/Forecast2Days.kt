/*
 * Widget provider for the FORECAST_2DAYS widget type: the options-changed, deleted and update
 * callbacks each launch a coroutine that passes this type and the widget IDs to the injected
 * updater. onUpdate also counts the widget IDs in custom-log analytics under a size category. The
 * updater must be injected before any launched coroutine reads it.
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

class Forecast2Days : ForecastWidgetProvider2Days() {
    companion object {
        val type = OldWidgetParam.Type.FORECAST_2DAYS
    }

    /**
     * Coroutines start on the main thread, and SupervisorJob stops one failed launch from
     * cancelling the others.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    @Inject
    lateinit var updater: OldWidgetUpdater

    override fun onAppWidgetOptionsChanged(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int, newOptions: Bundle?) {
        scope.launch { updater.updateOptions(type, appWidgetId) }
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        scope.launch { updater.deleteWidgets(type, appWidgetIds) }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // This coroutine is dispatched rather than run inline, so countWidgetUser below runs
        // before the update starts.
        scope.launch { updater.updateWidgets(type, appWidgetIds) }

        // カスタムログスキャン
        val category = when (type) {
            OldWidgetParam.Type.FORECAST_1DAY -> "1x1"
            // type is fixed to FORECAST_2DAYS, so this always yields "1x2"; with no else branch,
            // each new Type constant needs a branch.
            OldWidgetParam.Type.FORECAST_2DAYS -> "1x2"
            OldWidgetParam.Type.FORECAST_4DAYS -> "1x4"
            OldWidgetParam.Type.TEMPERATURE_GRAPH -> "2x4"
            OldWidgetParam.Type.RAIN_RADAR -> "2x4"
        }
        CustomLogAnalytics.countWidgetUser(category, appWidgetIds)
    }
}
