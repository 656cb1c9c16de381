package jp.co.weltalin.android.weather.feature.widget.impl.live

import android.app.Application

import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager

import jp.co.weltalin.android.weather.feature.widget.impl.special.SpecialWidgetHelper
import jp.co.weltalin.android.weather.feature.widget.log.WidgetLogWorker
import jp.co.weltalin.android.weather.feature.widget.manage.WidgetType
import jp.co.weltalin.android.weather.feature.widget.manage.WidgetUpdateWorker

internal suspend fun LiveConfigurationViewModel.saveAndApplyCoroutine(onDone: () -> Unit) {
    val state = uiState.value
    // Settings are stored first, so the layout refresh and the worker below see the new values.
    updateLiveState(getApplication<Application>(), glanceId, saveAndApplyEdit(state))

    // update widget layout
    SpecialWidgetHelper.update(widget = LiveWidget(), context = getApplication<Application>(), glanceId = glanceId)

    // update widget data
    val inputData = Data.Builder().put(
        "KEY_APP_WIDGET_IDS",
        intArrayOf(appWidgetId)
    ).build()
    // Data is fetched in a background one-time job for this widget id only; the tag groups these
    // jobs.
    WorkManager.getInstance(getApplication<Application>()).enqueue(
        OneTimeWorkRequestBuilder<LiveWorker>()
            .setInputData(inputData)
            .addTag("LiveWorker")
            .build()
    )

    // other hooks
    WidgetUpdateWorker.update(context = getApplication<Application>(), isLaunched = false)
    // onDone runs once all jobs are queued, not when they finish.
    WidgetLogWorker.log(context = getApplication<Application>(), widgetType = WidgetType.LIVE, appWidgetId = appWidgetId)

    // finish
    onDone()
}
