/*
 * Lists the causes an account switch can report, each with a short English message; the switch
 * flow wraps one in SwitchAccountException.
 */
package jp.co.weltalin.yconnect.sso

enum class SwitchAccountError(val message: String) {
    NETWORK_ERROR("network error"),
    NEED_RELOGIN_ERROR("need relogin error"),
    SYSTEM_SERVER_ERROR("system server error"),
    INVALID_YID_ERROR("yid is null"),
    INVALID_IDTOKEN_ERROR("idtoken is null"),
    INVALID_SNONCE_ERROR("snonce is null"),
    INVALID_CUSTOM_URI_SCHEME_ERROR("custom uri scheme is null"),
    INVALID_CLIENT_ID_ERROR("client id is null"),
    IO_ERROR("io error")
}
