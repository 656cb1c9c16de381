/*
 * Forwards every received Boolean downstream as a Pair with its fixed mode; emit suspends until
 * the downstream emit returns, so values pass through in order.
 */
package jp.co.weltalin.android.weather.feature.radar.impl

import jp.co.weltalin.android.weather.core.radar.RadarMode
import kotlin.Pair
import kotlinx.coroutines.flow.FlowCollector

/**
 * 受け取った値にレーダーモードを付けて Pair として流す。
 * @param collector FlowCollector
 * @param mode 値に付けるレーダーモード
 */
class FailToLoadMapFlowCollector(
    private val collector: FlowCollector<Pair<RadarMode, Boolean>>,
    private val mode: RadarMode,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        collector.emit(Pair(mode, value))
    }
}
