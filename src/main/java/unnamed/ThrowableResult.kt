/*
 * A Flow whose collect depends on kind: kinds 0–2, 5 and 6 collect a typed upstream through a
 * ForwardingCollector with a distinct number, 3 runs a scoped source inside coroutineScope, 4
 * emits the stored value once, and other kinds run delegate as a block.
 */
package unnamed

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ThrowableResult(
    private val delegate: Any?,
    private val kind: Byte,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind.toInt()) {
            0 -> (delegate as MapFlow).upstream.collect(ForwardingCollector(collector, 2))
            1 -> (delegate as SourceFlow).collect(ForwardingCollector(collector, 4))
            2 -> (delegate as StateSourceFlow).collect(ForwardingCollector(collector, 6))
            3 -> {
                val source = delegate as ScopedSource
                coroutineScope { source.collectIn(this, collector) }
            }
            4 -> collector.emit(delegate)
            5 -> (delegate as EventSourceFlow).collect(ForwardingCollector(collector, 26))
            6 -> (delegate as FilterFlow).upstream.collect(ForwardingCollector(collector, 27))
            else -> {
                // 収集側のコンテキストを検証するコレクタでブロックを実行する
                val safeCollector = SafeCollector(collector, coroutineContext)
                try {
                    @Suppress("UNCHECKED_CAST")
                    (delegate as suspend (FlowCollector<Any?>) -> Unit).invoke(safeCollector)
                } finally {
                    // Being in finally, this runs even when the block throws.
                    safeCollector.releaseIntercepted()
                }
            }
        }
    }
}
