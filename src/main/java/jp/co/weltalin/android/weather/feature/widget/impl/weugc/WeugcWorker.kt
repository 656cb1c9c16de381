package jp.co.weltalin.android.weather.feature.widget.impl.weugc

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import unnamed.MessageUtils
import unnamed.TileLoader2
import unnamed.n76
import unnamed.p76

class WeugcWorker(
    appContext: Context,
    workerParams: WorkerParameters,
    private val updater: TileLoader2
) : CoroutineWorker(appContext, workerParams) {

    /**
     * Companion members are shared by every WeugcWorker instance in the process.
     */
    companion object {
        val timeout: Duration = 3.toDuration(DurationUnit.SECONDS)
        val scope = MessageUtils.createDefaultScope()
        val pendingRequests = mutableMapOf<Int, Any>()
    }

    override suspend fun doWork(): Result {
        val inputData = this.inputData
        // A missing key reads as 0, so only an explicit 1 makes fetch remove the request.
        val command = inputData.getInt("KEY_REQUEST_COMMAND", 0)
        return if (command == 1) {
            fetch(true)
        } else {
            fetch(false)
        }
    }

    suspend fun fetch(removeRequest: Boolean): Result {
        updater.prefetchTiles(inputData.e() ?: return n76(), removeRequest)
        return p76.a()
    }
}
