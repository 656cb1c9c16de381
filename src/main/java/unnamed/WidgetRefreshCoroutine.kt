/*
 * After waiting for the worker's timeout, enqueues a one-time request for a single widget id,
 * using RadarWorker for type 0 and WeugcWorker for any other type. It then removes that id from
 * the worker's pendingRequests.
 */
package unnamed

import android.content.Context
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import jp.co.weltalin.android.weather.feature.widget.impl.radar.RadarWorker
import jp.co.weltalin.android.weather.feature.widget.impl.weugc.WeugcWorker
import kotlinx.coroutines.delay

internal class WidgetRefreshCoroutine(
  private val context: Context,
  private val appWidgetId: Int,
  private val widgetType: Byte
) {
  suspend operator fun invoke() {
    when (widgetType.toInt()) {
      0 -> {
        // If the coroutine is cancelled during this delay, nothing is enqueued and the id stays in
        // pendingRequests.
        delay(RadarWorker.timeout)
        WorkManager
          .getInstance(context)
          .enqueue(
            OneTimeWorkRequestBuilder<RadarWorker>()
              .setInputData(
                workDataOf(
                  "KEY_REQUEST_COMMAND" to 1,
                  "KEY_APP_WIDGET_IDS" to intArrayOf(appWidgetId)
                )
              )
              .addTag("RadarWorker")
              .build()
          )
        // The id is removed only after enqueue, so it stays marked pending until its work request
        // exists.
        RadarWorker.pendingRequests.remove(appWidgetId)
      }

      else -> {
        delay(WeugcWorker.timeout)
        WorkManager
          .getInstance(context)
          .enqueue(
            OneTimeWorkRequestBuilder<WeugcWorker>()
              .setInputData(
                workDataOf(
                  "KEY_REQUEST_COMMAND" to 1,
                  "KEY_APP_WIDGET_IDS" to intArrayOf(appWidgetId)
                )
              )
              .addTag("WeugcWorker")
              .build()
          )
        WeugcWorker.pendingRequests.remove(appWidgetId)
      }
    }
  }
}
