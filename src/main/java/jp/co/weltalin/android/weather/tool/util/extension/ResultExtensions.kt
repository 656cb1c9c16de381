package jp.co.weltalin.android.weather.tool.util.extension

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout
import kotlin.time.Duration

/**
 * Specified time elapsed,
 * [Result.failure] will be set and the block will finish even if the block is still running.
 */
suspend fun <T> withTimeoutOrFailure(timeout: Duration, block: suspend CoroutineScope.() -> Result<T>): Result<T> {
    // Only a timeout becomes a failure; other exceptions and ordinary cancellation from the block
    // still propagate.
    return try {
        withTimeout(timeout, block)
    } catch (tce: TimeoutCancellationException) {
        Result.failure(tce)
    }
}
