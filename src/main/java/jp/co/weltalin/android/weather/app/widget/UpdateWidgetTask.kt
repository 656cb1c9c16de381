/*
 * Runs one widget refresh as a () -> Unit. It loads the widget's stored parameters, shows a
 * reconfigure prompt when there are none, and otherwise requests a forecast for the configured
 * area or, if that area is unset, for the last saved area.
 */
package jp.co.weltalin.android.weather.app.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.widget.RemoteViews
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.ui.widget.WidgetConfigurationActivity

internal class UpdateWidgetTask(
    private val appContext: Context,
    private val widgetManager: AppWidgetManager,
    private val widgetId: Int
) : () -> Unit {
    override fun invoke() {
        val updater =
            Forecast4DaysUpdater(appContext, widgetManager, widgetId)
        val service = updater.widgetService
        val param = service.get(updater.widgetId)
        // With no stored parameters, the widget shows a layout whose root opens configuration for
        // this widget id, and no forecast is requested.
        if (param == null) {
            RemoteViews(updater.context.packageName, R.layout.widget_need_reconfigure).also {
                it.setOnClickPendingIntent(
                    R.id.root,
                    WidgetConfigurationActivity.ConfigLauncher.createPendingIntent(
                        updater.context, updater.widgetId
                    )
                )
            }.also { updater.widgetManager.updateAppWidget(updater.widgetId, it) }
        } else if (!param.area.isUnset()) {
            updater.fetchForecast(param, param.area.name, param.area.jisCode)
        } else {
            // If the saved code or name is empty, the task returns without touching the widget, so
            // its earlier views stay in place.
            val jisCode = updater.preference.getLastJisCode()
            val areaName = updater.preference.getLastAreaName()
            if (jisCode.isNotEmpty() && areaName.isNotEmpty()) {
                updater.fetchForecast(param, areaName, jisCode)
            }
        }
    }
}
