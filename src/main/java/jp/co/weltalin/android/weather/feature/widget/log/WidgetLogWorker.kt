/*
 * Counts each placed widget as a user in the background, with a tag that describes its settings.
 * The companion's log enqueues a one-time WorkManager request that holds the widget type name and
 * an array with one id. doWork reads them back and sends the ids to the counter for that type.
 * Each counter maps an id to a Glance id, loads the stored state, skips the widget if its area id
 * is empty, builds a tag from the state and the first reported size, and passes it to
 * CustomLogAnalytics.countWidgetUser.
 */
package jp.co.weltalin.android.weather.feature.widget.log

import android.content.Context
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ListenableWorker.Result
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import jp.co.weltalin.android.customlog.CustomLogAnalytics
import jp.co.weltalin.android.weather.feature.widget.impl.forecast.loadForecastState
import jp.co.weltalin.android.weather.feature.widget.impl.graph.loadGraphState
import jp.co.weltalin.android.weather.feature.widget.impl.live.loadLiveState
import jp.co.weltalin.android.weather.feature.widget.impl.radar.loadRadarState
import jp.co.weltalin.android.weather.feature.widget.impl.weugc.loadWeugcState
import jp.co.weltalin.android.weather.feature.widget.manage.WidgetType
import unnamed.DarkModeChecker
import unnamed.MultiTypeTag
import unnamed.formatEventTime
import unnamed.formatSettingsEventTime
import unnamed.getItemOrNull
import unnamed.isExpandedAt
import unnamed.radarKey
import unnamed.sizeClassOf

/**
 * The context is kept as a field because every counter needs it to load state, and the graph and
 * live counters also need it to check dark mode.
 */
