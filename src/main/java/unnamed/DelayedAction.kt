/*
 * Runs a DelayedBlock under a three-second limit, then requests an update for mode 0 or saves the
 * initial params for any other mode.
 */
package unnamed

import kotlin.time.DurationUnit
import kotlin.time.toDuration

class DelayedAction(
    private val mode: Byte,
    private val source: AnalyticsParams,
) {
    suspend fun run() {
        runWithTimeout(
            3.toDuration(DurationUnit.SECONDS),
            DelayedBlock(2, null, mode),
        )
        if (mode == 0.toByte()) {
            source.requestUpdate()
        } else {
            source.saveInitialParams()
        }
    }
}
