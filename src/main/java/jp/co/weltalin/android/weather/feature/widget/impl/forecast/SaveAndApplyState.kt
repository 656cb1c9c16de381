/*
 * Persists the current UI state into the widget's stored preferences, then redraws the widget,
 * queues a one-time ForecastWorker for it, triggers the general widget update and logging, and
 * finally calls onDone. Each step runs in order, so the suspending preference write finishes
 * before the redraw or any work is queued.
 */
package jp.co.weltalin.android.weather.feature.widget.impl.forecast

import android.app.Application

import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager

import unnamed.WidgetHost
import jp.co.weltalin.android.weather.feature.widget.log.WidgetLogWorker
import jp.co.weltalin.android.weather.feature.widget.manage.WidgetType
import jp.co.weltalin.android.weather.feature.widget.manage.WidgetUpdateWorker

internal suspend fun ForecastConfigurationViewModel.saveAndApplyState(onDone: () -> Unit) {
    // Reads the state once so every stored field comes from the same value, even if uiState
    // changes during the suspending write.
    val current = uiState.value

    updateForecastState(getApplication<Application>(), glanceId) {
        val p = preferences
        p[areaIdKey] = current.area.id
        p[areaNameKey] = current.area.name
        p[jisCodeKey] = current.area.jisCode
        p[backgroundColorKey] = current.color.value
        p[backgroundAlphaKey] = current.alpha
    }

    WidgetHost().update(
        getApplication<Application>(),
        glanceId
    )

    // Passes only this widget's id, as a one-element array under KEY_APP_WIDGET_IDS, to
    // ForecastWorker.
    val inputData = Data.Builder()
        .putIntArray("KEY_APP_WIDGET_IDS", intArrayOf(appWidgetId))
        .build()
    val workRequest = OneTimeWorkRequestBuilder<ForecastWorker>()
        .setInputData(inputData)
        .addTag("ForecastWorker")
        .build()
    WorkManager.getInstance(getApplication<Application>()).enqueue(workRequest)

    WidgetUpdateWorker.update(getApplication<Application>(), false)
    WidgetLogWorker.log(getApplication<Application>(), WidgetType.FORECAST, appWidgetId)

    // Runs only after all the writes and enqueues above have been issued.
    onDone()
}
