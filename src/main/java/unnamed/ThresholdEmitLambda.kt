package unnamed

class ThresholdEmitLambda : suspend (FlowCollector2, Boolean, Int) -> Unit {

    // Emits the threshold only while the flag is not set.
    override suspend fun invoke(collector: FlowCollector2, flag: Boolean, threshold: Int) {
        // When the flag is true, nothing is emitted for that call.
        if (!flag) {
            collector.emit(threshold)
        }
    }
}
