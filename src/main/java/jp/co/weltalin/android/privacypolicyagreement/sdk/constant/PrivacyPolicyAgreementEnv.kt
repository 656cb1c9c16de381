package jp.co.weltalin.android.privacypolicyagreement.sdk.constant

/** The agreement server that the SDK talks to. */
class PrivacyPolicyAgreementEnv(val baseUrl: String) {
    companion object {
        val PRODUCTION = PrivacyPolicyAgreementEnv("https://ppa.weltalin.co.jp/")
    }
}
