/*
 * Defines two callable actions that refresh one home-screen widget identified by widgetId. Each
 * looks up the widget's saved WidgetParam through its updater. With no saved param, it shows a
 * reconfigure layout whose tap opens WidgetConfigurationActivity. Otherwise it updates from the
 * area stored in the param, or from the area read from the updater's preference. UpdateAction
 * drives Forecast2DaysUpdater and GraphUpdateAction drives TemperatureGraphUpdater. UpdateAction
 * is marked @WorkerThread, so it is meant to be invoked off the main thread.
 */
package jp.co.weltalin.android.weather.app.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.widget.RemoteViews
import androidx.annotation.WorkerThread
import issuelog.AppLogger
import jp.co.weltalin.android.weather.tool.log.analysis.Issue
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.ui.widget.WidgetConfigurationActivity

/**
 * ウィジェットの表示を更新する.
 */
@WorkerThread
internal class UpdateAction(
    private val appContext: Context,
    private val widgetManager: AppWidgetManager,
    private val widgetId: Int
) : () -> Unit {
    /**
     * Implementing () -> Unit lets callers run the action as a plain function call, e.g. action().
     */
    override fun invoke() {
        val updater = Forecast2DaysUpdater(appContext, widgetManager, widgetId)

        val param = updater.widgetService[updater.widgetId]

        // 1. 保存した設定値が存在しない場合, 再設定を促す
        if (param == null) {
            // The reconfigure layout replaces the whole widget, and tapping its root launches
            // configuration for this widgetId.
            RemoteViews(updater.context.packageName, R.layout.widget_need_reconfigure).apply {
                this.setOnClickPendingIntent(
                    R.id.root,
                    WidgetConfigurationActivity.ConfigLauncher.createPendingIntent(updater.context, updater.widgetId)
                )
            }.also {
                updater.widgetManager.updateAppWidget(updater.widgetId, it)
            }
        } else {
            val config = param.area

            when {
                // 2. 設定値を保持している -> 地点IDをもとに天気情報を最新化
                !config.isEmpty() -> updater.updateForecast(param, config.areaName, config.jisCode)
                // 3. 設定値を保持していない -> プリファレンスに保存された地点を表示
                else -> {
                    val prefCode = updater.preference.jisCode()
                    val pointName = updater.preference.areaName()

                    // If either the stored code or the stored name is empty, nothing is drawn and
                    // the widget keeps its previous content.
                    if (prefCode.isNotEmpty() && pointName.isNotEmpty()) {
                        updater.updateForecast(param, pointName, prefCode)
                    }
                }
            }
        }
    }
}

/**
 * 画面表示を更新するアップデート処理
 */
internal class GraphUpdateAction(
    private val appContext: Context,
    private val widgetManager: AppWidgetManager,
    private val widgetId: Int,
) : () -> Unit {
    override fun invoke() {
        val context = appContext
        val updateAction = TemperatureGraphUpdater(context, widgetManager, widgetId)
        val widgetService = updateAction.widgetService
        val id = updateAction.widgetId
        val param = widgetService[id]
        if (param == null) {
            // ウィジェットの設定が見つからない場合は再設定画面に飛ばす
            val pkg = context.packageName
            val views = RemoteViews(pkg, R.layout.widget_need_reconfigure)
            views.setOnClickPendingIntent(R.id.root, WidgetConfigurationActivity.ConfigLauncher.createPendingIntent(context, id))
            // In this action a failing updateAppWidget is caught and reported through AppLogger
            // with Issue.UPDATE_APP_WIDGET, so the exception does not leave invoke.
            try {
                updateAction.widgetManager.updateAppWidget(id, views)
            } catch (e: Exception) {
                AppLogger.report(Issue.UPDATE_APP_WIDGET, e, 4)
            }
        } else {
            val area = param.area
            // When isCurrent is set, the area's own name and code are ignored, and currentJisCode
            // and currentAreaName from the preference are used instead.
            if (!area.isCurrent) {
                updateAction.fetchAndUpdate(param, area.name, area.jisCode)
            } else {
                val preference = updateAction.preference
                val jiscode = preference.currentJisCode()
                val areaName = preference.currentAreaName()
                // As in UpdateAction, an empty code or name skips the update entirely, leaving the
                // previous widget content in place.
                if (jiscode.isNotEmpty() && areaName.isNotEmpty()) {
                    updateAction.fetchAndUpdate(param, areaName, jiscode)
                }
            }
        }
    }
}
