/*
 * Saves the current configuration into the widget's stored state, redraws the widget, queues a
 * one-time data refresh for its id, runs the update and logging hooks, then calls onDone.
 */
package jp.co.weltalin.android.weather.feature.widget.impl.live

import android.app.Application

import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager

import jp.co.weltalin.android.weather.feature.widget.log.WidgetLogWorker
import jp.co.weltalin.android.weather.feature.widget.manage.WidgetType
import jp.co.weltalin.android.weather.feature.widget.manage.WidgetUpdateWorker
import unnamed.WeatherGlanceWidget

internal suspend fun LiveConfigurationViewModel.saveAndApplyCoroutine(onDone: () -> Unit) {
    val state = uiState.value
    // The state is read once, so edits made after this point are not saved.
    getApplication<Application>().updateLiveState(glanceId, saveAndApplyEdit(state))

    // update widget layout
    WeatherGlanceWidget().update(getApplication<Application>(), glanceId)

    // update widget data
    val inputData = Data.Builder().putIntArray(
        "KEY_APP_WIDGET_IDS",
        intArrayOf(appWidgetId)
    ).build()
    // The worker gets this widget's id as a one-element array.
    WorkManager.getInstance(getApplication<Application>()).enqueue(
        OneTimeWorkRequestBuilder<LiveWorker>()
            .setInputData(inputData)
            .addTag("LiveWorker")
            .build()
    )

    // other hooks
    WidgetUpdateWorker.update(getApplication<Application>(), false)
    WidgetLogWorker.log(context = getApplication<Application>(), widgetType = WidgetType.LIVE, appWidgetId = appWidgetId)

    // finish
    onDone()
}
