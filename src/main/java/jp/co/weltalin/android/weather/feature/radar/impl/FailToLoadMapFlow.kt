/*
 * Tags each Boolean from the source flow with a fixed radar mode, producing (mode, flag) pairs;
 * each collect call subscribes to the source anew and wraps the downstream collector in a
 * FailToLoadMapFlowCollector.
 */
package jp.co.weltalin.android.weather.feature.radar.impl

import jp.co.weltalin.android.weather.core.radar.RadarMode
import kotlin.Pair
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 読み込み失敗フラグの Flow を、レーダーモードと組にした Pair の Flow に変換する。
 */
class FailToLoadMapFlow(
    private val sourceFlow: Flow<Boolean>,
    private val mode: RadarMode,
) : Flow<Pair<RadarMode, Boolean>> {

    override suspend fun collect(collector: FlowCollector<Pair<RadarMode, Boolean>>) {
        sourceFlow.collect(
            FailToLoadMapFlowCollector(
                collector = collector,
                mode = mode
            )
        )
    }
}
