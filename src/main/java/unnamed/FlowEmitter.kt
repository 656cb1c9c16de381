/*
 * Each emitted value is passed, inside withContextUndispatched using the stored context and count,
 * to receiveEvent along with the block, downstream collector, exception handler and invoker.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.FlowCollector

internal class FlowEmitter<T>(
    private val context: CoroutineContext,
    private val count: Any,
    private val block: BillBlock<T>,
    private val collector: FlowCollector<T>,
    private val exceptionHandler: FlowExceptionHandler,
    private val invoker: BillInvoker
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        withContextUndispatched(context, Unit, count) {
            receiveEvent(block, collector, exceptionHandler, value, invoker)
        }
    }

}
