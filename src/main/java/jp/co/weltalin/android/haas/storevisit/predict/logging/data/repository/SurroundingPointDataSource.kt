/*
 * Collects surrounding-point data for the stay log as a flow of PointData, for at most nine
 * minutes per collection. Each one-minute Wi-Fi tick keeps the newest GPS fix that is accurate
 * enough, and stops early if a recent fix lies inside a Myspot. Otherwise it runs one Wi-Fi scan,
 * reports the Wi-Fi and GPS status, and emits the scan paired with the fix. The sensor models are
 * created at the start of each collection. Cleanup and EventCompleted run once the loop ends,
 * whether it ends by timeout, by a Myspot hit or by an error.
 */
package jp.co.weltalin.android.haas.storevisit.predict.logging.data.repository

import android.content.Context
import android.net.wifi.ScanResult
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import jp.co.weltalin.android.haas.core.data.sensor.GpsModel
import jp.co.weltalin.android.haas.core.data.sensor.GpsModelImpl
import jp.co.weltalin.android.haas.core.util.SdkLog
import jp.co.weltalin.android.haas.storevisit.common.MAX_TIME_DIFF
import jp.co.weltalin.android.haas.storevisit.common.data.sensor.WifiModel
import jp.co.weltalin.android.haas.storevisit.common.data.sensor.WifiModelImpl
import jp.co.weltalin.android.haas.storevisit.common.model.PointData
import jp.co.weltalin.android.haas.storevisit.common.model.getMaxUnixTime
import jp.co.weltalin.android.haas.storevisit.common.util.HaasSdkSvState
import jp.co.weltalin.android.haas.storevisit.common.util.SvSurroundingStatusType
import jp.co.weltalin.android.haas.storevisit.predict.logging.model.Myspot
import jp.co.weltalin.android.haas.storevisit.predict.logging.util.isLocatedInMyspot
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.TickerMode
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull

/**
 * 滞在ログ 周辺点データ取得データソースクラス
 */