class WidgetLogWorker(
    private val context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        // Result.failure ends the work without a retry, so a request without a type is dropped.
        val type = inputData.getString("KEY_WIDGET_TYPE") ?: return Result.failure()
        // The name is matched exactly against enum entry names, because log stores widgetType.name
        // and this turns it back into the entry.
        val widgetType = WidgetType.entries.firstOrNull { it.name == type } ?: return Result.failure()
        // Comes from getWidgetIds at the bottom, which reads the key that log writes.
        val appWidgetIds = inputData.getWidgetIds() ?: return Result.failure()

        // One manager serves every id, both to find Glance ids and to read sizes.
        val itemStore = GlanceAppWidgetManager(context)

        when (widgetType) {
            // The counter letter does not follow the enum order here: RADAR goes to
            // countWidgetUsersD, GRAPH to countWidgetUsersB and LIVE to countWidgetUsersC.
            WidgetType.FORECAST -> countWidgetUsersA(itemStore, appWidgetIds)
            WidgetType.RADAR -> countWidgetUsersD(itemStore, appWidgetIds)
            WidgetType.GRAPH -> countWidgetUsersB(itemStore, appWidgetIds)
            WidgetType.LIVE -> countWidgetUsersC(itemStore, appWidgetIds)
            WidgetType.WEUGC -> countWidgetUsersE(itemStore, appWidgetIds)
        }

        // Success is reported even when every id was skipped, because a problem with one widget
        // only skips that widget.
        return Result.success()
    }

    private suspend fun countWidgetUsersA(
        itemStore: GlanceAppWidgetManager,
        appWidgetIds: IntArray
    ) {
        for (appWidgetId in appWidgetIds) {
            // A null here means the int id has no Glance id, so the widget is skipped without
            // logging.
            val request = getItemOrNull(itemStore, appWidgetId) ?: continue
            val state = loadForecastState(context, request)
            if (state.areaId.isEmpty()) {
                // Do nothing for deleted widget.
                continue
            }
            val widgetItems = itemStore.getAppWidgetSizes(request)
            // Only the first reported size feeds the tag, and a widget with no sizes is not
            // counted.
            val widgetItem = widgetItems.firstOrNull() ?: continue
            val tag = formatEventTime(context, state, widgetItem)
            CustomLogAnalytics.countWidgetUser(tag, appWidgetId)
        }
    }

    private suspend fun countWidgetUsersB(
        itemStore: GlanceAppWidgetManager,
        appWidgetIds: IntArray
    ) {
        for (appWidgetId in appWidgetIds) {
            val request = getItemOrNull(itemStore, appWidgetId) ?: continue
            val state = loadGraphState(context, request)
            if (state.areaId.isEmpty()) {
                // Do nothing for deleted widget.
                continue
            }
            val widgetItems = itemStore.getAppWidgetSizes(request)
            val widgetItem = widgetItems.firstOrNull() ?: continue
            // type and scale hold the stored background colour and alpha, and position holds the
            // isExpandedAt result for the first size. Together with the dark flag they make the
            // graph key.
            val type = state.backgroundColor
            val scale = state.backgroundAlpha
            // Dark mode is read from the context when the work runs, not from the stored state, so
            // one widget can be counted under different keys at different times.
            val dark = DarkModeChecker.isDarkMode(context)
            val position = state.isExpandedAt(widgetItem)
            val graphKey = MultiTypeTag.graphKey(dark, type, scale, position)
            CustomLogAnalytics.countWidgetUser(graphKey, appWidgetId)
        }
    }

    private suspend fun countWidgetUsersC(
        itemStore: GlanceAppWidgetManager,
        appWidgetIds: IntArray
    ) {
        for (appWidgetId in appWidgetIds) {
            val request = getItemOrNull(itemStore, appWidgetId) ?: continue
            val state = context.loadLiveState(request)
            // This is the same empty area check as in the other counters, written on one line.
            if (state.areaId.isEmpty()) continue
            val widgetItems = itemStore.getAppWidgetSizes(request)
            val widgetItem = widgetItems.firstOrNull() ?: continue
            val theme = state.backgroundColor
            val scale = state.backgroundAlpha
            val dark = DarkModeChecker.isDarkMode(context)
            // Live uses sizeClassOf for the size part, where graph uses isExpandedAt.
            val position = sizeClassOf(widgetItem)
            // The main item is passed as the category part of the live key.
            val hours = state.mainItem
            val liveKey = MultiTypeTag.liveKey(dark, theme, scale, position, hours)
            CustomLogAnalytics.countWidgetUser(liveKey, appWidgetId)
        }
    }

    private suspend fun countWidgetUsersD(
        itemStore: GlanceAppWidgetManager,
        appWidgetIds: IntArray
    ) {
        for (appWidgetId in appWidgetIds) {
            val request = getItemOrNull(itemStore, appWidgetId) ?: continue
            val state = context.loadRadarState(request)
            // The radar and weugc states expose areaId as a function, not a property.
            if (state.areaId().isEmpty()) {
                // Do nothing for deleted widget.
                continue
            }
            val widgetItems = itemStore.getAppWidgetSizes(request)
            val widgetItem = widgetItems.firstOrNull() ?: continue
            val radarTagKey = radarKey(context, state, widgetItem)
            CustomLogAnalytics.countWidgetUser(radarTagKey, appWidgetId)
        }
    }

    private suspend fun countWidgetUsersE(
        itemStore: GlanceAppWidgetManager,
        appWidgetIds: IntArray
    ) {
        for (appWidgetId in appWidgetIds) {
            val request = getItemOrNull(itemStore, appWidgetId) ?: continue
            val state = context.loadWeugcState(request)
            if (state.areaId().isEmpty()) {
                // Do nothing for deleted widget.
                continue
            }
            val widgetItems = itemStore.getAppWidgetSizes(request)
            val widgetItem = widgetItems.firstOrNull() ?: continue
            // Weugc uses formatSettingsEventTime, while forecast uses formatEventTime with the
            // same arguments.
            val tag = formatSettingsEventTime(context, state, widgetItem)
            CustomLogAnalytics.countWidgetUser(tag, appWidgetId)
        }
    }

    companion object {
        /** Counts [appWidgetId] of [widgetType] as a user of that widget, in the background: its settings' tag goes to the logging SDK. */
        fun log(context: Context, widgetType: WidgetType, appWidgetId: Int) {
            // Plain enqueue with no unique name, so each call adds its own request and nothing
            // here merges repeated calls for one widget.
            WorkManager.getInstance(context).enqueue(
                OneTimeWorkRequestBuilder<WidgetLogWorker>()
                    .setInputData(workDataOf("KEY_WIDGET_TYPE" to widgetType.name, "KEY_APP_WIDGET_IDS" to intArrayOf(appWidgetId)))
                    .build()
            )
        }
    }
}

/** The widget ids the work was given. */
internal fun Data.getWidgetIds(): IntArray? = getIntArray("KEY_APP_WIDGET_IDS")
