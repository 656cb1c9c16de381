/*
 * Debounces an upstream source by racing, in each loop, the next value from a producer channel
 * against a timeout that timeoutSelector derives from the value currently held. The held value
 * lives in lastValue, which the receive block and the timeout block also read and write.
 * FlowMarkers.nullValue stands for a real null, and FlowMarkers.done ends collection.
 */
package unnamed

import kotlin.coroutines.coroutineContext

class DebounceCollector(
    val timeoutSelector: (Any?) -> Number,
    val upstream: ValueSource) : suspend (TaskScope, SuspendStep) -> Any? {

    override suspend fun invoke(scope: TaskScope, downstream: SuspendStep): Any? {
        // Producer that forwards the upstream values into a rendezvous channel
        val producerBlock = ProduceBlock(this.upstream, null, 1)
        val channel = ChannelFactory.create(0, 4, OverflowPolicy.SUSPEND)
        val producerContext = CoroutineBuilders.combineContext(scope, EmptyContext.instance)
        val producer = ProducerJob(producerContext, channel)
        producer.start(StartMode.DEFAULT, producer, producerBlock)
        val values: ReceiveSource = producer
        // lastValue holds the pending value, and null means nothing is waiting to be emitted.
        val lastValue = ValueHolder()

        while (true) {
            var arg = lastValue.value
            if (
                arg === FlowMarkers.done
            ) return Unit
            val timeout = LongHolder()
            if (arg != null) {

                // The marker is mapped back to null before the selector sees it, so an upstream
                // null still gets its own timeout.
                if (arg === FlowMarkers.nullValue) arg = null
                timeout.value = this.timeoutSelector.invoke(arg).toLong()
                if (timeout.value < 0L) {
                    ThrowHelper.illegalArgument("Debounce timeout should not be negative")
                    return null
                }
                // A zero timeout emits the pending value at once and clears it, so the select
                // below registers only the receive clause.
                if (timeout.value == 0L) {
                    var pending = lastValue.value
                    if (pending === FlowMarkers.nullValue) pending = null
                    downstream.execute(pending)
                    lastValue.value = null
                }
            }
            val select = SelectState(coroutineContext)
            // The timeout clause is added only while a value is pending; with nothing held, the
            // loop just waits for the next upstream value or for the channel to close.
            if (lastValue.value != null) {
                val onTimeout = TimeoutEmitBlock(downstream, lastValue, null, 1)
                val timeoutClause = TimeoutClause(timeout.value)
                select.register(SelectClause(select, timeoutClause, TimeoutRegistrar.instance,
                    TimeoutResultProcessor.instance, SelectMarkers.clauseParam, onTimeout, null),
                    false)
            }
            // Receiving through the catching clause lets the receive block see channel closure and
            // set the done marker rather than fail the select.
            val receive = values.receiveCatchingClause()
            val onReceive = ReceiveBlock(

                lastValue, downstream, null, 2)
            select.register(SelectClause(select, receive.clauseObject as MessageChannel?,
                ReceiveRegistrar.instance, ReceiveResultProcessor.instance, null,
                onReceive, receive.onCancellation as ((Any?, Any?, Any?) -> Any?)?), false)
            // Waits until one of the registered clauses completes
            if (UnsafeAccess.unsafe.getObjectVolatile(select, SelectState.stateOffset) is SelectClause) {
                select.selectFast()
            } else {
                select.selectSuspending()
            }
        }
    }
}
