/*
 * Wraps the caller's collector in a variant chosen by mode and hands it to upstream, so each value
 * passes through the wrapper before reaching the caller.
 */
package unnamed

class FlowCollectorDispatcher(
    val upstream: SuspendStep,
    val mode: Byte,
) : SuspendStep {

    // The mode picks the collector variant that wraps the caller's collector.
    override suspend fun execute(collector: ActionCallback2) {
        when (mode) {
            0 -> upstream.execute(ForwardingCollector(collector, 2))
            1 -> upstream.execute(ForwardingCollector(collector, 9))
            2 -> upstream.execute(ForwardingCollector(collector, 24))
            3 -> upstream.execute(ForwardingCollector(collector, 26))
            4 -> upstream.execute(ForwardingCollector(collector, 28))
            // Any mode outside 0 to 5, including negative bytes, falls to the suspending collector
            // with selector 4.
            5 -> upstream.execute(SuspendCollector(collector, 2))
            else -> upstream.execute(SuspendCollector(collector, 4))
        }
    }
}
