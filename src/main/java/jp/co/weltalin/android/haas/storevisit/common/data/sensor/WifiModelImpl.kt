/*
 * Turns Wi-Fi broadcasts into a stream of filtered scan lists for a coroutine consumer.
 * registerReceiver creates a conflated channel, subscribes to Wi-Fi broadcasts and requests a
 * scan. onReceive filters each batch by SSID, signal strength and count, then drops batches that
 * are not newer than the last saved timestamp. It sends the rest from the scope given by setScope;
 * with no scope set, nothing is sent. unregisterReceiver detaches the receiver and closes the
 * channel, which ends the consumer's stream.
 */
package jp.co.weltalin.android.haas.storevisit.common.data.sensor

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import java.util.concurrent.CancellationException
import jp.co.weltalin.android.haas.core.util.SdkLog
import jp.co.weltalin.android.haas.storevisit.common.model.getUnixTime
import jp.co.weltalin.android.haas.storevisit.predict.logging.data.SdkPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.launch

@SuppressLint("MissingPermission")
internal class WifiModelImpl(private val context: Context) : BroadcastReceiver(), WifiModel {

    companion object {
        private const val TAG = "WifiModelImpl"

        /**
         * Entries weaker than -85 dBm are dropped, and at most the 30 strongest of the rest are
         * kept.
         */
        private const val CUT_OFF_RSSI = -85
        private const val CUT_OFF_COUNT = 30

        /**
         * Matched as case-insensitive substrings, so an SSID such as "My IPHONE 12" is excluded.
         */
        private val EXCLUDED_SSIDS = listOf(
            "Hotspot",
            "Android",
            "iPhone",
            "OPPO",
            "Pixel",
            "Galaxy",
            "xiaomi",
            "Xperia",
        )
    }

    private var scope: CoroutineScope? = null
    private var channel: Channel<List<ScanResult>>? = null

    private fun containsBlacklistWords(ssid: String): Boolean {
        // Empty (hidden) SSIDs count as blacklisted and are filtered out.
        if (ssid.isEmpty()) return true

        return EXCLUDED_SSIDS.any { ssid.contains(it, ignoreCase = true) }
    }

    /**
     * Sorting before take keeps the strongest entries, because levels are negative dBm: -40 ranks
     * above -70.
     */
    private fun filterCount(wifi: List<ScanResult>): List<ScanResult> =
        wifi.sortedByDescending { it.level }.take(CUT_OFF_COUNT)

    private fun filterRssi(scanResults: List<ScanResult>): List<ScanResult> {
        return scanResults.filter { it.level >= CUT_OFF_RSSI }
    }

    private fun filterSsid(scanResults: List<ScanResult>): List<ScanResult> =
        scanResults.filter { !containsBlacklistWords(it.SSID) }

    /**
     * A batch counts as new only if every entry's time is strictly after the saved timestamp, so
     * one older entry rejects the whole batch; an empty list counts as new.
     */
    private fun isNotCachedData(wifi: List<ScanResult>): Boolean {
        val lastSavedTimestamp = SdkPreferences(context).lastSavedTimestamp
        return wifi.none {
            lastSavedTimestamp >= it.getUnixTime()
        }
    }

    /**
     * The count cap applies last, to entries that already passed the SSID and RSSI filters.
     */
    internal fun filterScanResults(scanResult: List<ScanResult>): List<ScanResult> {
        return filterCount(
            filterRssi(filterSsid(scanResult)),
        )
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        SdkLog.debug(TAG, "onReceive. action=${intent?.action}")
        // Broadcasts that arrive before registerReceiver creates the channel are ignored.
        if (channel == null) return

        val wifiManager =
            context?.applicationContext?.getSystemService(Context.WIFI_SERVICE) as? WifiManager
        // A null manager, null results or a thrown exception all end processing without sending.
        val scanResults = runCatching {
            wifiManager?.scanResults?.let { filterScanResults(it) }
        }.getOrNull() ?: return

        // send suspends, so it runs in the supplied scope; if no scope is set, the batch is
        // dropped.
        scope?.launch {
            runCatching {
                if (isNotCachedData(scanResults)) {
                    SdkLog.debug(TAG, "isNotCachedData")
                    channel?.send(scanResults)
                } else {
                    SdkLog.debug(TAG, "isCachedData")
                }
            }.onFailure {
                // A closed channel or a cancellation is expected after unregistering or scope
                // cancellation, so these are logged at debug level; other failures are logged as
                // warnings.
                when (it) {
                    is ClosedSendChannelException -> SdkLog.debug(TAG, "closed send channel.")
                    is CancellationException -> SdkLog.debug(TAG, "cancellation.")
                    else -> SdkLog.warn(TAG, "sensor error.", it)
                }
            }
        }
    }

    override suspend fun registerReceiver(): ReceiveChannel<List<ScanResult>> {
        SdkLog.debug(TAG, "registerReceiver")

        // CONFLATED keeps only the latest batch, so a slow consumer gets the newest scan. The
        // field copy lets onReceive send into it.
        val channel = Channel<List<ScanResult>>(Channel.CONFLATED).also {
            this.channel = it
        }

        context.registerReceiver(
            this,
            IntentFilter().apply {
                addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)
                addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)
                addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)
            },
        )

        // A failed scan request is only logged, and the channel is still returned, so later
        // broadcasts can still deliver results.
        try {
            SdkLog.debug(TAG, "startScan")
            val wifiManager =
                context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            @Suppress("DEPRECATION")
            wifiManager.startScan()
        } catch (e: Exception) {
            SdkLog.debug(TAG, "failed startScan()")
        }

        return channel
    }

    override fun setScope(scope: CoroutineScope) {
        this.scope = scope
    }

    override fun unregisterReceiver() {
        SdkLog.debug(TAG, "unregisterReceiver")
        try {
            // Unregistering a receiver that is not registered throws IllegalArgumentException;
            // catching it makes repeated calls harmless.
            context.unregisterReceiver(this)
        } catch (e: IllegalArgumentException) {
            SdkLog.debug(TAG, "done stop.")
        }
        channel?.close()
    }
}
