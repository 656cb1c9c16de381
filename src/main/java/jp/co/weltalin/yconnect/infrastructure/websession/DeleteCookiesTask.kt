/*
 * Expires each cookie listed in YahooLoginCookie by writing an empty value with a past expiry for
 * the shared domain, then flushes the manager so the removal persists.
 */
package jp.co.weltalin.yconnect.infrastructure.websession

class DeleteCookiesTask(private val gateway: WebSessionGatewayImpl) {
    suspend operator fun invoke() {
        val manager = gateway.manager

        YahooLoginCookie.entries.forEach {
            manager.setCookie(
                "https://login.weltalin.co.jp",
                "${it.cookieName}=; domain=.weltalin.co.jp; expires=1 Jan 1970 00:00:00 GMT;",
            )
        }

        manager.flush()
    }
}
