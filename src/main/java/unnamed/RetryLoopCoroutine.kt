package unnamed

import java.util.concurrent.CancellationException

class RetryLoopCoroutine(val context: my1, val block: suspend (qdb) -> Unit) : suspend (qdb) -> Unit {

    // Runs the block again and again while the context is active; a cancellation
    // is only rethrown once the context itself is no longer active.
    override suspend fun invoke(scope: qdb) {
        while (ls1.w(context)) {
            try {
                block(scope)
                // The same call runs after a normal pass and after a swallowed cancellation, so
                // every iteration ends with it.
                ai1.w(scope, jh8.Final)
            } catch (cancellationException: CancellationException) {
                // Checked again here because only an inactive context makes a cancellation final.
                if (!ls1.w(context)) {
                    throw cancellationException
                }
                ai1.w(scope, jh8.Final)
            }
        }
    }
}
