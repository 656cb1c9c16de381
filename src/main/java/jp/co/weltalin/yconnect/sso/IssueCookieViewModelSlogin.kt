/*
 * Runs the cookie-issuing sign-in through IssueCookieUtil with the view model's use case, web
 * session gateway and SSO login manager, then posts a success event, or a failure event carrying
 * the thrown error.
 */
package jp.co.weltalin.yconnect.sso

import unnamed.IssueCookieViewModel
import unnamed.SwitchAccountEvent
import unnamed.SwitchAccountEventState
import unnamed.SwitchAccountRequest

/**
 * Cookie発行のエントリーポイント
 */
internal suspend fun IssueCookieViewModel.slogin(
    request: SwitchAccountRequest
) {
    runCatching {
        IssueCookieUtil.slogin(
            request,
            sloginUseCase,
            webSessionGateway,
            ssoLoginManager
        )
    }.onSuccess {
        events.postEvent(SwitchAccountEventState(SwitchAccountEvent.SuccessEvent()))
    }.onFailure {
        events.postEvent(SwitchAccountEventState(SwitchAccountEvent.FailureEvent(it)))
    }
}
