/*
 * Runs one of two token operations, each under its own mutex. Kind 0 force-refreshes the token,
 * but only while logged in. Any other kind checks the token and turns a failure into a TokenState.
 */
package unnamed

import java.util.concurrent.CancellationException

import jp.co.weltalin.yconnect.core.oauth2.RefreshTokenException

// Several suspend lambdas merged into one class; kind selects which body runs.
class TokenRefreshCheck(
    private val kind: Int,
    private val tokenManager: LoginSessionManager
) {

    public suspend operator fun invoke(): Any? = when (this.kind) {
        0 -> {
            val mutex = this.tokenManager.refreshMutex
            mutex.lock()
            try {
                if (this.tokenManager.isLoggedIn()) {
                    this.tokenManager.refreshToken(false, false, TokenRefreshMode.FORCE_REFRESH)
                }
            } finally {
                mutex.unlock()
            }
        }
        else -> {
            val mutex = this.tokenManager.checkMutex
            mutex.lock()
            try {
                val outcome = try {
                    Result.success(this.tokenManager.checkToken())
                } catch (e: CancellationException) {
                    // Cancellation is rethrown so that stopping the coroutine is not reported as
                    // an ERROR state.
                    throw e
                } catch (e: Exception) {
                    Result.failure(e)
                }
                val cause = outcome.exceptionOrNull()
                if (cause == null) {
                    outcome.getOrThrow()
                } else {
                    // Only a RefreshTokenException whose a() is true gives NEED_REISSUE; every
                    // other caught exception gives ERROR.
                    if (cause is RefreshTokenException && cause.a()) TokenState.NEED_REISSUE else TokenState.ERROR
                }
            } finally {
                mutex.unlock()
            }
        }
    }
}
