/*
 * Checks whether the user is logged in and returns that state, or false when the check throws
 * anything but cancellation. A changed state is published to loginEvents, and a change to logged
 * out also resets the user info while refreshMutex is held.
 */
package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import jp.co.weltalin.yconnect.YJLoginManager

/**
 * Checks the login state, publishes it and resets the user info once logged out.
 */
class LoginCheckSuspendTask(
    private val inner: LoginSessionManager
) : suspend (CoroutineScope) -> Boolean {

    override suspend fun invoke(scope: CoroutineScope): Boolean {
        val events = inner.loginEvents

        val b: Boolean? = try {
            YJLoginManager.isLoggedIn(inner.context)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
        if (b == null) {
            return false
        }

        // Matching the last published value means nothing is republished and nothing is reset.
        if (events.values().lastOrNull() == b) {
            return b
        }

        events.set(b)
        if (b) {
            return b
        }

        val lock = inner.refreshMutex
        lock.lock()
        try {
            inner.userInfoState.set(LoginFailure.DEFAULT)
        } finally {
            lock.unlock(null)
        }
        return b
    }
}
