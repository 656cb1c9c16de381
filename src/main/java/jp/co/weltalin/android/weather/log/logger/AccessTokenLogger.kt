package jp.co.weltalin.android.weather.log.logger

import android.content.Context
import jp.co.weltalin.android.customlog.CustomLogger
import jp.co.weltalin.yconnect.YJLoginManager

/** Hands the logging SDK the signed-in user's access token for its logs. */
class AccessTokenLogger(private val context: Context) {
    /**
     * A valid token is set; an expired one or none is unset, so the SDK reads the stored token
     * itself when it sends (a refreshed one after the refresh that follows).
     */
    fun send() {
        val token = YJLoginManager.q(context)?.takeUnless { YJLoginManager.getInstance().isAccessTokenExpired(context) }
        if (token != null) {
            CustomLogger.getInstance().setAccessToken(token)
        } else {
            CustomLogger.getInstance().unsetAccessToken()
        }
    }
}