@ExperimentalCoroutinesApi
@FlowPreview
internal class SurroundingPointDataSource(
    val context: Context,
    val state: HaasSdkSvState
) {

    /**
     * The interval, initial delay and timeout values are in milliseconds, ready for ticker and
     * withTimeout. MEASUREMENT_TIME bounds the whole loop, and SENSOR_TIMEOUT bounds each single
     * Wi-Fi scan.
     */
    companion object {
        private const val TAG = "SurroundingPointDataSource"

        // WiFi/BLE の取得インターバル。
        private val WIFI_INTERVAL = TimeUnit.MINUTES.toMillis(1L)
        private val BLE_INTERVAL = TimeUnit.MINUTES.toMillis(15L)

        // センサデータ取得開始待ち時間
        private val SENSOR_INITIAL_DELAY = TimeUnit.SECONDS.toMillis(5L)

        // 計測時間
        private val MEASUREMENT_TIME = TimeUnit.MINUTES.toMillis(9L)

        // 各機能のタイムアウト
        // センサ取得の待ち時間。
        private val SENSOR_TIMEOUT = TimeUnit.SECONDS.toMillis(9L)

        // GPS精度閾値
        // 閾値を超える精度の値は採用しない
        private const val MAX_ACCURACY = 100.0f
    }

    /**
     * Both models are assigned at the start of every getData collection, before the try, so the
     * cleanup code can always reach them.
     */
    private lateinit var wifiModel: WifiModel
    private lateinit var gpsModel: GpsModel

    suspend fun getData(myspotList: List<Myspot> = emptyList()): Flow<PointData> =
        channelFlow {
            SdkLog.debug(TAG, "get surrounding point data...")
            state.changeStatus(SvSurroundingStatusType.EventStarted)
            wifiModel = WifiModelImpl(context)
            gpsModel = GpsModelImpl(
                context,
                LocationRequest().apply {
                    priority = LocationRequest.PRIORITY_NO_POWER
                    interval = TimeUnit.MINUTES.toMillis(3L)
                }
            )
            // WiFiのタイマーで定期的に周辺データを取得する。BLE用タイマーは生成のみ
            val timerWifi = ticker(
                delayMillis = WIFI_INTERVAL,
                initialDelayMillis = SENSOR_INITIAL_DELAY,
                mode = TickerMode.FIXED_DELAY
            )
            // Nothing ever receives from this ticker; it is only cancelled during cleanup.
            val timerBLE = ticker(
                delayMillis = BLE_INTERVAL,
                initialDelayMillis = SENSOR_INITIAL_DELAY,
                mode = TickerMode.FIXED_DELAY
            )
            var serviceWifi: ReceiveChannel<List<ScanResult>>? = null
            var serviceGps: ReceiveChannel<LocationResult>? = null
            try {
                // When nine minutes pass, TimeoutCancellationException is thrown. On the JVM it is
                // a java.util.concurrent.CancellationException, so the catch below logs it as a
                // cancellation.
                withTimeout(MEASUREMENT_TIME) {
                    serviceGps =
                        withContext(Dispatchers.Main) { gpsModel.registerReceiver() }
                    gpsModel.setScope(this)
                    // 精度の条件を満たした直近のGPSデータを保持する
                    var gpsData: LocationResult? = null
                    // ひとまずはWifiをベースとして定期的に実施する
                    while (true) {
                        timerWifi.receive()
                        val startTime = System.currentTimeMillis()
                        // tryReceive does not suspend: it takes one buffered location result if
                        // there is one, and otherwise yields null.
                        val tempGpsData = serviceGps?.tryReceive()?.getOrNull()
                        SdkLog.debug(TAG, "tempGpsData : $tempGpsData")
                        // A missing accuracy counts as Float.MAX_VALUE and is rejected. For
                        // example, a fix with accuracy 150 m is ignored and the last accepted
                        // gpsData is kept.
                        if ((tempGpsData?.lastLocation?.accuracy ?: Float.MAX_VALUE) <= MAX_ACCURACY) {
                            gpsData = tempGpsData
                        }
                        SdkLog.debug(TAG, "gpsData : $gpsData")
                        if (gpsData?.let {
                                // A missing fix time falls back to 0, which makes the age huge, so
                                // such a fix never counts as a Myspot hit.
                                System.currentTimeMillis() - (it.lastLocation?.time ?: 0) <= MAX_TIME_DIFF &&
                                    isLocatedInMyspot(it, myspotList)
                            } == true
                        ) {
                            state.changeStatus(SvSurroundingStatusType.MySpot)
                            // Cancelling the timeout scope makes the next suspension point throw
                            // CancellationException. This leaves the loop without a scan and goes
                            // on to cleanup.
                            this.cancel()
                        }
                        // The receiver is registered on the main thread before every scan and
                        // unregistered right after it, so each tick waits on a fresh channel.
                        withContext(Dispatchers.Main) { serviceWifi = wifiModel.registerReceiver() }
                        wifiModel.setScope(this)
                        val scanResultList =
                            withTimeoutOrNull(SENSOR_TIMEOUT) { serviceWifi?.receive() }
                        wifiModel.unregisterReceiver()
                        state.changeStatus(
                            if (scanResultList == null)
                                SvSurroundingStatusType.WifiNull
                            else
                                SvSurroundingStatusType.WifiNotNull
                        )
                        state.changeStatus(
                            if (gpsData == null)
                                SvSurroundingStatusType.GpsNull
                            else
                                SvSurroundingStatusType.GpsNotNull
                        )
                        if (scanResultList != null) {
                            val unixTime = scanResultList?.getMaxUnixTime()
                            if (unixTime != null) {
                                // Elvis binds tighter than the comparison, so a missing fix or fix
                                // time becomes 0L and is kept. A fix is dropped only when it
                                // differs from the newest scan time by more than MAX_TIME_DIFF.
                                if (gpsData?.lastLocation?.time?.let { abs(unixTime - it) } ?: 0L > MAX_TIME_DIFF) { // 時間差が大きい場合は不採用とし通知
                                    gpsData = null
                                    state.changeStatus(SvSurroundingStatusType.GpsDismissed)
                                }
                                // Nothing is sent when the scan list yields no time.
                                send(
                                    PointData(
                                        scanResultList,
                                        gpsData,
                                        null,
                                        unixTime
                                    )
                                )
                            }
                        }
                        // The elapsed time includes the Wi-Fi wait of up to SENSOR_TIMEOUT.
                        SdkLog.debug(TAG, "elapsed time : ${System.currentTimeMillis() - startTime}")
                    } // while
                } // timeout
            } catch (th: Throwable) {
                // Both branches swallow the throwable, so the flow ends normally and the cleanup
                // below still runs.
                when (th) {
                    is CancellationException -> {
                        SdkLog.debug(TAG, "cancellation.")
                    }
                    else -> {
                        SdkLog.warn(TAG, "sensor error.", th)
                    }
                }
            }

            SdkLog.debug(TAG, "clear")
            // The Wi-Fi receiver may already be unregistered by the loop; it is unregistered again
            // here in case an exception came between registering and unregistering.
            wifiModel.unregisterReceiver()
            gpsModel.unregisterReceiver()
            timerWifi.cancel()
            timerBLE.cancel()
            state.changeStatus(SvSurroundingStatusType.EventCompleted)
        }
}
