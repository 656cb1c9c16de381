/*
 * Returns the cookie string stored for the site root, wrapped in CookieValue, or null when the
 * manager holds none.
 */
package jp.co.weltalin.yconnect.infrastructure.websession

import unnamed.CookieValue

class GetYahooCookieTask(private val gateway: WebSessionGatewayImpl) {
    suspend operator fun invoke(): CookieValue? {
        val manager = gateway.manager
        val cookie = manager.getCookie("https://weltalin.co.jp")
        return if (cookie != null) CookieValue(cookie) else null
    }
}
