package jp.co.weltalin.android.weather.feature.widget.log

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import jp.co.weltalin.android.customlog.CustomLogAnalytics
import unnamed.DarkModeChecker
import unnamed.LazyValue2
import unnamed.MultiTypeTag
import unnamed.WeatherDataSync
import unnamed.WeatherStateCodec
import unnamed.WeatherStateStore
import unnamed.WidgetPreferences
import unnamed.WidgetSettingsStore
import unnamed.WidgetType
import unnamed.formatEventTime
import unnamed.formatSettingsEventTime
import unnamed.getItemOrNull
import unnamed.isExpandedAt
import unnamed.radarKey
import unnamed.sizeClassOf

class WidgetLogWorker(
    private val context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        // A missing or unknown type or id set returns failure, which WorkManager does not retry.
        val type = inputData.getString("KEY_WIDGET_TYPE") ?: return Result.failure()
        // The type is matched by enum entry name, so renaming an entry stops already-queued input
        // from matching.
        val widgetType = WidgetType.entries.firstOrNull { it.name == type } ?: return Result.failure()
        val appWidgetIds = inputData.getWidgetIds() ?: return Result.failure()

        // One store instance is shared by every widget id in this run.
        val itemStore = LazyValue2(context)

        when (widgetType) {
            // The counter letter does not follow the enum letter here: B goes to
            // countWidgetUsersD, C to countWidgetUsersB and D to countWidgetUsersC.
            WidgetType.A -> countWidgetUsersA(itemStore, appWidgetIds)
            WidgetType.B -> countWidgetUsersD(itemStore, appWidgetIds)
            WidgetType.C -> countWidgetUsersB(itemStore, appWidgetIds)
            WidgetType.D -> countWidgetUsersC(itemStore, appWidgetIds)
            WidgetType.E -> countWidgetUsersE(itemStore, appWidgetIds)
        }

        // Success is returned even when every id was skipped.
        return Result.success()
    }

    private suspend fun countWidgetUsersA(
        itemStore: LazyValue2,
        appWidgetIds: IntArray
    ) {
        for (appWidgetId in appWidgetIds) {
            // Ids with no stored item are skipped, not treated as failure.
            val request = getItemOrNull(itemStore, appWidgetId) ?: continue
            val state = WidgetPreferences.fetchWidgetState(context, request)
            if (state.areaId.isEmpty()) {
                // Do nothing for deleted widget.
                continue
            }
            val widgetItems = itemStore.load(request)
            // Only the first loaded item is used; an empty list skips this widget.
            val widgetItem = widgetItems.firstOrNull() ?: continue
            val tag = formatEventTime(context, state, widgetItem.value)
            CustomLogAnalytics.countWidgetUser(tag, appWidgetId)
        }
    }

    private suspend fun countWidgetUsersB(
        itemStore: LazyValue2,
        appWidgetIds: IntArray
    ) {
        for (appWidgetId in appWidgetIds) {
            val request = getItemOrNull(itemStore, appWidgetId) ?: continue
            val state = WeatherStateStore.readState(context, request)
            // This type uses an empty sessionId, not areaId, to mark a deleted widget.
            if (state.sessionId.isEmpty()) {
                // Do nothing for deleted widget.
                continue
            }
            val widgetItems = itemStore.load(request)
            val widgetItem = widgetItems.firstOrNull() ?: continue
            val type = state.theme
            val scale = state.scale
            // Dark mode is read from the context, so it is the same for every widget in this loop.
            val dark = DarkModeChecker.isDarkMode(context)
            val position = state.isExpandedAt(widgetItem.value)
            val graphKey = MultiTypeTag.graphKey(dark, type, scale, position)
            CustomLogAnalytics.countWidgetUser(graphKey, appWidgetId)
        }
    }

    private suspend fun countWidgetUsersC(
        itemStore: LazyValue2,
        appWidgetIds: IntArray
    ) {
        for (appWidgetId in appWidgetIds) {
            val request = getItemOrNull(itemStore, appWidgetId) ?: continue
            val state = WeatherDataSync.loadWeather(context, request)
            // An empty areaId marks a deleted widget, as in the other counters.
            if (state.areaId.isEmpty()) continue
            val widgetItems = itemStore.load(request)
            val widgetItem = widgetItems.firstOrNull() ?: continue
            val theme = state.theme
            val scale = state.scale
            val dark = DarkModeChecker.isDarkMode(context)
            val position = sizeClassOf(widgetItem.value)
            // The style value is passed as the hours part of the live key.
            val hours = state.style
            val liveKey = MultiTypeTag.liveKey(dark, theme, scale, position, hours)
            CustomLogAnalytics.countWidgetUser(liveKey, appWidgetId)
        }
    }

    private suspend fun countWidgetUsersD(
        itemStore: LazyValue2,
        appWidgetIds: IntArray
    ) {
        for (appWidgetId in appWidgetIds) {
            val request = getItemOrNull(itemStore, appWidgetId) ?: continue
            val state = WeatherStateCodec.fetchAndParse(context, request)
            if (state.areaId.isEmpty()) {
                // Do nothing for deleted widget.
                continue
            }
            val widgetItems = itemStore.load(request)
            val widgetItem = widgetItems.firstOrNull() ?: continue
            val radarTagKey = radarKey(context, state, widgetItem.value)
            CustomLogAnalytics.countWidgetUser(radarTagKey, appWidgetId)
        }
    }

    private suspend fun countWidgetUsersE(
        itemStore: LazyValue2,
        appWidgetIds: IntArray
    ) {
        for (appWidgetId in appWidgetIds) {
            val request = getItemOrNull(itemStore, appWidgetId) ?: continue
            val state = WidgetSettingsStore.readSettings(context, request)
            if (state.areaId.isEmpty()) {
                // Do nothing for deleted widget.
                continue
            }
            val widgetItems = itemStore.load(request)
            val widgetItem = widgetItems.firstOrNull() ?: continue
            val tag = formatSettingsEventTime(context, state, widgetItem.value)
            CustomLogAnalytics.countWidgetUser(tag, appWidgetId)
        }
    }

}
