/*
 * Wraps a downstream collector that shares a SearchQueryHolder, in a mode chosen by the
 * constructor used: the three-argument form de-duplicates consecutive values and the two-argument
 * form records failures.
 */
package unnamed

internal class GuardedFlowCollector private constructor(
    private val mode: Byte,
    private val upstream: ActionCallback2,
    private val state: SearchQueryHolder,
) : ActionCallback2 {
    constructor(source: DistinctFlowSource, state: SearchQueryHolder, upstream: ActionCallback2) : this(0, upstream, state)

    constructor(upstream: ActionCallback2, state: SearchQueryHolder) : this(1, upstream, state)

    // Mode 0 forwards only changed values; mode 1 records a failure before rethrowing it.
    override suspend fun emit(value: Any?) {
        if (mode == 0.toByte()) {
            when {
                // NullMarker.VALUE means nothing has been forwarded yet, so the first value always
                // passes; after that, a value equal to the last one is dropped.
                state.current === NullMarker.VALUE -> {
                    state.current = value
                    upstream.emit(value)
                }
                state.current != value -> {
                    state.current = value
                    upstream.emit(value)
                }
                else -> Unit
            }
        } else {
            try {
                upstream.emit(value)
            } catch (failure: Throwable) {
                // The failure replaces the stored value, so the holder then holds a Throwable
                // instead of an emitted value.
                state.current = failure
                throw failure
            }
        }
    }
}
