/*
 * Provides a no-argument callback that, each time it is invoked, assigns c_2.a_2.a to
 * PrivacyPolicyAgreement.e.
 */
package jp.co.weltalin.android.weather.ui.detail

import jp.co.weltalin.android.privacypolicyagreement.sdk.PrivacyPolicyAgreement
import jp.co.weltalin.android.privacypolicyagreement.sdk.c_2

/**
 * PrivacyPolicyAgreement の設定を行うコールバックインスタンス。
 */
internal object PrivacyPolicyAgreementSetUpCallback : () -> Unit {
    override fun invoke() {
        PrivacyPolicyAgreement.e = c_2.a_2.a
    }
}
