/*
 * Single error case whose constant shares a fixed service URL fetch message.
 */
package jp.co.weltalin.yconnect.sso.fido

enum class FidoPromotionError {
    FETCH_SERVICE_URL_ERROR;

    val msg = "fetch service_url error"
}
