/*
 * Forwards collection to the source after casting it by mode; mode 3 pairs the collector with a
 * fresh it9 in uv3, and the other modes wrap it in FlowCollectorDispatcher with a per-mode number.
 */
package unnamed

class SuspendDelegate(val source: mo3, val mode: Byte) : mo3 {
    override suspend fun c(collector: oo3) {
        when (mode.toInt()) {
            0 -> (source as jp9).a.c(FlowCollectorDispatcher(collector, 3))
            1 -> (source as l7b).c(FlowCollectorDispatcher(collector, 4))
            2 -> (source as sx).c(FlowCollectorDispatcher(collector, 8))
            3 -> {
                val holder = it9()
                (source as obb).c(uv3(holder, collector))
            }
            else -> (source as hf2).c(FlowCollectorDispatcher(collector, 27))
        }
    }
}
