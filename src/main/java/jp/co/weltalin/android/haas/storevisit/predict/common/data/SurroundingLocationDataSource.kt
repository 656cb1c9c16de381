/*
 * Produces a time-limited stream of location results by polling a GpsModel receiver on a ticker.
 * getData registers the receiver on the main thread. For nine minutes it emits the waiting
 * location, or null, once per tick. It then unregisters the receiver and cancels the ticker.
 */
package jp.co.weltalin.android.haas.storevisit.predict.common.data

import android.content.Context
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.Priority
import java.util.concurrent.TimeUnit
import jp.co.weltalin.android.haas.core.data.sensor.GpsModel
import jp.co.weltalin.android.haas.core.data.sensor.GpsModelImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.channels.TickerMode
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

internal class SurroundingLocationDataSource(context: Context) {

    private val gpsModel: GpsModel = GpsModelImpl(
        context,
        LocationRequest().apply {
            priority = Priority.PRIORITY_PASSIVE
            interval = TimeUnit.MINUTES.toMillis(3)
        }
    )

    suspend fun getData(): Flow<LocationResult?> = channelFlow {
        // Fixed-delay mode measures each 60 s gap from when the previous tick is taken, so a slow
        // send pushes later emissions back.
        val ticker = ticker(
            delayMillis = INTERVAL,
            initialDelayMillis = INITIAL_DELAY,
            mode = TickerMode.FIXED_DELAY
        )
        val channel = withContext(Dispatchers.Main) {
            gpsModel.registerReceiver()
        }
        // The timeout after nine minutes is caught here, so the cleanup below still runs.
        runCatching {
            withTimeout(TIMEOUT) {
                gpsModel.setScope(this)
                // This waits out the 5 s initial tick. The first value goes out at about 5 s, then
                // at about 65 s, 125 s and so on until the timeout.
                ticker.receive() // ignore first event
                while (true) {
                    // tryReceive does not suspend; when no location is buffered, the flow emits
                    // null for that tick.
                    val value = channel.tryReceive().getOrNull()
                    send(value)
                    ticker.receive()
                }
            }
        } // timeout
        gpsModel.unregisterReceiver()
        ticker.cancel()
    }

    companion object {
        private const val TAG = "SurroundingLocationDataSource"
        private val INTERVAL = TimeUnit.MINUTES.toMillis(1)
        private val INITIAL_DELAY = TimeUnit.SECONDS.toMillis(5)
        private val TIMEOUT = TimeUnit.MINUTES.toMillis(9)
    }
}
