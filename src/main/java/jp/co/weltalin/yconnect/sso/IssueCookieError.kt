/*
 * Lists the failure kinds of cookie issuing, each with the fixed message text that
 * IssueCookieException passes on to Exception.
 */
package jp.co.weltalin.yconnect.sso

internal enum class IssueCookieError(val message: String) {
    NETWORK_ERROR("network error"),
    NEED_RELOGIN_ERROR("need relogin error"),
    SYSTEM_SERVER_ERROR("system server error"),
    NATIVE_LOGGED_OUT_ERROR("native logged out error"),
    INVALID_IDTOKEN_ERROR("idtoken is null"),
    INVALID_SNONCE_ERROR("snonce is null"),
    INVALID_CUSTOM_URI_SCHEME_ERROR("custom uri scheme is null"),
    INVALID_CLIENT_ID_ERROR("client id is null"),
}
