/*
 * Writes the current UI state into this widget's stored radar settings, refreshes the widget, then
 * enqueues a radar worker request, a widget update and a log entry before calling onDone.
 */
package jp.co.weltalin.android.weather.feature.widget.impl.radar

import android.app.Application
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import jp.co.weltalin.android.weather.feature.widget.log.WidgetLogWorker
import jp.co.weltalin.android.weather.feature.widget.manage.WidgetType
import jp.co.weltalin.android.weather.feature.widget.manage.WidgetUpdateWorker
import unnamed.RadarWidgetState

internal suspend fun RadarConfigurationViewModel.saveAndApplyState(onDone: () -> Unit) {
    val state = state.value
    val application = getApplication<Application>()
    // The block from saveStateBlock sets every stored field from the current state.
    application.updateRadarState(glanceId, saveStateBlock(state))

    RadarWidgetState().update(
        application,
        glanceId
    )

    // Ask the radar worker to refresh this widget
    val workManager = WorkManager.getInstance(application)
    // The request carries command 0 and only this widget's id.
    val request = OneTimeWorkRequest.Builder(RadarWorker::class.java)
        .setInputData(
            workDataOf(
                "KEY_REQUEST_COMMAND" to 0,
                "KEY_APP_WIDGET_IDS" to intArrayOf(appWidgetId)
            )
        )
        .addTag("RadarWorker")
        .build()
    workManager.enqueue(request)
    WidgetUpdateWorker.update(application, false)
    WidgetLogWorker.log(application, WidgetType.RADAR, appWidgetId)
    // onDone runs only if every step above returns without throwing.
    onDone()
}
