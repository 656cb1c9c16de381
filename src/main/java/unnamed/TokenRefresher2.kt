/*
 * Returns n's result at once when the token is not expired. Otherwise it rechecks expiry and calls
 * s while holding a single mutex shared by all callers.
 */
package unnamed

import android.content.Context
import jp.co.weltalin.yconnect.YJLoginManager
import jp.co.weltalin.yconnect.core.oauth2.RefreshTokenException
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object TokenRefresher2 {
    val mutex = Mutex()

    suspend fun getAccessToken(context: Context): String? {
        val loginManager = YJLoginManager.getInstance()
        if (!loginManager.isAccessTokenExpired(context)) {
            return YJLoginManager.n(context)
        }
        try {
            mutex.withLock {
                // Another caller may have refreshed the token while this one waited for the lock.
                if (!loginManager.isAccessTokenExpired(context)) {
                    return YJLoginManager.n(context)
                }
                loginManager.s(context)
            }
        } catch (e: RefreshTokenException) {
            // Only when a() is true does it report points and return null. Other refresh failures
            // fall through to the final n call.
            if (e.a()) {
                val session = AdSessionContext.provider.resolve(context)
                HaasLocationReporter(
                    session.context as Context,
                    session.settings as HaasSettings,
                ).reportPoints()
                return null
            }
        }
        return YJLoginManager.n(context)
    }
}
