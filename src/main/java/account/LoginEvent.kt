package account

import jp.co.weltalin.android.weather.core.app.account.LoginType

/**
 * A login that ended, with the URL to open after it, if any.
 */
data class LoginEvent(val success: Boolean, val loginType: LoginType, val redirectUrl: String?)
