/*
 * Runs a store check-in that collects surrounding point data through CheckInRepository, optionally
 * uploads it, and reports progress as broadcast Intents. execute sends a started broadcast first.
 * It then loops on a 15-second ticker until ten attempts succeed or nine minutes pass, sending a
 * success or failure broadcast for each attempt. It ends with a finished broadcast after either
 * outcome. The action and extra keys in the companion object are what receivers match against.
 */
package jp.co.weltalin.android.haas.storevisit.checkin.domain

import android.content.Context
import android.content.Intent
import java.util.ArrayList
import java.util.UUID
import jp.co.weltalin.android.haas.core.domain.UseCase
import jp.co.weltalin.android.haas.core.model.sensor.toStringList
import jp.co.weltalin.android.haas.core.util.SdkLog
import jp.co.weltalin.android.haas.storevisit.checkin.data.repository.CheckInRepository
import jp.co.weltalin.android.haas.storevisit.common.model.toStringList
import jp.co.weltalin.android.haas.storevisit.common.util.HaasSdkSvState
import kotlinx.coroutines.job
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.channels.TickerMode
import kotlinx.coroutines.channels.ticker

internal class CheckInUseCase(
    private val context: Context,
    state: HaasSdkSvState
) : UseCase<CheckInUseCaseParameter, Unit>() {

    // CheckIn 通信
    private val checkInRepository =
        CheckInRepository(
            context,
            state
        )

    /**
     * チェックインの実行
     *
     * 約540秒の間に約15秒間隔で連続でデータ取得して送信.
     *
     * @param parameter 引数(gid, フロアID, ポジションID, accessToken)
     */
    override suspend fun execute(parameter: CheckInUseCaseParameter) {
        SdkLog.debug(TAG, "execute")

        notifyStarted()

        // On timeout this returns null instead of throwing, so execution still reaches
        // notifyFinished. Ten successes need at least nine 15 s waits (about 135 s), so the 540 s
        // limit leaves room for failed attempts. If the caller cancels the coroutine, the
        // cancellation propagates and the finished broadcast is skipped.
        withTimeoutOrNull(TIMEOUT_MSEC) {
            // 約15秒間隔で取得
            var sendCount = 0
            // An initial delay of 0 makes the first receive return at once. FIXED_DELAY counts
            // each 15 s from when the previous tick was taken, so slow scans or uploads push later
            // attempts back instead of letting ticks pile up.
            val ticker =
                ticker(SENSOR_INTERVAL_MSEC, 0, mode = TickerMode.FIXED_DELAY)
            // the ticker runs on its own until cancelled: stop it when this block ends in any way
            coroutineContext.job.invokeOnCompletion { ticker.cancel() }
            // Only successful sends advance the count. A failed scan or upload goes back to
            // waiting for the next tick, so repeated failures can keep the loop running until the
            // timeout.
            while (sendCount < REQUIRED_DATA_SIZE) {
                SdkLog.debug(TAG, "waiting...")
                ticker.receive()
                SdkLog.debug(TAG, "get surrounding point data...")
                val surroundingPointData = checkInRepository.getData()
                if (surroundingPointData == null) {
                    notifyFailure(ERROR_CODE_SCAN)
                    SdkLog.warn(TAG, "request failed.")
                    continue
                }
                // データ送信
                val uuid = if (parameter.sendToServer) {
                    // A null return from addData is reported below as a network failure.
                    checkInRepository.addData(
                        parameter.gid,
                        parameter.accessToken,
                        parameter.floor,
                        parameter.position,
                        surroundingPointData,
                        parameter.cassette
                    )
                } else {
                    // Without an upload, a random UUID lets the attempt count as a success, and
                    // the scanned data is still broadcast.
                    UUID.randomUUID()
                }
                if (uuid == null) {
                    // データ送信に失敗した場合は再度データ取得を行う
                    notifyFailure(ERROR_CODE_NETWORK)
                    SdkLog.warn(TAG, "request failed.")
                    continue
                }
                // 正常ケース
                sendCount++
                notifySuccess(uuid,
                    surroundingPointData.wifi?.toStringList(),
                    surroundingPointData.gps?.toStringList(),
                    surroundingPointData.sensorData?.toStringList()
                )
                SdkLog.debug(TAG, "success. uuid=$uuid")
            }
        }

        notifyFinished()
        SdkLog.debug(TAG, "finished")
    }

    /**
     * チェックイン開始通知.
     */
    private fun notifyStarted() {
        // Unlike the success broadcast, this Intent sets no target package.
        val intent = Intent().apply {
            action =
                ACTION_CHECKIN_STARTED
        }
        context.sendBroadcast(intent)
    }

    /**
     * 1件のスキャン完了通知.
     */
    private fun notifySuccess(
        uuid: UUID,
        wifi: ArrayList<String>?,
        gps: ArrayList<String>?,
        sensor: ArrayList<String>?
    ) {
        val intent = Intent().apply {
            action =
                ACTION_CHECKIN_SUCCEEDED
            // 位置・Wi-Fi・センサーのデータは自アプリ内だけに送る
            setPackage(context.packageName)
            putExtra(EXTRA_UUID, uuid)
            // Null lists are replaced with empty ones, so every success broadcast carries all
            // three data extras.
            putStringArrayListExtra(EXTRA_WIFI_DATA, wifi ?: arrayListOf<String>())
            putStringArrayListExtra(EXTRA_GPS_DATA, gps ?: arrayListOf<String>())
            putStringArrayListExtra(EXTRA_SENSOR_DATA, sensor ?: arrayListOf<String>())
        }
        context.sendBroadcast(intent)
    }

    /**
     * スキャン失敗通知.
     *
     * @param errorCode エラーコード(1: 通信失敗, 2: スキャン失敗)
     */
    private fun notifyFailure(errorCode: Int) {
        // The code is ERROR_CODE_SCAN when getData returned null and ERROR_CODE_NETWORK when the
        // upload returned null.
        val intent = Intent().apply {
            action =
                ACTION_CHECKIN_FAILED
            putExtra(EXTRA_ERROR_CODE, errorCode)
        }
        context.sendBroadcast(intent)
    }

    /**
     * チェックイン完了通知.
     */
    private fun notifyFinished() {
        val intent = Intent().apply {
            action =
                ACTION_CHECKIN_FINISHED
        }
        context.sendBroadcast(intent)
    }

    companion object {
        private const val TAG = "CheckInUseCase"
        /**
         * 9 × 60 × 1000 = 540,000 ms, the limit for the whole sending loop.
         */
        private const val TIMEOUT_MSEC = 9 * 60 * 1000L
        private const val SENSOR_INTERVAL_MSEC = 15 * 1000L
        /**
         * Number of successful sends after which execute stops before the timeout.
         */
        private const val REQUIRED_DATA_SIZE = 10

        const val EXTRA_UUID = "uuid"
        const val EXTRA_WIFI_DATA = "wifi_data"
        const val EXTRA_GPS_DATA = "gps_data"
        const val EXTRA_SENSOR_DATA = "sensor_data"
        const val EXTRA_BLE_DATA = "ble_data"
        const val EXTRA_ERROR_CODE = "error_code"

        const val ACTION_CHECKIN_STARTED = "checkin_started"
        const val ACTION_CHECKIN_SUCCEEDED = "checkin_succeeded"
        const val ACTION_CHECKIN_FAILED = "checkin_failed"
        const val ACTION_CHECKIN_FINISHED = "checkin_finished"

        const val ERROR_CODE_NETWORK = 1
        const val ERROR_CODE_SCAN = 2
    }
}
