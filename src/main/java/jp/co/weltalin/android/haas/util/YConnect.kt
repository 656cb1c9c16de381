/*
 * Helpers around the login manager that give the rest of the SDK an access token, the user's GUID
 * and login checks. Each returns null or false instead of throwing on the errors it handles.
 */
package jp.co.weltalin.android.haas.util

import android.content.Context

import login.SdkSettings

import jp.co.weltalin.android.haas.HaasJobScheduler
import jp.co.weltalin.yconnect.YJLoginManager
import jp.co.weltalin.yconnect.core.api.ApiClientException
import jp.co.weltalin.yconnect.core.oauth2.RefreshTokenException

/**
 * When the token is expired, a refresh failure that needs login calls cancelInternal on the job
 * scheduler and yields null. Any other refresh failure falls through, and the stored token is
 * returned anyway.
 */
internal fun getAccessToken(context: Context): String? {
    val ylm = YJLoginManager.getInstance()
    if (ylm.isAccessTokenExpired(context)) {
        try {
            ylm.r(context)
        } catch (e: RefreshTokenException) {
            if (e.needsLogin()) {
                HaasJobScheduler.getInstance(context).cancelInternal()
                return null
            }
        }
    }

    val token = SdkSettings.getInstance().loadAccessToken(context.applicationContext)

    // Null when no token has been saved.
    return token?.accessToken
}

internal fun getGuid(context: Context): String? {
    val at = getAccessToken(context)
    // A missing token and an ApiClientException from the lookup both give null, so callers cannot
    // tell the two apart.
    return if (null != at) {
        try {
            YJLoginManager.getInstance().u(at).c()
        } catch (e: ApiClientException) {
            null
        }
    } else {
        null
    }
}

internal fun isLoggedIn(context: Context): Boolean {
    // Any exception counts as not logged in.
    return try {
        YJLoginManager.n(context)
    } catch (e: Exception) {
        false
    }
}

/*
 * Method that check whether refresh-token is expired or not
 * Return 'true', if refresh-token is expired
 */
internal fun isRefreshTokenExpired(context: Context): Boolean {
    // Repeats the expiry check of getAccessToken but only reports the result. It does not cancel
    // scheduled jobs, and a refresh error that does not need login returns false.
    val ylm = YJLoginManager.getInstance()
    if (ylm.isAccessTokenExpired(context)) {
        try {
            ylm.r(context)
        } catch (e: RefreshTokenException) {
            if (e.needsLogin()) {
                return true
            }
        }
    }
    return false
}
