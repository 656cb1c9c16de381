package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class ObserveLambda(
    private val scope: CoroutineContext,
    private val source: DataSource2,
    private val replay: Boolean,
    private val distinct: Boolean,
    private val block: ObserveCallback
) {
    // The receiver scope is not used; the work runs in the given context.
    suspend operator fun invoke(receiver: CoroutineScope): Any? {
        // A new ObserveBlock is built on every call, so the replay and distinct settings apply per
        // invocation.
        return withContext(scope, ObserveBlock(source, replay, distinct, block))
    }
}
