/*
 * Schedules and runs one-time WorkManager jobs that pass the ids of these widgets to the injected
 * tile loader. Both public companion entry points go through the private enqueue. It stores a
 * command number and the ids in the input data, using 1 for enqueue and 0 for restart, and tags
 * the request "WeugcWorker". When the job runs, doWork maps command 1 to fetch(true) and any other
 * value to fetch(false). fetch passes the ids and that flag on to prefetchTiles.
 */
package jp.co.weltalin.android.weather.feature.widget.impl.weugc

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import unnamed.TileLoader2

class WeugcWorker(
    appContext: Context,
    workerParams: WorkerParameters,
    private val updater: TileLoader2
) : CoroutineWorker(appContext, workerParams) {

    companion object {
        val timeout: Duration = 3.toDuration(DurationUnit.SECONDS)
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        val pendingRequests = mutableMapOf<Int, Any>()

        /** Asks for the widgets [appWidgetIds] to be updated; those whose size and colours are unchanged and that hold reports are left. */
        fun enqueue(context: Context, appWidgetIds: IntArray) = enqueue(context, 1, appWidgetIds)

        /** Updates the widget [appWidgetId] in full, as after a resize or a reload. */
        fun restart(context: Context, appWidgetId: Int) = enqueue(context, 0, intArrayOf(appWidgetId))

        private fun enqueue(context: Context, command: Int, appWidgetIds: IntArray) {
            val request = OneTimeWorkRequest.Builder(WeugcWorker::class.java)
                .setInputData(workDataOf("KEY_REQUEST_COMMAND" to command, "KEY_APP_WIDGET_IDS" to appWidgetIds))
                .addTag("WeugcWorker")
                .build()
            // Each call adds a new, separate request, because no unique work name is used, so a
            // reload tapped twice queues two jobs.
            WorkManager.getInstance(context).enqueue(request)
        }
    }

    override suspend fun doWork(): Result {
        val inputData = this.inputData
        // If the command is missing it reads as 0, so that input is treated like a restart.
        val command = inputData.getInt("KEY_REQUEST_COMMAND", 0)
        return if (command == 1) {
            fetch(true)
        } else {
            fetch(false)
        }
    }

    suspend fun fetch(removeRequest: Boolean): Result {
        // The flag is true only for requests made through the public enqueue. For example, a
        // reload of widget 12 runs prefetchTiles(intArrayOf(12), false).
        updater.prefetchTiles(inputData.getIntArray("KEY_APP_WIDGET_IDS") ?: return Result.failure(), removeRequest)
        return Result.success()
    }
}
