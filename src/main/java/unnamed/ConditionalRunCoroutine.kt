package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the value to the collector only while the flag is set.
 */
class ConditionalRunCoroutine : suspend (FlowCollector<GatedValue>, Boolean, GatedValue) -> Unit {

    override suspend fun invoke(collector: FlowCollector<GatedValue>, enabled: Boolean, value: GatedValue) {
        // When disabled, the value is dropped, not held back for a later emit.
        if (enabled) {
            collector.emit(value)
        }
    }
}
