/*
 * Adapts a collector of choice IDs so it accepts raw string IDs, converting each string with
 * WeugcChoiceId.fromId before forwarding it.
 */
package jp.co.weltalin.android.weather.ui.kizashi

import jp.co.weltalin.android.weather.core.radar.weugc.WeugcChoiceId
import kotlinx.coroutines.flow.FlowCollector

class ChoiceIdCollector(
    private val collector: FlowCollector<WeugcChoiceId>,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        collector.emit(WeugcChoiceId.fromId(value))
    }
}
