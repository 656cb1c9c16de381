/*
 * Logout kinds, each paired with the string value it carries.
 */
package jp.co.weltalin.yconnect.sso

internal enum class LogoutTypeDetail(val value: String) {
    NORMAL("normal"),
    DELETE_ID("delete_id");

    companion object
}
