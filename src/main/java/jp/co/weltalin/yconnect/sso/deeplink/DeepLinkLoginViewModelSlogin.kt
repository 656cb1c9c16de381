/*
 * Runs an slogin request through useCase and emits DeepLinkLoginSuccess on eventFlow, or
 * DeepLinkLoginFailure if building, calling or unwrapping the result throws.
 */
package jp.co.weltalin.yconnect.sso.deeplink

import unnamed.DeepLinkLoginFailure
import unnamed.DeepLinkLoginSuccess
import unnamed.DeepLinkLoginViewModel

/**
 * sloginを実行し、その結果をイベントとして通知する
 */
internal suspend fun DeepLinkLoginViewModel.slogin(sloginData: String, nonce: String, acrValues: String, loginLevel: String) {
    runCatching {
        useCase(buildLoginRequest(sloginData, nonce, acrValues, loginLevel)).getOrThrow()
    }.onSuccess {
        eventFlow.emit(DeepLinkLoginSuccess)
    }.onFailure {
        eventFlow.emit(DeepLinkLoginFailure)
    }
}
