/*
 * Handles the rain radar home-screen widget by passing each system callback, together with the
 * fixed RAIN_RADAR type, to an injected OldWidgetUpdater on a main-thread coroutine scope. Update
 * callbacks also record widget usage. The updater must be injected before these coroutines run, or
 * the lateinit access throws.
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

class RainRadar : LiveUpdater() {
    companion object {
        private val widgetType = OldWidgetParam.Type.RAIN_RADAR
    }

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later callbacks can
     * still launch work.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    @Inject
    lateinit var updater: OldWidgetUpdater

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle?,
    ) {
        scope.launch { updater.update(widgetType, appWidgetId) }
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        scope.launch { updater.delete(widgetType, appWidgetIds) }
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray,
    ) {
        // The launch is queued on the main thread, so the usage count below is normally recorded
        // before this update runs.
        scope.launch { updater.update(widgetType, appWidgetIds) }

        // Widget size label reported to the usage log
        val widgetId = when (widgetType) {
            OldWidgetParam.Type.FORECAST_1DAY -> "1x1"
            OldWidgetParam.Type.FORECAST_2DAYS -> "1x2"
            OldWidgetParam.Type.FORECAST_4DAYS -> "1x4"
            OldWidgetParam.Type.RAIN_RADAR, OldWidgetParam.Type.TEMPERATURE_GRAPH -> "2x4"
        }
        CustomLogAnalytics.countWidgetUser(widgetId, appWidgetIds)

        ErrorLogger.instance
    }
}
