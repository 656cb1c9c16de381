/*
 * Logs out either a named account or the currently active one. The account-based entry point hands
 * off to the session-based one when the named account is active, and otherwise removes only that
 * account's native data. The session-based entry point requests an identity-provider logout,
 * clears the active native session and records the logout time. Any failure other than coroutine
 * cancellation becomes a cancelled result.
 */
package jp.co.weltalin.yconnect.usecase.logout

import jp.co.weltalin.yconnect.infrastructure.idp.IdpLogoutGateway
import jp.co.weltalin.yconnect.infrastructure.nativesession.NativeSessionRepository
import jp.co.weltalin.yconnect.infrastructure.queryservice.AccountQueryServiceImpl
import jp.co.weltalin.yconnect.infrastructure.userinfo.UserInfoRepositoryWithDataManager
import jp.co.weltalin.yconnect.infrastructure.websession.WebSessionGatewayImpl
import kotlin.coroutines.cancellation.CancellationException
import unnamed.CaseInsensitiveId
import unnamed.DelegateHolder
import unnamed.GeoHash
import unnamed.LogoutOutcome
import unnamed.LogoutResult
import unnamed.Preferences
import unnamed.ServiceUrlResponse
import unnamed.ServiceUrlSuccess

class LogoutUseCase(
    private val delegateHolder: DelegateHolder,
    private val idpLogoutGateway: IdpLogoutGateway,
    private val webSessionGateway: WebSessionGatewayImpl,
    private val accountQueryService: AccountQueryServiceImpl,
    private val nativeSessionRepository: NativeSessionRepository,
    private val userInfoRepository: UserInfoRepositoryWithDataManager,
    private val preferences: Preferences,
    geoHash: GeoHash
) {
    // マルチログアウトに使用
    // 指定のアカウントのログアウト処理
    suspend operator fun invoke(account: CaseInsensitiveId): LogoutOutcome {
        // When the named account is active, the full web and native logout runs through the other
        // overload, which is called with a null session ID.
        val activeLoggedAccount = accountQueryService.getActiveAccount()
        if (activeLoggedAccount == account) {
            // アクティブなアカウントのログアウト
            return when (invoke(null)) {
                is ServiceUrlSuccess -> LogoutOutcome.Proceed
                is LogoutResult.Cancelled -> LogoutOutcome.Blocked
            }
        }

        val loggedAccounts = accountQueryService.getLoginAccounts()
        if (!loggedAccounts.contains(account)) {
            // ログイン中のアカウントに含まれない場合はログアウト済みとして扱う
            return LogoutOutcome.Proceed
        }

        // At this point the account is logged in but not active, so only its native data is
        // removed, and a failed session delete blocks the logout.
        return when (logoutNative(account)) {
            true -> LogoutOutcome.Proceed
            false -> LogoutOutcome.Blocked
        }
    }

    // 現在アクティブなアカウントのログアウト処理
    suspend operator fun invoke(sessionId: String?): LogoutResult {
        return try {
            val params = delegateHolder.getProperty()
            // This is read before the logout request, so the later check knows whether a web
            // session existed before the identity provider cleared it.
            val session = webSessionGateway.load() // 1. Webセッション有無（ログイン有無）

            when (val response = idpLogoutGateway.requestLogout(params, sessionId)) {
                is ServiceUrlResponse.Success -> ServiceUrlSuccess(response.serviceUrl.value).also {
                    // Nativeログアウトはセッション有無に関わらず実行する
                    val nativeLoggedOut = logoutActiveNativeIfNeeded()
                    // 2. Webセッション有無 または 4. アクティブNativeセッション有無
                    if (session != null || nativeLoggedOut) {
                        saveLastLogoutTime()
                    }
                }

                is ServiceUrlResponse.Failure -> {
                    // 3. Webセッション有無（ログアウト成功の判定）
                    if (webSessionGateway.load() != null) {
                        // If a web session survives a failed request, the logout did not take
                        // effect, and native data is left untouched.
                        LogoutResult.Cancelled
                    } else {
                        // If no web session remains, the failure counts as a completed logout,
                        // which redirects to a fixed fallback URL.
                        ServiceUrlSuccess("https://www.weltalin.co.jp/").also {
                            val nativeLoggedOut = logoutActiveNativeIfNeeded()
                            // 2. Webセッション有無 または 4. アクティブNativeセッション有無
                            if (session != null || nativeLoggedOut) {
                                saveLastLogoutTime()
                            }
                        }
                    }
                }
            }
        } catch (e: CancellationException) {
            // This is rethrown so that coroutine cancellation propagates instead of being reported
            // as a cancelled logout.
            throw e
        } catch (e: Throwable) {
            // This also catches the throw raised when native logout fails inside the also blocks,
            // so the result is Cancelled even after a successful identity-provider response.
            LogoutResult.Cancelled
        }
    }

    private suspend fun logoutActiveNativeIfNeeded(): Boolean {
        // With no active account, only a web session found earlier can trigger saving the logout
        // time.
        val activeAccount = accountQueryService.getActiveAccount() ?: return false
        if (!logoutNative(activeAccount)) {
            throw Throwable()
        }
        return true
    }

    private suspend fun logoutNative(account: CaseInsensitiveId): Boolean {
        // User info is deleted first, so it is gone whatever the session delete returns.
        userInfoRepository.delete(account)

        val response = nativeSessionRepository.delete(account)

        return response is ServiceUrlResponse.Success
    }

    private fun saveLastLogoutTime() {
        // The time is stored as epoch milliseconds. apply updates the in-memory preferences at
        // once and writes to disk asynchronously.
        val now = System.currentTimeMillis().toString()
        val editor = preferences.sharedPreferences.edit()
        editor.putString(KEY_LAST_LOGOUT_TIME, now)
        editor.apply()
    }

    companion object {
        private const val KEY_LAST_LOGOUT_TIME: String =
            "last_logout_time"
    }
}
