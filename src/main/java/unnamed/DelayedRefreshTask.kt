/*
 * Suspends the caller until the owner resumes its stored continuation. In mode 0 there is no
 * limit; in any other mode the wait lasts at most five seconds. The started flag makes each
 * instance run only once.
 */
package unnamed

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

internal class DelayedRefreshTask(
    private val mode: Byte,
    private val owner: RefreshOwner
) {
    private var started = false
    suspend fun run() {
        if (mode == 0.toByte()) {
            if (!started) {
                owner.prepare()
                started = true
                // state and continuation are set together under owner.lock, and cancelling the
                // wait calls onWaitCancelled.
                suspendCancellableCoroutine<Unit> { cont ->
                    synchronized(owner.lock) {
                        owner.state = 20
                        owner.continuation = cont
                    }

                    cont.invokeOnCancellation {
                        owner.onWaitCancelled()
                    }
                }
            }
        } else {
            if (!started) {
                started = true
                // On timeout the inner wait is cancelled and run returns normally.
                withTimeoutOrNull(5000L) {
                    DelayedRefreshTask(0, owner).run()
                }
            }
        }
    }
}
