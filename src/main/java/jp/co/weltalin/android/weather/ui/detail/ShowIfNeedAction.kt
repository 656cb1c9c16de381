/*
 * Passes every login-state value from the account repository to selectAndShowStartUpAppeal,
 * collected through collectWhileStarted with the activity, so the appeal choice reruns whenever
 * that state emits.
 */
package jp.co.weltalin.android.weather.ui.detail

import jp.co.weltalin.android.weather.feature.common.extension.collectWhileStarted

/**
 * アプリ内の起動中およびアプリ起動時のアプリ情報提示を表示するか判定して表示を試みる。
 */
internal class ShowIfNeedAction(private val presenter: StartUpAppealPresenter) : () -> Unit {
    override fun invoke() {
        presenter.accountRepository.loggedIn.collectWhileStarted(presenter.activity) { isLoggedIn ->
            presenter.selectAndShowStartUpAppeal(isLoggedIn)
        }
    }
}
