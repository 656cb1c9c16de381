/*
 * Runs one timed survey of nearby Wi-Fi, BLE and GPS signals and emits each usable snapshot as a
 * PointData through a cold flow. A one-minute ticker drives the loop, and each tick calls
 * buildPointData. That function reads the newest GPS fix, stops early if the user is in a myspot,
 * scans Wi-Fi, and scans BLE only when its own ticker fired or Wi-Fi found something. It then
 * drops GPS or BLE data whose time is too far from the reference time. Sensor models are created
 * per collection, and all of them are unregistered when the nine-minute limit, a cancellation or
 * an error ends the run.
 */
package jp.co.weltalin.android.haas.storevisit.logging.data.repository

import android.bluetooth.le.ScanResult as BleScanResult
import android.content.Context
import android.net.wifi.ScanResult
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import jp.co.weltalin.android.haas.core.data.sensor.GpsModel
import jp.co.weltalin.android.haas.core.data.sensor.GpsModelImpl
import jp.co.weltalin.android.haas.core.util.SdkLog
import jp.co.weltalin.android.haas.core.util.hasP
import jp.co.weltalin.android.haas.core.util.isAppEnableBle
import jp.co.weltalin.android.haas.storevisit.common.MAX_TIME_DIFF
import jp.co.weltalin.android.haas.storevisit.common.data.sensor.BleModel
import jp.co.weltalin.android.haas.storevisit.common.data.sensor.BleModelImpl
import jp.co.weltalin.android.haas.storevisit.common.data.sensor.WifiModel
import jp.co.weltalin.android.haas.storevisit.common.data.sensor.WifiModelImpl
import jp.co.weltalin.android.haas.storevisit.common.model.PointData
import jp.co.weltalin.android.haas.storevisit.common.model.getMaxUnixTime
import jp.co.weltalin.android.haas.storevisit.common.util.HaasSdkSvState
import jp.co.weltalin.android.haas.storevisit.common.util.SvSurroundingStatusType
import jp.co.weltalin.android.haas.storevisit.logging.model.Myspot
import jp.co.weltalin.android.haas.storevisit.logging.util.isLocatedInMyspot
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.TickerMode
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull

