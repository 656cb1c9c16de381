/*
 * Chooses what a WebView loads after an account state change: the state's redirect URL first, else
 * doneUrl for REQUEST_LOGIN when doneUrl is non-empty, else a reload of the current page.
 */
package jp.co.weltalin.android.weather.ui.webview

import account.AccountState
import android.webkit.WebView
import jp.co.weltalin.android.weather.core.app.account.LoginType

internal fun WebView.loadForAccountState(doneUrl: String, state: AccountState) {
    val redirectUrl = state.redirectUrl
    if (!redirectUrl.isNullOrEmpty()) {
        loadUrl(redirectUrl)
    } else if (state.loginType == LoginType.REQUEST_LOGIN && doneUrl.isNotEmpty()) {
        loadUrl(doneUrl)
    } else {
        reload()
    }
}
