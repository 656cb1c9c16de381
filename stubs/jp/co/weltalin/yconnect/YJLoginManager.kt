// Stand-in for the sign-in SDK's facade (YJLoginManager): the sign-in service is not rebuilt here.
// It starts logged out; a login that the app asks for (a) opens the login screen stand-in
// (standin.LoginStandInActivity), whose button completes it; a logout (logout) ends it; both are
// told to the listener that the app set (w). Only the members the app calls.
package jp.co.weltalin.yconnect

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import jp.co.weltalin.yconnect.core.oidc.UserInfoObject
import jp.co.weltalin.yconnect.sso.LogoutTypeDetail
import jp.co.weltalin.yconnect.sso.SSOLoginTypeDetail
import jp.co.weltalin.yconnect.sso.d_2
import jp.co.weltalin.yconnect.standin.LoginStandInActivity

class YJLoginManager private constructor() {

    private var listener: d_2? = null
    private var scopes: List<String> = emptyList()
    private var fromWebView = false

    /** Initialises with the app's context. */
    fun m(context: Context) {}

    /** Sets the scopes asked for at login. */
    fun y(vararg scope: String) { scopes = scope.toList() }

    /** Sets the listener of login and logout. */
    fun w(l: d_2?) { listener = l }

    /** Opens the login screen, as the user asked from [activity]; its result comes back with [requestCode]. */
    fun a(activity: Activity, requestCode: Int) {
        activity.startActivityForResult(Intent(activity, LoginStandInActivity::class.java), requestCode)
    }

    /** The login screen's login: the user is logged in. */
    internal fun completeLogin(context: Context) {
        prefs(context).edit().putBoolean(KEY, true).apply()
        listener?.k(SSOLoginTypeDetail.REQUEST_LOGIN)
    }

    /** The login screen was left without a login. */
    internal fun failLogin() {
        listener?.A(SSOLoginTypeDetail.REQUEST_LOGIN)
    }

    /** Logs out. */
    fun logout(context: Context) {
        prefs(context).edit().putBoolean(KEY, false).apply()
        listener?.o(LogoutTypeDetail.NORMAL)
    }

    fun b(fromWebView: Boolean) { this.fromWebView = fromWebView }
    fun e(): Boolean = fromWebView
    fun i(): Boolean = false

    /** The client id. */
    fun f(): String = "weather-standin"

    fun isAccessTokenExpired(context: Context): Boolean = false

    /** Refreshes the access token: nothing to refresh here. */
    fun r(context: Context) {}

    /** The access token, or null when logged out. */
    fun s(context: Context): String? = q(context)

    fun getAccessToken(context: Context): String? = q(context)

    /** The user info that the access token gives. */
    fun u(accessToken: String): UserInfoObject = UserInfoObject("user", "user", "")

    companion object a {
        private const val KEY = "logged_in"
        private val single by lazy { YJLoginManager() }

        private fun prefs(context: Context) =
            context.applicationContext.getSharedPreferences("yconnect_standin", Context.MODE_PRIVATE)

        fun b(): YJLoginManager = single

        @JvmStatic fun getInstance(): YJLoginManager = single

        /** Whether a user is logged in. */
        @JvmStatic fun n(context: Context): Boolean = prefs(context).getBoolean(KEY, false)

        @JvmStatic fun isLoggedIn(context: Context): Boolean = n(context)

        /** The access token, or null when logged out. */
        @JvmStatic fun q(context: Context): String? = if (n(context)) "standin-access-token" else null

        /** The cached user info, or null when logged out. */
        @JvmStatic fun p(context: Context): UserInfoObject? = if (n(context)) UserInfoObject("user", "user", "") else null

        /** Fetches the user info. */
        @JvmStatic fun t(context: Context): UserInfoObject? = p(context)

        /** Saves the user info. */
        @JvmStatic fun v(context: Context, info: UserInfoObject) {}

        /** Runs the SDK's start-up check; true when a user is logged in. */
        @JvmStatic fun c(application: Application): Boolean = n(application)

        /** The intent that a login URL opens, or null when the URL is no login URL. */
        @JvmStatic fun createIntentForUrl(activity: Activity, url: String): Intent? = null
    }
}
