package jp.co.weltalin.android.weather.feature.widget.impl.radar

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import unnamed.MessageUtils
import unnamed.TileLoader
import unnamed.n76
import unnamed.p76

class RadarWorker(
    appContext: Context,
    workerParams: WorkerParameters,
    private val updater: TileLoader
) : CoroutineWorker(appContext, workerParams) {

    /**
     * Companion members are shared by every RadarWorker instance in the process.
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
        updater.prefetch(inputData.e() ?: return n76(), removeRequest)
        return p76.a()
    }
}
