/*
 * When run, tries to show the privacy-policy agreement through the presenter's lazily built
 * PrivacyPolicyAgreementPresenter, but only while the activity is active and the user is logged
 * in.
 */
package jp.co.weltalin.android.weather.ui.detail

import androidx.lifecycle.lifecycleScope
import jp.co.weltalin.android.weather.feature.common.extension.isActive
import kotlinx.coroutines.launch

/**
 * 災害モジュールがない場合にアプリ内起動時のアプリ情報提示を表示する。
 */
internal class ShowAppealIfNoDisasterModuleAction(
    private val presenter: StartUpAppealPresenter,
    private val isLoggedIn: Boolean,
) : () -> Unit {
    override fun invoke() {
        if (!presenter.activity.isActive) {
            return
        }
        if (!isLoggedIn) {
            return
        }
        val privacyPolicyAgreementPresenter = presenter.privacyPolicyAgreementPresenter.value
        // tryToShow runs in the activity's lifecycleScope, so it is cancelled with the activity.
        presenter.activity.lifecycleScope.launch { privacyPolicyAgreementPresenter.tryToShow() }
    }
}
