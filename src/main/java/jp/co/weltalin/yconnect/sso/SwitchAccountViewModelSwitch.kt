/*
 * Makes the stored session for a yid the active one. It sends a loading state, runs the login use
 * case with that session's access token, saves the session as active, and sends success or failure
 * to handleEvents, tracking each outcome in analytics. Errors from any stage reach one failure
 * branch that maps them to a SwitchAccountError.
 */
package jp.co.weltalin.yconnect.sso

import jp.co.weltalin.yconnect.domain.usecase.SloginException
import unnamed.CaseInsensitiveId
import unnamed.FailureHandle
import unnamed.FailureResult
import unnamed.HandleState
import unnamed.LoadingHandle
import unnamed.SuccessHandle
import unnamed.SuccessResult
import unnamed.SwitchAccountViewModel

internal suspend fun SwitchAccountViewModel.switch(
    yid: String,
    idToken: String,
    snonce: String,
    customUriScheme: String,
) {
    handleEvents.send(HandleState(LoadingHandle()))
    // The lookup ignores letter case and may find nothing, in which case a null access token goes
    // into the request.
    val existSession = nativeSessionRepository.find(CaseInsensitiveId(yid)).value
    runCatching {
        val accessToken = existSession?.tokens?.accessToken
        val params =
            createSwitchAccountRequest(accessToken, idToken, snonce, customUriScheme)
        loginUseCase(params).getOrThrow()
    }.mapCatching {
        // With no stored session this throws NullPointerException, which mapCatching turns into a
        // failure mapped to SYSTEM_SERVER_ERROR.
        existSession!!
    }.onSuccess { session ->
        when (val repositoryRst = nativeSessionRepository.saveAsActive(session)) {
            is SuccessResult -> {
                analytics.track("switch_account", "", "success", null)
                handleEvents.send(HandleState(SuccessHandle()))
            }
            is FailureResult -> {
                // A failed save is handled here as IO_ERROR and never reaches the failure branch
                // below.
                val exception = SwitchAccountException(SwitchAccountError.IO_ERROR)
                analytics.track("switch_account", "", "failure", null)
                handleEvents.send(HandleState(FailureHandle(exception)))
            }
        }
    }.onFailure { throwable ->
        val ex = when (throwable) {
            is SwitchAccountException -> throwable
            is SloginException.ResponseUrlError.NeedReLoginError -> SwitchAccountException(SwitchAccountError.NEED_RELOGIN_ERROR)
            is SloginException.NetworkError -> SwitchAccountException(SwitchAccountError.NETWORK_ERROR)
            else -> SwitchAccountException(SwitchAccountError.SYSTEM_SERVER_ERROR)
        }
        analytics.track("switch_account", "", "failure", null)
        handleEvents.send(HandleState(FailureHandle(ex)))
    }
}
