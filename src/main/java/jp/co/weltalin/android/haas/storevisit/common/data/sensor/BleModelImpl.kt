/*
 * Scans for Bluetooth LE advertisements and passes filtered batches of scan results to a caller
 * through a coroutine channel. registerReceiver creates and stores the channel, then starts a
 * batched scan with this object as the callback. Each batch reaching onBatchScanResults, or a
 * single result wrapped by onScanResult, loses weak signals and is cut to the strongest entries.
 * It is then sent in a coroutine on the scope given to setScope. unregisterReceiver stops the scan
 * and closes the channel.
 */
package jp.co.weltalin.android.haas.storevisit.common.data.sensor

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import jp.co.weltalin.android.haas.core.util.SdkLog
import jp.co.weltalin.android.haas.core.util.hasO
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.launch

@SuppressLint("MissingPermission")
internal class BleModelImpl(var context: Context) : ScanCallback(), BleModel {

    /**
     * Replaced on each registerReceiver call, so callbacks send only to the newest channel.
     */
    private var channel: Channel<List<ScanResult>>? = null

    private val adapter: BluetoothAdapter? by lazy { BluetoothAdapter.getDefaultAdapter() }

    /**
     * Stays null until setScope is called; while null, onBatchScanResults launches nothing and
     * filtered batches are dropped.
     */
    private var scope: CoroutineScope? = null

    // RSSI が CUT_OFF_RSSI 未満の結果を除外する
    private fun filterRssi(scanResults: List<ScanResult>): List<ScanResult> {
        return scanResults.filter {
            // CUT_OFF_RSSI is -100, so a result at -100 is kept and one at -101 is removed.
            it.rssi >= CUT_OFF_RSSI
        }
    }

    // RSSI の強い順に並べ、上位 CUT_OFF_COUNT 件に絞る
    private fun filterCount(scanResults: List<ScanResult>): List<ScanResult> {
        return scanResults.sortedByDescending {
            // Sorting before take keeps the strongest signals; a batch of 45 results leaves the 30
            // highest RSSI values.
            it.rssi
        }.take(CUT_OFF_COUNT)
    }

    override fun setScope(scope: CoroutineScope) {
        this.scope = scope
    }

    private val scanSettings: ScanSettings
        get() = ScanSettings.Builder().run {
            setScanMode(ScanSettings.SCAN_MODE_BALANCED)
            // A 7000 ms report delay makes the scanner deliver results in groups through
            // onBatchScanResults.
            setReportDelay(BLE_REQUEST_INTERVAL)
            // Guarded by hasO() so setLegacy is called only where it is supported.
            if (hasO()) setLegacy(false)
            build()
        }

    override fun onBatchScanResults(results: List<ScanResult>?) {
        super.onBatchScanResults(results)
        SdkLog.debug(TAG, "onBatchScanResults. results=${results?.size}")
        if (results == null) return
        val scanResults = filterCount(filterRssi(results))
        // Empty batches are never sent, so receivers only get non-empty lists.
        if (scanResults.isEmpty()) return
        scope?.launch {
            try {
                channel?.send(scanResults)
            } catch (cancellationException: Throwable) {
                when (cancellationException) {
                    is ClosedSendChannelException -> SdkLog.debug(TAG, "closed send channel.")
                    is CancellationException -> SdkLog.debug(TAG, "cancellation.")
                    else -> SdkLog.warn(TAG, "sensor error.", cancellationException)
                }
            }
        }
    }

    override fun onScanFailed(errorCode: Int) {
        super.onScanFailed(errorCode)
        SdkLog.debug(TAG, "onScanFailed. errorCode=$errorCode")
    }

    override fun onScanResult(callbackType: Int, result: ScanResult?) {
        super.onScanResult(callbackType, result)
        SdkLog.debug(TAG, "onScanResult. result=$result")
        SdkLog.debug(TAG, "FilteringSupported: ${adapter?.isOffloadedFilteringSupported}")
        SdkLog.debug(TAG, "ScanBatchingSupported: ${adapter?.isOffloadedScanBatchingSupported}")
        // Single results go through the same filtering and sending path as a batch.
        if (result != null) onBatchScanResults(listOf(result))
    }

    override suspend fun registerReceiver(): ReceiveChannel<List<ScanResult>> {
        // CONFLATED, so only the newest batch is kept; a batch not yet received is replaced by the
        // next one.
        val channel = Channel<List<ScanResult>>(Channel.CONFLATED)
        this.channel = channel
        try {
            // With no adapter or Bluetooth off, no scan starts, but the channel is still returned
            // and simply receives nothing.
            if (adapter != null && adapter?.isEnabled == true) {
                SdkLog.debug(TAG, "startScan")
                val filter = ScanFilter.Builder().build()
                adapter?.bluetoothLeScanner?.startScan(listOf(filter), scanSettings, this)
            }
        } catch (e: Exception) {
            SdkLog.debug(TAG, "failed startScan()")
        }
        return channel
    }

    override fun unregisterReceiver() {
        SdkLog.debug(TAG, "unregisterReceiver")
        try {
            adapter?.bluetoothLeScanner?.stopScan(this)
        } catch (e: RuntimeException) {
            SdkLog.debug(TAG, "done stop.")
        }
        channel?.close()
    }

    companion object {
        private const val TAG = "BleModelImpl"
        private val BLE_REQUEST_INTERVAL = TimeUnit.SECONDS.toMillis(7) // ms
        private const val CUT_OFF_COUNT = 30
        private const val CUT_OFF_RSSI = -100
    }
}
