/*
 * TokenRefresher returns the current access token and refreshes it first when expired, using a
 * double check around a shared mutex. Callers that queue on the lock see the token another caller
 * already refreshed and skip a second refresh.
 */
package unnamed

import android.content.Context
import jp.co.weltalin.yconnect.YJLoginManager
import jp.co.weltalin.yconnect.core.oauth2.RefreshTokenException
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object TokenRefresher {

    val mutex = Mutex()

    suspend fun refreshAccessToken(context: Context): String? {
        val instance = YJLoginManager.getInstance()

        // This fast path skips the lock entirely while the token is still valid.
        if (!instance.isAccessTokenExpired(context)) {
            return YJLoginManager.n(context)
        }

        try {
            mutex.withLock {
                if (!instance.isAccessTokenExpired(context)) {
                    return YJLoginManager.n(context)
                }

                // トークンの更新が必要な場合のみ、この処理を続ける
                instance.s(context)
            }
        } catch (e: RefreshTokenException) {
            // Only when e.a() is true does the caller get null.
            if (e.a()) {
                return null
            }
            // それ以外の場合は例外を無視して現在のトークンを返す
        }

        return YJLoginManager.n(context)
    }
}
