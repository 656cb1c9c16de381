/*
 * Runs one store-visit check-in as a coroutine background job. doWork reads the GID, floor,
 * position, send flag, cassette and access token from the work's input data under the EXTRA_ keys.
 * It packs them into a CheckInUseCaseParameter and runs CheckInUseCase, which was built at
 * construction around this worker's own state object. The job returns failure only when the GID is
 * absent, and it reports success once execute returns.
 */
package jp.co.weltalin.android.haas.worker

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import jp.co.weltalin.android.haas.core.util.SdkLog
import jp.co.weltalin.android.haas.storevisit.checkin.domain.CheckInUseCase
import jp.co.weltalin.android.haas.storevisit.checkin.domain.CheckInUseCaseParameter
import jp.co.weltalin.android.haas.storevisit.checkin.model.CassetteType
import jp.co.weltalin.android.haas.util.CheckInServiceType
import jp.co.weltalin.android.haas.util.HaasSdkCheckinState

internal class CheckInWorker(appContext: Context, workerParams: WorkerParameters) : CoroutineWorker(appContext, workerParams) {

    companion object {
        private const val TAG = "CheckInWorker"
        const val EXTRA_ACCESS_TOKEN = "access_token"
        const val EXTRA_GID = "gid"
        const val EXTRA_FLOOR = "floor"
        const val EXTRA_POSITION = "position"
        const val EXTRA_SEND_ENABLED = "send_enabled"
        const val EXTRA_CASSETTE = "cassette"
    }

    /**
     * Created with no listener attached; the use case receives this same instance.
     */
    private val state: HaasSdkCheckinState = HaasSdkCheckinState(CheckInServiceType.CheckInWorker, null)
    private val checkInUseCase: CheckInUseCase = CheckInUseCase(appContext, state)

    override suspend fun doWork(): Result {
        SdkLog.debug(TAG, "doWork.")

        val gid = inputData.getString(EXTRA_GID)
        val floor = inputData.e(0, EXTRA_FLOOR)
        val position = inputData.e(99, EXTRA_POSITION)
        // Only a stored value of exactly 1 turns sending on; any other number turns it off.
        val sendEnabled = inputData.e(1, EXTRA_SEND_ENABLED) == 1
        val cassetteType = toCassette(inputData.getString(EXTRA_CASSETTE))

        // Without a GID there is nothing to check in.
        gid?: return Result.Failure()

        // A missing access token is passed as an empty string instead of failing the job.
        val checkInUseCaseParameter = CheckInUseCaseParameter(gid, floor, position, inputData.getString(EXTRA_ACCESS_TOKEN) ?: "", sendEnabled, cassetteType)
        checkInUseCase.execute(checkInUseCaseParameter)
        SdkLog.debug(TAG, "doWork finished.")
        return Result.Success()
    }

    private fun toCassette(cassette: String?): CassetteType {
        // Only an exact match with Super's value selects Super; null, a missing extra or any other
        // text falls back to Experiment.
        return when (cassette) {
            CassetteType.Super.value -> CassetteType.Super
            else -> CassetteType.Experiment
        }
    }
}
