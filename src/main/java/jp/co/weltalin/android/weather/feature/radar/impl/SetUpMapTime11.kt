/*
 * Emits a single null to the receiving collector, then returns.
 */
package jp.co.weltalin.android.weather.feature.radar.impl

import kotlin.Pair
import kotlinx.coroutines.flow.FlowCollector

/**
 * 地図時刻を受け取る前に null を流す。
 */
private suspend fun FlowCollector<Pair<Long, Int>?>.setUpMapTime11() {
    emit(null)
}
