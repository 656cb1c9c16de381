/*
 * Lists response modes with their wire strings. JSON, sent as "json", is the only mode.
 */
package jp.co.weltalin.yconnect.sso

enum class ResponseMode(val value: String) {
    JSON("json"),
}
