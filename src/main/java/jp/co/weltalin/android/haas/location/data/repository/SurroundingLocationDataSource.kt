/*
 * Collects device locations for a fixed window and passes each batch to a caller-supplied
 * callback, bracketed by EventStarted and EventCompleted status changes. getData builds a
 * balanced-power request, creates a GpsModel given the timeout coroutine's scope, registers the
 * receiver on the main dispatcher and drains the returned channel until the timeout cancels it.
 * Timeout and channel closure both end collection quietly, and clear unregisters the receiver on
 * every exit path.
 */
package jp.co.weltalin.android.haas.location.data.repository

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location

import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult

import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit

import jp.co.weltalin.android.haas.core.data.sensor.GpsModel
import jp.co.weltalin.android.haas.core.data.sensor.GpsModelImpl
import jp.co.weltalin.android.haas.core.util.SdkLog
import jp.co.weltalin.android.haas.location.util.HaasSdkHaasState
import jp.co.weltalin.android.haas.location.util.HaasSurroundingStatusType

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.channels.ClosedReceiveChannelException
import kotlinx.coroutines.channels.ReceiveChannel

internal class SurroundingLocationDataSource(
    private val context: Context,
    private val state: HaasSdkHaasState
) {

    companion object {
        private const val TAG = "SurroundingLocationDataSource"

        /**
         * 5 + 3 + 1 minutes gives 540,000 ms, the limit passed to withTimeout in getData.
         */
        private val MEASUREMENT_TIME = TimeUnit.MINUTES.toMillis(5 + 3 + 1)
    }

    /**
     * Assigned only in getData, so calling clear before getData would throw for an uninitialized
     * lateinit.
     */
    private lateinit var gpsModel: GpsModel

    @SuppressLint("MissingPermission")
    suspend fun getData(callback: suspend (List<Location>) -> Unit) {
        SdkLog.debug(TAG, "get surrounding location data...")
        // Eventが開始したことを通知する
        state.changeStatus(HaasSurroundingStatusType.EventStarted)

        val request = LocationRequest().apply {
            priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
            interval = TimeUnit.MINUTES.toMillis(5)
            fastestInterval = TimeUnit.MINUTES.toMillis(3)
            smallestDisplacement = 0F
        }
        gpsModel = GpsModelImpl(context, request)
        val startTime = System.currentTimeMillis()
        try {
            var channel: ReceiveChannel<LocationResult>? = null
            withTimeout(MEASUREMENT_TIME) {
                // Hands the model the scope that withTimeout cancels.
                gpsModel.setScope(this)
                // registerReceiver is called on Dispatchers.Main.
                withContext(Dispatchers.Main) {
                    channel = gpsModel.registerReceiver()
                }
                channel?.let { channel ->
                    for (result in channel) {
                        callback(result.locations)
                    }
                }
            }
        } catch (e: CancellationException) {
            // タイムアウト等でコルーチンがキャンセルされた場合
        } catch (e: ClosedReceiveChannelException) {
            // チャンネルが閉じられた場合
        } finally {
            clear()
        }
        // Measured after clear, so it includes unregistering.
        val elapsedTime = System.currentTimeMillis() - startTime
        SdkLog.debug(TAG, "elapsed time : $elapsedTime")

        // Event処理が完了したことを通知する
        state.changeStatus(HaasSurroundingStatusType.EventCompleted)
    }

    private fun clear() {
        SdkLog.debug(TAG, "clear")
        gpsModel.unregisterReceiver()
    }
}
