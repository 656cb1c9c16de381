/*
 * Turns a flow of telemetry states into booleans by passing each value's enabled flag on to the
 * wrapped collector; a value that is not a TelemetryState throws ClassCastException.
 */
package jp.co.weltalin.android.weather.ui.zoomradar

import kotlinx.coroutines.flow.FlowCollector
import telemetry.TelemetryState

class ZoomRadarActivityTelemetryCollector<T>(
    val collector: FlowCollector<Boolean>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit((value as TelemetryState).enabled)
    }
}
