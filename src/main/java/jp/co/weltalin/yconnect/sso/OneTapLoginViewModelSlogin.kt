/*
 * Runs the slogin use case and reports the outcome: success sends SloginSuccess, a
 * NeedReLoginError failure navigates to finishActivity without sending an event, and any other
 * failure sends SloginFailure.
 */
package jp.co.weltalin.yconnect.sso

import jp.co.weltalin.yconnect.domain.usecase.SloginException
import unnamed.OneTapLoginViewModel
import unnamed.SloginFailure
import unnamed.SloginRequest
import unnamed.SloginSuccess

internal suspend fun OneTapLoginViewModel.slogin(params: SloginRequest) {

    val result = sloginUseCase(params)

    result.onSuccess {
        eventsSender.send(SloginSuccess)
    }.onFailure { error ->
        if (error is SloginException.ResponseUrlError.NeedReLoginError) {
            navigator.navigate(this::finishActivity)
        } else {
            eventsSender.send(SloginFailure)
        }
    }
}
