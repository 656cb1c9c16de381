package unnamed

class SuspendingFlowAdapter(
    val delegate: ChannelSourceFlow,
    val mode: Byte,
) : SuspendStep {

    // The mode picks the variant of the forwarding collector wrapped around the caller's collector.
    override suspend fun execute(collector: ActionCallback2) {
        // Only mode 0 selects variant 21; every other mode value gets variant 23.
        when (mode) {
            0 -> delegate.collect(ForwardingCollector(collector, 21))
            else -> delegate.collect(ForwardingCollector(collector, 23))
        }
    }
}
