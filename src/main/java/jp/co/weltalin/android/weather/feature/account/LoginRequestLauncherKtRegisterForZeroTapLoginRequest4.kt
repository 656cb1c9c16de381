package jp.co.weltalin.android.weather.feature.account

/**
 * Stateless singleton, so one instance serves every registration.
 */
internal object LoginRequestLauncherKtRegisterForZeroTapLoginRequest4 : (Boolean) -> Unit {
    // Default callback: the result is ignored.
    override fun invoke(result: Boolean) {
    }
}
