package account

import android.app.Activity
import jp.co.weltalin.android.weather.core.app.account.RefreshTokenState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The signed-in account: login state, tokens and profile.
 */
interface AccountRepository {
    val loginEvent: MutableSharedFlow<LoginEvent>
    val logoutEvent: MutableSharedFlow<Boolean>
    val loggedIn: Flow<Boolean>
    val userInfo: Flow<AccountState>

    /** The account as it changes (the main screen's name for [userInfo]). */
    fun accountStateFlow(): Flow<AccountState> = userInfo
    suspend fun awaitLoggedIn(): Boolean
    fun initialize(forceReload: Boolean)
    suspend fun isLoggedInReload(): Boolean
    fun isLogin(): Boolean
    fun checkLoginAsync(): Boolean
    suspend fun loadAccessTokenIfNotExpired(): String?
    suspend fun loadAccessToken(): String?
    suspend fun loadGuid(): String?
    suspend fun loadAccessTokenIsExpired(): Boolean
    suspend fun refreshAccessTokenIfNeed(): RefreshTokenState
    fun userInfo(): AccountState?
    fun reload()

    /** Starts the login that the user asked for from [activity]. */
    fun login(activity: Activity)

    /** Logs the user out. */
    suspend fun logout()
}
