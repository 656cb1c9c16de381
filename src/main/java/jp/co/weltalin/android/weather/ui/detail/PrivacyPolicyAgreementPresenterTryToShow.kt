/*
 * Loads a GUID and access token, then passes both to the agreement SDK.
 */
package jp.co.weltalin.android.weather.ui.detail

import jp.co.weltalin.android.privacypolicyagreement.sdk.PrivacyPolicyAgreement

/**
 * アカウント情報を取得できた場合に、
 * プライバシーポリシー同意モーダルの表示を試みる。
 */
suspend fun PrivacyPolicyAgreementPresenter.tryToShow() {
    val startPageId = accountRepository.loadGuid() ?: return
    // Runs only after a GUID is found; a null from either load ends the call silently.
    val ageAgreementToken = accountRepository.loadAccessToken() ?: return
    PrivacyPolicyAgreement.fetchAndDisplayIfNeeded(startPageId, ageAgreementToken)
}
