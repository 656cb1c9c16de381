package unnamed

import kotlin.coroutines.coroutineContext

class SuspendingHandlerWrapper(
    val delegate: SuspendStep,
    val handler: suspend ActionCallback2.(Throwable?) -> Unit,
    val mode: Byte,
) : SuspendStep {

    override suspend fun execute(ticket: ActionCallback2) {
        when (mode.toInt()) {
            // Mode 0: the handler always runs once the delegate is done, given the failure if there was one.
            0 -> {
                try {
                    delegate.execute(ticket)
                } catch (e: Throwable) {
                    // A delegate failure goes to the handler first and is then rethrown, so the
                    // caller still sees the original error.
                    invokeSafely(ThrowingCollector(e), handler, e)
                    throw e
                }
                val safeCollector = SafeCollector(ticket, coroutineContext)
                try {
                    safeCollector.handler(null)
                } finally {
                    // Runs even when the handler throws.
                    safeCollector.releaseIntercepted()
                }
            }
            // Other modes: the handler runs only when the delegate fails.
            else -> {
                // A null result means the delegate finished without failure, so the handler is
                // skipped.
                val failure = collectCatching(delegate, ticket) ?: return
                ticket.handler(failure)
            }
        }
    }
}
