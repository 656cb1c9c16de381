/*
 * Exposes a StateFlow of raw ID strings as a Flow of choice IDs, with each collection subscribing
 * to the state flow through ChoiceIdCollector.
 */
package jp.co.weltalin.android.weather.ui.kizashi

import jp.co.weltalin.android.weather.core.radar.weugc.WeugcChoiceId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class ChoiceIdFlow(
    private val flow: StateFlow<String>,
) : Flow<WeugcChoiceId> {
    override suspend fun collect(collector: FlowCollector<WeugcChoiceId>) {
        // A StateFlow collection never completes on its own and runs until the caller is
        // cancelled.
        flow.collect(ChoiceIdCollector(collector))
    }
}
