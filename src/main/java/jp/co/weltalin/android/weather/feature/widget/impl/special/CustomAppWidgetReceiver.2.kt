package jp.co.weltalin.android.weather.feature.widget.impl.special

import android.content.BroadcastReceiver
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import logging.ErrorLogger

/**
 * Holds the broadcast open with goAsync until the launched block completes, fails or is cancelled.
 */
fun BroadcastReceiver.goAsync(coroutineScope: CoroutineScope, block: suspend CoroutineScope.() -> Unit) {
    val pendingResult = goAsync()
    coroutineScope.launch {
        try {
            try {
                block.invoke(this)
            } catch (e: CancellationException) {
                throw e
            } catch (t: Throwable) {
                ErrorLogger.w(t)
            } finally {
                // The passed scope is cancelled after every run, so it must not be shared with
                // other work.
                coroutineScope.cancel()
            }
        } finally {
            try {
                // This runs even on cancellation, so the broadcast is always released. A second
                // finish throws IllegalStateException, which is only logged.
                pendingResult.finish()
            } catch (e: IllegalStateException) {
                ErrorLogger.w(e)
            }
        }
    }
}
