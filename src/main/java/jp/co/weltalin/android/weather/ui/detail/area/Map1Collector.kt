/*
 * For each emitted value, casts it to DetailUiState and forwards its launchRadarByBadgeTimes map
 * downstream; any other type throws ClassCastException.
 */
package jp.co.weltalin.android.weather.ui.detail.area

import domain.DetailUiState
import kotlinx.coroutines.flow.FlowCollector

internal class Map1Collector<T>(
    private val downstream: FlowCollector<Map<String, @JvmSuppressWildcards Long>>
) : FlowCollector<T> {
    override suspend fun emit(value: T): Unit {
        val map = (value as DetailUiState).launchRadarByBadgeTimes
        this.downstream.emit(map)
    }
}
