/*
 * Issues the web session cookie needed for account switching. slogin first requires the native
 * logged-in flag. It then asks the web session gateway for an existing cookie, and only when none
 * is found does it build a SloginRequest and run the use case. One object-wide mutex serializes
 * this check-then-request sequence across callers. Every outcome is reported to the tracker, and
 * every failure leaves as an IssueCookieException.
 */
package jp.co.weltalin.yconnect.sso

import androidx.annotation.VisibleForTesting
import jp.co.weltalin.yconnect.domain.usecase.SloginException
import jp.co.weltalin.yconnect.domain.usecase.SloginUseCase
import jp.co.weltalin.yconnect.infrastructure.websession.WebSessionGatewayImpl
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import unnamed.SloginRequest
import unnamed.SwitchAccountRequest
import unnamed.Tracker

object IssueCookieUtil {

    /**
     * Shared by every caller because the holder is a singleton object, so at most one slogin body
     * runs at a time.
     */
    private val mutex = Mutex()

    @VisibleForTesting
    fun createSwitchAccountRequest(switchAccountRequest: SwitchAccountRequest): SloginRequest {
        // Fields are checked in this order and the first null one decides the error, so a request
        // missing both idToken and clientId fails with INVALID_IDTOKEN_ERROR.
        val idToken = switchAccountRequest.idToken ?: throw IssueCookieException(
                IssueCookieError.INVALID_IDTOKEN_ERROR)
        val sNonce = switchAccountRequest.sNonce ?: throw IssueCookieException(
                IssueCookieError.INVALID_SNONCE_ERROR)
        val customUriScheme = switchAccountRequest.customUriScheme ?: throw IssueCookieException(
                IssueCookieError.INVALID_CUSTOM_URI_SCHEME_ERROR)
        val clientId = switchAccountRequest.clientId ?: throw IssueCookieException(
                IssueCookieError.INVALID_CLIENT_ID_ERROR)
        // displayMode and loginType are fixed here; only the four checked fields come from the
        // caller.
        return SloginRequest(idToken = idToken,
                sNonce = sNonce,
                displayMode = "suggest",
                clientId = clientId,
                loginType = SSOLoginTypeDetail.SWITCH_ACCOUNT,
                customUriScheme = customUriScheme)
    }

    suspend fun slogin(
            switchAccountRequest: SwitchAccountRequest,
            sloginUseCase: SloginUseCase,
            webSessionGatewayImpl: WebSessionGatewayImpl,
            tracker: Tracker
    ) {
        // Sent before acquiring the lock, so it is recorded even while another call still holds
        // the mutex.
        tracker.sendSwitchAccountEvent("issue", "cookie", "start", null)
        mutex.withLock {
            // Captures exceptions from the whole body, including the validation throws and the use
            // case failure rethrown by getOrThrow.
            val result = runCatching {
                if (!switchAccountRequest.loggedIn) {
                    // issueCookie呼び出し時にログインしていないとき
                    throw IssueCookieException(IssueCookieError.NATIVE_LOGGED_OUT_ERROR)
                }
                // cookieが有るか確認
                val cookieData = webSessionGatewayImpl.load()
                // An existing cookie counts as success and sends no request.
                if (cookieData == null) {
                    // cookieが無い場合のみ必要とする
                    val sloginRequest = createSwitchAccountRequest(switchAccountRequest)
                    sloginUseCase(sloginRequest).getOrThrow()
                }
            }
            result.getOrElse {
                tracker.sendSwitchAccountEvent("issue", "cookie", "failure", null)
                // Each failure becomes a single error code: IssueCookieException passes through
                // unchanged, NetworkError maps to NETWORK_ERROR, NeedReLoginError maps to
                // NEED_RELOGIN_ERROR, and anything else becomes SYSTEM_SERVER_ERROR.
                val cookieException = when (it) {
                    is IssueCookieException -> {
                        it
                    }
                    is SloginException.NetworkError -> {
                        IssueCookieException(error = IssueCookieError.NETWORK_ERROR)
                    }
                    is SloginException.ResponseUrlError.NeedReLoginError -> {
                        IssueCookieException(error = IssueCookieError.NEED_RELOGIN_ERROR)
                    }
                    else -> {
                        IssueCookieException(error = IssueCookieError.SYSTEM_SERVER_ERROR)
                    }
                }
                // Throwing inside withLock still releases the mutex, and it skips the success
                // event below.
                throw cookieException
            }
            tracker.sendSwitchAccountEvent("issue", "cookie", "success", null)
        }
    }
}
