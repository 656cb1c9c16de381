/*
 * Gives callers session access one at a time. withSession holds the mutex while the block runs on
 * one shared scope object, so concurrent callers suspend until the previous block returns.
 */
package unnamed

import androidx.glance.session.SessionWorker
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class SessionRunner : SessionProvider {

    val workerClass: Class<SessionWorker> = SessionWorker::class.java

    val codec = SessionClearBroadcastReceiver(27)

    val scheduler = SessionSchedulers.DEFAULT

    private val mutex = Mutex()

    private val scope = MapInfoWorkScheduler(this)

    override suspend fun <R> withSession(block: suspend MapInfoWorkScheduler.() -> R): R {
        return mutex.withLock { scope.block() }
    }
}
