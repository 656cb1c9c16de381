/*
 * Wraps YJLoginManager and ConfigStore to check tokens, refresh user info on a schedule and
 * publish login and user-info state through replayed shared flows. periodicRefresh gates on
 * shouldRefresh twice around a random delay, then under refreshMutex refreshes the token and calls
 * fetchUserInfo. fetchUserInfo logs an analytics event, loads user info on the IO dispatcher, may
 * update userInfoState, and reports the outcome to a MultiRoleHolder. isLoggedIn and shouldRefresh
 * read only the latest replayed values, so nothing refreshes until loginState and userInfoState
 * have each emitted once.
 */
package unnamed

import android.content.Context
import jp.co.weltalin.yconnect.YJLoginManager
import jp.co.weltalin.yconnect.core.oidc.UserInfoObject
import jp.co.weltalin.yconnect.sso.SSOLoginTypeDetail
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.datetime.Clock
import kotlin.random.Random
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

class LoginSessionManager(
    private val context: Context,
    private val apiClient: ConfigStore,
    private val session: MultiRoleWrapper,
) {
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    val scope: CoroutineScope = MainScope()

    private val loginManagerLazy: Lazy<YJLoginManager> = lazy { YJLoginManager.getInstance() }

    val loginEvents = MutableSharedFlow<Unit>(replay = 1, extraBufferCapacity = 1)
    val refreshEvents = MutableSharedFlow<Unit>(replay = 1, extraBufferCapacity = 1)
    /**
     * With replay 1 and DROP_OLDEST, tryEmit always succeeds and only the newest value is kept.
     */
    val loginState = MutableSharedFlow<Boolean>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val userInfoState = MutableSharedFlow<UserInfoState>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    var refreshJob: Job = Job()
    /**
     * Starts already completed, so the isActive check in shouldRefresh does not block a refresh
     * until a running job is assigned.
     */
    var userInfoJob: Job = Job().apply { complete() }

    private val refreshMutex = Mutex()
    val userInfoMutex = Mutex()

    val loginManager: YJLoginManager
        get() = loginManagerLazy.value

    /**
     * Reads false until loginState has emitted.
     */
    val isLoggedIn: Boolean
        get() = loginState.replayCache.lastOrNull() ?: false

    /**
     * The first read runs on the IO dispatcher and the second on the caller's dispatcher. A null
     * second read gives ERROR, equal reads give NOT_EXPIRED and differing reads give REFRESHED.
     */
    suspend fun checkTokenStatus(): TokenStatus {
        val before = withContext(ioDispatcher) {
            loginManager.s(context)
        }
        val after = loginManager.s(context)
        if (after == null) return TokenStatus.ERROR
        return if (before == after) TokenStatus.NOT_EXPIRED else TokenStatus.REFRESHED
    }

    suspend fun fetchAccessToken(): String? = withContext(ioDispatcher) {
        loginManager.s(context)
    }

    /**
     * Returns the time elapsed since the config's updatedAt, not the time remaining. For example,
     * if updatedAt was 10 minutes ago, the result is 10 minutes.
     */
    suspend fun getTokenExpiry(): Duration {
        val config = apiClient.refreshConfig()
        return Clock.System.now() - config.updatedAt
    }

    suspend fun notifyResult(
        success: Boolean,
        error: Throwable?,
        loggedIn: Boolean?,
        callback: MultiRoleHolder,
    ) {
        val expiry = getTokenExpiry()
        callback.report(expiry, success, error, loggedIn)
    }

    suspend fun periodicRefresh() {
        if (!shouldRefresh()) return
        // Waits a random time under one minute, then checks again before refreshing.
        delay(Random.nextLong(0L, 60000L).milliseconds)
        if (!shouldRefresh()) return
        refreshMutex.withLock {
            apiClient.refreshToken()
            fetchUserInfo(includePremium = false, forceRefresh = false, policy = RefreshTrigger.REFRESH_IF_EXPIRED)
        }
    }

    /**
     * The checks run in order, and the first one that decides returns: logged out, a user-info job
     * still active, or no state yet all give false.
     */
    suspend fun shouldRefresh(): Boolean {
        if (!isLoggedIn) return false
        if (userInfoJob.isActive) return false

        val state = userInfoState.replayCache.lastOrNull() ?: return false
        // Loaded state with neither email nor name forces a refresh without consulting the config.
        if (state.loaded && state.email == null && state.name == null) return true

        val config = apiClient.refreshConfig()
        val now = Clock.System.now()
        // For example, with updatedAt at 100 s, lifetime 60 s and now at 170 s, 170 ≥ 160, so the
        // result is true. At 150 s the result is false.
        if (config.updatedAt <= now) {
            return now >= config.updatedAt + config.lifetime
        }
        // An updatedAt later than now resets the config and skips this refresh.
        apiClient.resetConfig()
        return false
    }

    fun updateUserInfoState(obj: UserInfoObject?, success: Boolean) {
        val current = userInfoState.replayCache.lastOrNull()
        // The count grows by one only when success is true. A previous count of 2 with success
        // true gives 3.
        val retries = (current?.retryCount ?: 0) + if (success) 1 else 0
        val state = if (obj == null) {
            UserInfoState(true, null, null, retries, true)
        } else {
            val email = obj.c()
            val name = obj.b()
            val birthday = obj.a()
            // isAdult is true only when the string parses as a number whose integer part is 0. A
            // non-numeric string yields null and therefore false. A null obj always gives true.
            val ageInt = birthday.toDoubleOrNull()?.toInt()
            val isAdult = ageInt == 0
            UserInfoState(true, email, name, retries, isAdult)
        }
        userInfoState.tryEmit(state)
    }

    suspend fun fetchUserInfo(
        includePremium: Boolean,
        forceRefresh: Boolean,
        policy: RefreshTrigger,
    ) {
        // The current user is looked up only for REFRESH_IF_EXPIRED, and any exception from the
        // check becomes null.
        val currentUser = if (policy == RefreshTrigger.REFRESH_IF_EXPIRED) {
            runCatching { (session.loginChecker as ActivityFinder).check() }.getOrNull()
        } else null

        val callback = MultiRoleHolder(
            session,
            policy,
            currentUser,
        )

        (session.analytics as Analytics).logEvent(
            "userinfo_request",
            mapOf("trigger" to policy.label),
        )

        val result = requestUserInfo()
        val userInfo = result.getOrNull()
        if (userInfo != null) {
            saveUserInfo(userInfo)
            apiClient.markUserInfoUpdated()
        }
        // A failed fetch with includePremium false leaves userInfoState untouched. With
        // includePremium true, a failure stores a loaded but empty state, which makes the next
        // shouldRefresh return true.
        if (includePremium || userInfo != null) {
            updateUserInfoState(userInfo, forceRefresh)
        }
        val state = userInfoState.replayCache.lastOrNull()
        // The loggedIn argument is true for loaded-but-empty state and null when no state exists.
        notifyResult(
            userInfo != null,
            result.exceptionOrNull(),
            state?.let { it.loaded && it.email == null && it.name == null },
            callback,
        )
    }

    suspend fun requestUserInfo(): Result<UserInfoObject> = withContext(ioDispatcher) {
        runCatching { apiClient.loadUserInfo() }
    }

    suspend fun saveUserInfo(obj: UserInfoObject): Result<UserInfoObject> = withContext(ioDispatcher) {
        runCatching { obj }
    }

    companion object {
        /**
         * Maps by ordinal rather than by constant, so the mapping depends on the declaration order
         * of SSOLoginTypeDetail. Ordinals outside 0 to 11 throw NoWhenBranchMatchedException.
         */
        @JvmStatic
        fun toLoginType(detail: SSOLoginTypeDetail): LoginType = when (detail.ordinal) {
            0 -> LoginType.ZERO_TAP_LOGIN
            1 -> LoginType.REQUEST_LOGIN
            2 -> LoginType.PROMOTION_LOGIN
            3 -> LoginType.DEEP_LINK_LOGIN
            4 -> LoginType.REFRESH_TOKEN_LOGIN
            5 -> LoginType.CHROME_ZERO_TAP_LOGIN
            6 -> LoginType.YCONNECT_LOGIN
            7 -> LoginType.LOGIN_ANOTHER_ACCOUNT
            8 -> LoginType.BROWSER_LOGIN_SYNC
            9 -> LoginType.SWITCH_ACCOUNT
            10 -> LoginType.DELETE_ID
            11 -> LoginType.SIGNUP
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