internal class SurroundingPointDataSource(
    val context: Context,
    val state: HaasSdkSvState
) {

    companion object {
        internal val TAG = SurroundingPointDataSource::class.java.simpleName

        /**
         * Largest GPS accuracy radius that may replace the kept fix; Android reports location
         * accuracy in meters.
         */
        private const val MAX_ACCURACY = 100F

        /* センサ毎のデータ取得インターバル */
        private val WIFI_INTERVAL = TimeUnit.MINUTES.toMillis(1)
        /**
         * The BLE ticker is only polled with tryReceive, so this interval only sets how often BLE
         * is allowed when Wi-Fi finds nothing.
         */
        private val BLE_INTERVAL = TimeUnit.MINUTES.toMillis(15)

        /* 初回センサ値取得タイミング */
        private val SENSOR_INITIAL_DELAY = TimeUnit.SECONDS.toMillis(5)

        /* 計測全体の最大時間 */
        private val MEASUREMENT_TIME = TimeUnit.MINUTES.toMillis(9)

        /* BLE/Wifiの受信を待つ最大時間 */
        internal val SENSOR_TIMEOUT = TimeUnit.SECONDS.toMillis(9)
    }

    /**
     * These are assigned at the start of each collection of getData, so they must not be used
     * before a collection begins.
     */
    private lateinit var wifiModel: WifiModel
    private lateinit var bleModel: BleModel
    private lateinit var gpsModel: GpsModel

    /**
     * The flow is cold: each collection builds new models and tickers and runs a new measurement.
     */
    suspend fun getData(myspotList: List<Myspot> = emptyList()): Flow<PointData> =
        channelFlow {
            SdkLog.debug(TAG, "get surrounding point data...")
            state.changeStatus(SvSurroundingStatusType.EventStarted)
            wifiModel = WifiModelImpl(context)
            bleModel = BleModelImpl(context)
            gpsModel = GpsModelImpl(
                context,
                LocationRequest().apply {
                    // No-power priority only receives fixes that other location requests produce,
                    // so this source may deliver few or no fixes.
                    priority = LocationRequest.PRIORITY_NO_POWER
                    interval = TimeUnit.MINUTES.toMillis(3)
                }
            )

            /* 周辺ポイント取得イベントのCH */
            val wifiTicker = ticker(
                WIFI_INTERVAL,
                SENSOR_INITIAL_DELAY,
                mode = TickerMode.FIXED_DELAY
            )
            // FIXED_DELAY measures each interval from when the previous tick was taken, so a slow
            // cycle pushes later ticks back instead of queuing them.
            val bleTicker = ticker(
                BLE_INTERVAL,
                SENSOR_INITIAL_DELAY,
                mode = TickerMode.FIXED_DELAY
            )

            // These are nullable because each is assigned only when its receiver is registered,
            // which happens inside the measurement block.
            var wifiChannel: ReceiveChannel<List<ScanResult>>? = null
            var bleChannel: ReceiveChannel<List<BleScanResult>>? = null
            var gpsChannel: ReceiveChannel<LocationResult>? = null

            // Receivers are registered on the main dispatcher, and each call returns the channel
            // the model delivers scan results on.
            suspend fun regWifi() =
                withContext(Dispatchers.Main) {
                    wifiModel.registerReceiver()
                }

            suspend fun regBle() =
                withContext(Dispatchers.Main) {
                    bleModel.registerReceiver()
                }

            suspend fun regGps() = withContext(Dispatchers.Main) {
                gpsModel.registerReceiver()
            }

            // TODO: 適切なtimeoutを考える
            try {
                // When time runs out this throws a TimeoutCancellationException, which the catch
                // below treats as an ordinary cancellation.
                withTimeout(MEASUREMENT_TIME) {
                    gpsChannel = regGps()
                    gpsModel.setScope(this)

                    /* 精度の良いGPS値は次回以降の計測にも引き継ぐ */
                    var gpsData: LocationResult? = null

                    /* 周辺ポイントを取得 */
                    suspend fun buildPointData(): PointData? {
                        /* Wifiのイベント毎にGPSの最新値を確認する */
                        val tempGpsData = gpsChannel?.tryReceive()?.getOrNull()
                        // tryReceive does not wait, so a cycle with no new fix leaves tempGpsData
                        // null.
                        SdkLog.debug(TAG, "tempGpsData : $tempGpsData")
                        // A missing fix counts as Float.MAX_VALUE and never replaces the kept one.
                        // For example, 80 replaces gpsData, while 150 keeps the earlier value.
                        val accuracy = tempGpsData?.lastLocation?.accuracy
                            ?: Float.MAX_VALUE
                        if (accuracy <= MAX_ACCURACY) {
                            gpsData = tempGpsData
                        }
                        SdkLog.debug(TAG, "gpsData : $gpsData")
                        // If the kept fix is no older than MAX_TIME_DIFF and lies in a myspot,
                        // cancel() cancels the withTimeout scope. The measurement then ends at its
                        // next suspension, and the cleanup below runs.
                        gpsData?.let {
                            /* マイスポット在店判定 */
                            if (System.currentTimeMillis() - (it.lastLocation?.time ?: 0L) <= MAX_TIME_DIFF &&
                                it.isLocatedInMyspot(myspotList)
                            ) {
                                state.changeStatus(SvSurroundingStatusType.MySpot)
                                cancel()
                            }
                        }

                        /* Wifi */
                        wifiChannel = regWifi()
                        // A new Wi-Fi receiver is registered each cycle. It waits at most
                        // SENSOR_TIMEOUT for one result list and is unregistered even when nothing
                        // arrives.
                        wifiModel.setScope(this)
                        var wifiData: List<ScanResult>? = null
                        withTimeoutOrNull(SENSOR_TIMEOUT) {
                            wifiData = wifiChannel?.receive()
                        }
                        wifiModel.unregisterReceiver()

                        /* BLE: bleTickerが発火した時か、Wifiが取得できた時だけ取得する */
                        var bleData: List<BleScanResult>? = null
                        if (hasP() && context.isAppEnableBle()) {
                            // tryReceive is evaluated first, so a pending BLE tick is used up even
                            // when Wi-Fi data alone would have allowed the scan.
                            if (bleTicker.tryReceive().getOrNull() != null ||
                                !wifiData.isNullOrEmpty()
                            ) {
                                bleChannel = regBle()
                                bleModel.setScope(this)
                                withTimeoutOrNull(SENSOR_TIMEOUT) {
                                    bleData = bleChannel?.receive()
                                }
                                bleModel.unregisterReceiver()
                            }
                        }

                        // All three null/non-null statuses are reported before the time checks, so
                        // a later GpsDismissed or BleDismissed follows a NotNull status in the
                        // same cycle.
                        if (wifiData == null) state.changeStatus(SvSurroundingStatusType.WifiNull)
                        else state.changeStatus(SvSurroundingStatusType.WifiNotNull)
                        if (gpsData == null) state.changeStatus(SvSurroundingStatusType.GpsNull)
                        else state.changeStatus(SvSurroundingStatusType.GpsNotNull)
                        if (bleData == null) state.changeStatus(SvSurroundingStatusType.BleNull)
                        else state.changeStatus(SvSurroundingStatusType.BleNotNull)

                        /*
                         * WifiかBleのどちらかの時刻が取れていれば返す
                         * TODO: Kotlinっぽくないので要リファクタ
                         */

                        val maxUnixTime = wifiData?.let { it.getMaxUnixTime() }
                            ?: run { bleData?.getMaxUnixTime() }

                        return if (maxUnixTime == null) {
                            null
                        } else {
                            /**
                             * GPSとBLEの時刻が基準時刻からMAX_TIME_DIFFより離れていれば破棄する
                             */
                            gpsData?.lastLocation?.let {
                                // gpsData is the value kept between cycles, so a fix more than
                                // MAX_TIME_DIFF away from the reference is dropped for later
                                // cycles too.
                                val isValid = Math.abs(maxUnixTime - it.time) <= MAX_TIME_DIFF
                                if (!isValid) {
                                    gpsData = null
                                    state.changeStatus(SvSurroundingStatusType.GpsDismissed)
                                }
                            }
                            // When the reference came from BLE itself the difference is zero, so
                            // BLE is only dropped against a Wi-Fi reference.
                            bleData?.getMaxUnixTime()?.let { bleLastUnixTime ->
                                val isValid =
                                    Math.abs(maxUnixTime - bleLastUnixTime) <= MAX_TIME_DIFF
                                // TODO: isValidのspeedを事前チェックして、差分の時間を含めて判定する

                                if (!isValid) {
                                    bleData = null
                                    state.changeStatus(SvSurroundingStatusType.BleDismissed)
                                }
                            }

                            PointData(wifiData, bleData, gpsData, null, maxUnixTime)
                        }
                    }

                    // This loop only ends by an exception: the timeout, the myspot cancel,
                    // cancellation by the collector, or a sensor error.
                    while (true) {
                        wifiTicker.receive()
                        val tr = System.currentTimeMillis()
                        buildPointData()?.let {
                            // send suspends until the collector accepts the value, and that wait
                            // is included in the elapsed time logged below.
                            send(it)
                        }
                        val d = System.currentTimeMillis() - tr
                        SdkLog.debug(TAG, "elapsed time : $d")
                    }
                }
            } catch (ex: Throwable) {
                // Timeouts, the myspot cancel and cancellation by the collector all land here and
                // only get logged, so execution always goes on to the cleanup.
                if (ex is CancellationException) {
                    SdkLog.debug(TAG, "cancellation.")
                } else {
                    SdkLog.warn(TAG, "sensor error.", ex)
                }
            }
            SdkLog.debug(TAG, "clear")
            // 必要か分からないが……
            wifiModel.unregisterReceiver()
            bleModel.unregisterReceiver()
            gpsModel.unregisterReceiver()
            wifiTicker.cancel()
            bleTicker.cancel()
            // EventCompleted is reported after cleanup however the measurement ended.
            state.changeStatus(SvSurroundingStatusType.EventCompleted)
        }
}
