/*
 * Wraps a Deferred2 as a FlowSource: collecting it collects the wrapped flow through a
 * ForwardingCollector when kind is 0, otherwise through a RelayCollector.
 */
package unnamed

class FlowCollectAdapter(
    private val flow: Deferred2,
    private val kind: Byte,
) : FlowSource {
    override suspend fun collect(collector: FlowCollector2) {
        if (kind.toInt() == 0) collectFirst(collector) else collectSecond(collector)
    }

    private suspend fun collectFirst(collector: FlowCollector2) { flow.collect(ForwardingCollector(collector, 16)) }
    private suspend fun collectSecond(collector: FlowCollector2) { flow.collect(RelayCollector(collector, 0)) }
}
