/*
 * A Glance action callback for the reload control. It marks the widget as loading, redraws it so
 * the loading state appears at once, and then asks WeugcWorker for a full update of the matching
 * app widget id.
 */
package jp.co.weltalin.android.weather.feature.widget.impl.weugc

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.action.ActionCallback
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import unnamed.WeugcWidgetState

class ReloadAction : ActionCallback {

    companion object {
        const val resultCode = 0
        /**
         * Ten seconds converted to whole milliseconds, which gives 10000.
         */
        val delayMillis = 10.toDuration(DurationUnit.SECONDS).inWholeMilliseconds
    }

    override suspend fun onAction(context: Context, glanceId: GlanceId, parameters: ActionParameters) {
        // Preferences are changed first, so the redraw below runs after the widget is marked as loading.
        context.updateWeugcState(glanceId) {
            this[weugcLoadingKey] = true
        }
        WeugcWidgetState().update(context, glanceId)
        // Glance identifies the widget by a GlanceId, but the worker's input data holds plain int
        // app widget ids, so the id is converted here. restart sends command 0, so the worker
        // passes false to prefetchTiles.
        WeugcWorker.restart(context, GlanceAppWidgetManager(context).getAppWidgetId(glanceId))
    }
}
