package jp.co.weltalin.android.weather.app.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.widget.RemoteViews
import jp.co.weltalin.android.weather.core.app.widget.WidgetParam
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.ui.widget.WidgetConfigurationActivity
import unnamed.Area

/**
 * Draws one widget: [update] with its settings and area, or [showReconfigureView] when it has none;
 * a tap on the latter opens the widget's configuration.
 */
open class BaseWidgetUpdater(
    val context: Context,
    val widgetManager: AppWidgetManager,
    val widgetId: Int,
) {
    open val reconfigureLayoutId: Int = R.layout.widget_need_reconfigure

    open suspend fun update(param: WidgetParam, area: Area) = showReconfigureView()

    fun showReconfigureView() {
        val rv = RemoteViews(context.packageName, reconfigureLayoutId)
        rv.setOnClickPendingIntent(R.id.root, WidgetConfigurationActivity.PendingIntentFactory.createPendingIntent(context, widgetId))
        widgetManager.updateAppWidget(widgetId, rv)
    }
}
