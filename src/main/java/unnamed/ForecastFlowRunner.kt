/*
 * Runs one of two flow collections as a suspend lambda, and the constructor's parameter order
 * picks which one. Direct mode pushes source through wrapped collectors, while the other mode
 * combines bundle.content state with source before reaching target.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class ForecastFlowRunner private constructor(
    private val mode: Byte,
    private val source: Flow<Any?>,
    private val target: FlowCollectorEntry,
    private val bundle: ViewBundle,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Taking the bundle first selects mode 1; the other constructor selects mode 0.
     */
    constructor(bundle: ViewBundle, source: Flow<Any?>, target: FlowCollectorEntry) :
        this(1, source, target, bundle)

    constructor(source: Flow<Any?>, target: FlowCollectorEntry, bundle: ViewBundle) :
        this(0, source, target, bundle)

    override suspend fun invoke(scope: CoroutineScope) {
        if (mode == 0.toByte()) {
            source.collect(ClockTickValidator(EntryForwarder(target, bundle, 1), 5))
        } else {
            observeLatest(bundle.content as StateSource, LatestTransform(null, bundle, source))
                .collect(FlowCollectorAdapter(target, 0))
        }
    }
}
