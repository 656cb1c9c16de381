/*
 * Keeps the app's login flag and profile in sync with YJLoginManager and publishes them as
 * coroutine flows. Two replaying flows hold the latest login flag and AccountState, while two
 * non-replaying flows carry one-off login and logout events. initialize has to run first: it
 * configures the manager, starts a background initial load and registers a callback object whose
 * overrides write into those flows. Token and profile methods run SDK calls on the IO dispatcher,
 * turn ordinary exceptions into null, false or a fallback state, and a mutex keeps token refreshes
 * from overlapping.
 */
package jp.co.weltalin.android.weather.data.account

import idtoken.IdTokenParser
import account.AccountRepository
import account.AccountState
import account.LoginEvent
import android.app.Activity
import android.content.Context
import storage.SdkSettings
import java.util.concurrent.CancellationException
import jp.co.weltalin.android.weather.core.app.account.LoginType
import jp.co.weltalin.android.weather.core.app.account.RefreshTokenState
import jp.co.weltalin.yconnect.YJLoginManager
import jp.co.weltalin.yconnect.core.oauth2.RefreshTokenException
import jp.co.weltalin.yconnect.core.oidc.idtoken.IdTokenException
import jp.co.weltalin.yconnect.sso.LogoutTypeDetail
import jp.co.weltalin.yconnect.sso.SSOLoginTypeDetail
import jp.co.weltalin.yconnect.sso.d_2
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class AccountRepositoryImpl(
    private val context: Context,
) : AccountRepository {

    private val ioDispatcher = Dispatchers.IO
    /**
     * SupervisorJob keeps one failed launched job from cancelling the scope, so later callbacks
     * and reloads can still launch work.
     */
    private val scope = CoroutineScope(ioDispatcher + SupervisorJob())
    /**
     * Lazy, so getInstance is first called when a member first uses loginManager, normally inside
     * initialize.
     */
    private val loginManager by lazy { YJLoginManager.getInstance() }

    // region ログイン
    private val _loginEvent = MutableSharedFlow<LoginEvent>(
        replay = 0, 
        extraBufferCapacity = 1, 
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    override val loginEvent: MutableSharedFlow<LoginEvent>
        get() = _loginEvent

    private val _logoutEvent = MutableSharedFlow<Boolean>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    override val logoutEvent: MutableSharedFlow<Boolean>
        get() = _logoutEvent

    /**
     * With one replay slot and DROP_OLDEST, each tryEmit replaces the cached value; an empty
     * replayCache is used throughout as "not loaded yet".
     */
    private val _loggedIn = MutableSharedFlow<Boolean>(
        replay = 1,
        extraBufferCapacity = 0,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    /**
     * Collectors are not re-notified when the same flag is emitted again, e.g. true from a
     * callback after initialLoad already emitted true.
     */
    override val loggedIn: Flow<Boolean>
        get() = _loggedIn.distinctUntilChanged()

    override suspend fun awaitLoggedIn(): Boolean {
        // Suspends until some path emits a first value (initialLoad, a callback, isLoggedInReload
        // or reload), then returns the cached flag immediately on later calls.
        return _loggedIn.first()
    }

    override fun initialize(forceReload: Boolean) {
        loginManager.m(context)
        loginManager.y("openid", "profile")

        // Launched before the callback is registered and runs concurrently, so a callback may set
        // the flows first; initialLoad checks the replay caches for that case.
        initialLoad()

        loginManager.w(object : d_2() {
            override fun A(type: SSOLoginTypeDetail) {
                // Reports a failed login with no URL and leaves _loggedIn and the profile as they
                // are.
                _loginEvent.tryEmit(LoginEvent(false, toLoginType(type), null))
            }

            override fun C(url: String, type: SSOLoginTypeDetail) {
                _loggedIn.tryEmit(true)
                _loginEvent.tryEmit(LoginEvent(true, toLoginType(type), url))
                scope.launch {
                    // overwrite = true, so if fetching the profile fails the state becomes
                    // AccountState.Empty instead of keeping an earlier account's profile.
                    requestAndSaveUserInfo(overwrite = true)
                }
            }

            override fun d(type: LogoutTypeDetail) {
                // Only emits false on logoutEvent; login flag and profile are not changed here.
                _logoutEvent.tryEmit(false)
            }

            override fun k(type: SSOLoginTypeDetail) {
                _loggedIn.tryEmit(true)
                _loginEvent.tryEmit(LoginEvent(true, toLoginType(type), null))
                scope.launch {
                    requestAndSaveUserInfo(overwrite = true)
                }
            }

            override fun o(type: LogoutTypeDetail) {
                _loggedIn.tryEmit(false)
                _logoutEvent.tryEmit(true)
                // Clears all state together so collectors of loggedIn and userInfo agree after
                // this callback.
                _userInfo.tryEmit(AccountState.LoggedOut)
            }
        })
    }

    private fun initialLoad() {
        scope.launch {
            // Null here means either the 10 second timeout ran out or the call threw; both take
            // the fallback branch.
            val isLoggedIn = withTimeoutOrNull(10.seconds) {
                runCatchingExceptCancellation { YJLoginManager.n(context) }.getOrNull()
            }
            if (isLoggedIn == null) {
                // Falls back to logged out only if nothing else has emitted meanwhile, so a value
                // set by a callback during the wait is not overwritten.
                if (_loggedIn.replayCache.isEmpty()) {
                    _loggedIn.tryEmit(false)
                    _userInfo.tryEmit(AccountState.LoggedOut)
                }
                return@launch
            }

            _loggedIn.tryEmit(isLoggedIn)
            // A profile already emitted, e.g. by a login callback, is newer than anything this
            // initial load would produce, so it is kept.
            if (_userInfo.replayCache.isNotEmpty()) {
                return@launch
            }

            if (isLoggedIn) {
                val userInfo = runCatchingExceptCancellation { YJLoginManager.p(context) }.getOrNull()
                if (userInfo != null) {
                    _userInfo.tryEmit(
                        AccountState(
                            loggedIn = true,
                            name = userInfo.c(),
                            loginId = userInfo.b(),
                            icon = userInfo.a(),
                        )
                    )
                } else {
                    // When p gives nothing, this fetches via t, and emits AccountState.Empty if
                    // that also fails.
                    requestAndSaveUserInfo(overwrite = true)
                }
            } else {
                _userInfo.tryEmit(AccountState.LoggedOut)
            }
        }
    }

    override suspend fun isLoggedInReload(): Boolean {
        val result = withContext(ioDispatcher) {
            // A failing call returns false without touching any flow.
            val result = runCatchingExceptCancellation { YJLoginManager.n(context) }.getOrNull() ?: return@withContext false
            // Flows change only when the result differs from the cache; an empty cache gives null,
            // which never equals the result, so the first call always emits.
            if (_loggedIn.replayCache.firstOrNull() != result) {
                _loggedIn.tryEmit(result)
                if (result) {
                    requestAndSaveUserInfo(overwrite = true)
                } else {
                    _userInfo.tryEmit(AccountState.LoggedOut)
                }
            }
            return@withContext result
        }

        return result
    }

    override fun isLogin(): Boolean {
        // Non-suspending; false until any path has emitted a login flag.
        return _loggedIn.replayCache.firstOrNull() ?: false
    }

    override suspend fun logout() {
        // The flows are not changed here; they change only when the registered callbacks fire.
        withContext(ioDispatcher) { loginManager.logout(context) }
    }

    override fun checkLoginAsync(): Boolean {
        return if (_loggedIn.replayCache.isEmpty()) {
            // Nothing is cached yet, so n is called directly on the calling thread; its result is
            // returned but not emitted.
            runCatchingExceptCancellation { YJLoginManager.n(context) }.getOrNull() ?: false
        } else {
            isLogin()
        }
    }
    // endregion

    // region トークン

    override suspend fun loadAccessTokenIfNotExpired(): String? {
        return withContext(ioDispatcher) {
            // If the expiry check fails it counts as not expired, so the stored token is returned.
            if (loadAccessTokenIsExpired()) null else loadAccessToken()
        }
    }

    override suspend fun loadAccessToken(): String? {
        return withContext(ioDispatcher) {
            runCatchingExceptCancellation {
                SdkSettings.current().tokenInfo(context.applicationContext)?.accessToken
            }.getOrNull()
        }
    }

    override suspend fun loadGuid(): String? {
        return withContext(ioDispatcher) {
            runCatchingExceptCancellation {
                // The value read is parsed as an ID token and only its subject is returned; a
                // parse failure or any other exception gives null.
                val idToken = SdkSettings.current().guid(context.applicationContext)
                if (idToken != null) {
                    try {
                        IdTokenParser(idToken).subject
                    } catch (e: IdTokenException) {
                        null
                    }
                } else {
                    null
                }
            }.getOrNull()
        }
    }
    
    override suspend fun loadAccessTokenIsExpired(): Boolean {
        return withContext(ioDispatcher) {
            // A failed expiry check is treated as not expired.
            runCatchingExceptCancellation { loginManager.isAccessTokenExpired(context) }.getOrNull() ?: false
        }
    }

    // リフレッシュが同時に走らないようにする
    private val mutex = Mutex()

    override suspend fun refreshAccessTokenIfNeed(): RefreshTokenState {
        return withContext(ioDispatcher) {
            // A caller that waited on the lock re-checks expiry, so after another caller's
            // successful refresh it normally gets NOT_EXPIRED instead of refreshing again.
            mutex.withLock {
                try {
                    if (!loadAccessTokenIsExpired()) {
                        RefreshTokenState.NOT_EXPIRED
                    } else {
                        // その他の例外はエラーにしない
                        runCatchingExceptCancellation { loginManager.r(context) }
                            .onFailure { if (it is RefreshTokenException) throw it }
                        RefreshTokenState.REFRESHED
                    }
                } catch (e: RefreshTokenException) {
                    // needsLogin() picks NEED_REISSUE; any other RefreshTokenException is reported
                    // as EXPIRED.
                    if (e.needsLogin()) RefreshTokenState.NEED_REISSUE else RefreshTokenState.EXPIRED
                }
            }
        }
    }
    // endregion

    // region プロフィール

    private val _userInfo = MutableSharedFlow<AccountState>(
        replay = 1,
        extraBufferCapacity = 0,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    /**
     * An empty replay cache means no profile state has been decided yet; userInfo() then returns
     * null.
     */
    override val userInfo: Flow<AccountState>
        get() = _userInfo.distinctUntilChanged()
    
    override fun userInfo(): AccountState? {
        return _userInfo.replayCache.firstOrNull()
    }

    /**
     * @param overwrite 取得できなかった場合も空の状態で上書きするか
     */
    private suspend fun requestAndSaveUserInfo(overwrite: Boolean) {
        withContext(ioDispatcher) {
            val latest = runCatchingExceptCancellation { YJLoginManager.t(context) }.getOrNull()
            // Example: reload while already logged in passes overwrite = false, so a failed fetch
            // keeps the current profile; after a login change it passes true and the state becomes
            // Empty.
            if (!overwrite && latest == null) {
                return@withContext
            }
            
            _userInfo.tryEmit(
                latest?.run {
                    AccountState(
                        loggedIn = true,
                        name = c(),
                        loginId = b(),
                        icon = a(),
                    )
                } ?: AccountState.Empty
            )
            
            if (latest != null) {
                // Launched separately so this method returns without waiting for v; its failures
                // are discarded.
                scope.launch {
                    runCatchingExceptCancellation { YJLoginManager.v(context, latest) }
                }
            }
        }
    }

    override fun reload() {
        scope.launch {
            // A failing call leaves both flows unchanged.
            val result = runCatchingExceptCancellation { YJLoginManager.n(context) }.getOrNull() ?: return@launch

            // Computed before tryEmit, because afterwards the cache would always equal result.
            val changeLoginState = _loggedIn.replayCache.firstOrNull() != result
            _loggedIn.tryEmit(result)
            if (result) {
                // 更新
                requestAndSaveUserInfo(overwrite = changeLoginState)
            } else {
                // 空
                _userInfo.tryEmit(AccountState.LoggedOut)
            } 
        }
    }

    override fun login(activity: Activity) {
        // Passes the activity together with REQUEST_LOGIN to loginManager.a.
        loginManager.a(activity, REQUEST_LOGIN)
    }
    // endregion

    private companion object {
        const val REQUEST_LOGIN = 100
    }
}

/**
 * CancellationException は再送出し、それ以外の Exception のみ失敗として扱う
 */
private inline fun <T> runCatchingExceptCancellation(block: () -> T): Result<T> {
    return try {
        Result.success(block())
    } catch (e: CancellationException) {
        // Rethrowing lets coroutine cancellation, including withTimeoutOrNull's timeout, end the
        // coroutine rather than become a failed Result; only Exception subclasses are caught, so
        // Errors also propagate.
        throw e
    } catch (e: Exception) {
        Result.failure(e)
    }
}

private fun AccountRepositoryImpl.toLoginType(type: SSOLoginTypeDetail): LoginType {
    // Each listed SDK constant maps to the LoginType of the same name.
    return when (type) {
        SSOLoginTypeDetail.ZERO_TAP_LOGIN -> LoginType.ZERO_TAP_LOGIN
        SSOLoginTypeDetail.REQUEST_LOGIN -> LoginType.REQUEST_LOGIN
        SSOLoginTypeDetail.PROMOTION_LOGIN -> LoginType.PROMOTION_LOGIN
        SSOLoginTypeDetail.DEEP_LINK_LOGIN -> LoginType.DEEP_LINK_LOGIN
        SSOLoginTypeDetail.REFRESH_TOKEN_LOGIN -> LoginType.REFRESH_TOKEN_LOGIN
        SSOLoginTypeDetail.CHROME_ZERO_TAP_LOGIN -> LoginType.CHROME_ZERO_TAP_LOGIN
        SSOLoginTypeDetail.YCONNECT_LOGIN -> LoginType.YCONNECT_LOGIN
        SSOLoginTypeDetail.LOGIN_ANOTHER_ACCOUNT -> LoginType.LOGIN_ANOTHER_ACCOUNT
        SSOLoginTypeDetail.BROWSER_LOGIN_SYNC -> LoginType.BROWSER_LOGIN_SYNC
        SSOLoginTypeDetail.SWITCH_ACCOUNT -> LoginType.SWITCH_ACCOUNT
        else -> LoginType.UNKNOWN
    }
}
