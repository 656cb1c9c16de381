/*
 * Redraws one widget when invoked as a plain function. It looks up the widget's stored parameters,
 * and if there are none it shows a reconfigure layout that links to the configuration screen.
 * Otherwise it loads the forecast for either the saved GPS area or the widget's fixed area.
 */
package jp.co.weltalin.android.weather.app.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.widget.RemoteViews
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.ui.widget.WidgetConfigurationActivity

private class WidgetUpdateTask(
    private val appContext: Context,
    private val widgetManager: AppWidgetManager,
    private val widgetId: Int
) : () -> Unit {

    override fun invoke() {
        val updater = Forecast1DayUpdater(appContext, widgetManager, widgetId)
        val widgetParam = updater.widgetService[updater.widgetId]
        // With no saved parameters, tapping the layout's root opens the configuration screen for
        // this widget id.
        if (widgetParam == null) {
            val remoteViews = RemoteViews(updater.context.packageName, R.layout.widget_need_reconfigure_small)
            remoteViews.setOnClickPendingIntent(
                R.id.root,
                WidgetConfigurationActivity.createPendingIntent(updater.context, updater.widgetId)
            )
            updater.widgetManager.updateAppWidget(updater.widgetId, remoteViews)
        } else {
            val area = widgetParam.area
            // Current-location widgets read their code and name from preferences. If either is
            // empty, nothing is drawn and the widget keeps its previous content.
            if (area.isCurrentLocation()) {
                val preference = updater.preference
                val areaCode = preference.getGpsJisCode()
                val pointName = preference.getGpsAreaName()
                if (areaCode.isNotEmpty() && pointName.isNotEmpty()) {
                    updater.loadForecast(widgetParam, pointName, areaCode)
                }
            } else {
                updater.loadForecast(widgetParam, area.name, area.jisCode)
            }
        }
    }
}
