/*
 * Re-exposes a shared Boolean flow, wrapping each downstream collector in a TelemetryCollector
 * before subscribing.
 */
package jp.co.weltalin.android.weather.ui.zoomradar

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow

internal class TelemetryFlow(private val flow: SharedFlow<Boolean>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Collecting a SharedFlow never completes normally, so this suspends until the collecting
        // coroutine is cancelled.
        flow.collect(TelemetryCollector(collector))
    }
}
