/*
 * Collects one view-model source through OmSdkHelper.launchCollect, with the lifecycle's STARTED
 * state, and forwards each value to an ActionDispatcher that writes into flow. Variant 0 reads the
 * UI state and dispatches with code 8; any other variant wraps the event channel in a
 * ChannelSourceFlow and uses code 9.
 */
package unnamed

/** Collects a lifecycle-bound flow of [owner] into [flow]; [variant] 0 uses the UI state, otherwise the event channel. */
class LifecycleFlowCollector(
    val owner: ShareViewModel,
    val lifecycle: LifecycleHolder,
    val flow: MutableValue,
    val variant: Byte
) {
    suspend fun run() {
        if (variant == 0.toByte()) {
            val stateFlow = owner.uiState
            val owner = lifecycle.lifecycle()
            val scope = LifecycleState.STARTED
            // Only the state path wraps the collection with MessageUtils.asSafeSerializer and runs
            // it through execute; the channel path calls collect directly.
            MessageUtils.asSafeSerializer(
                OmSdkHelper.launchCollect(stateFlow, owner, scope)
            ).execute(ActionDispatcher(flow, 8.toByte()))
        } else {
            val localChannel = owner.eventChannel
            val sourceFlow = ChannelSourceFlow(localChannel)
            val owner = lifecycle.lifecycle()
            val state = LifecycleState.STARTED
            OmSdkHelper.launchCollect(sourceFlow, owner, state)
                .collect(ActionDispatcher(flow, 9.toByte()))
        }
    }
}
