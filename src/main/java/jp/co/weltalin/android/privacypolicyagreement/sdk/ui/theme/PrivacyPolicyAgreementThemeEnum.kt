package jp.co.weltalin.android.privacypolicyagreement.sdk.ui.theme

/** The modal's theme: the system's, or light or dark whatever the system says. */
enum class PrivacyPolicyAgreementThemeEnum {
    SYSTEM,
    LIGHT,
    DARK,
}
